/*
 * Tests payment after init against the loopback server, which is started once for the class. Each
 * test marks the Oppo platform paid, usually pushes a local order, then reads the JSON result of
 * the pay status event. settle lets the follow-up work end before the order book is checked. The
 * outcomes follow the order states in stubs/server.properties.
 */
package rentebex.ipk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowTelephonyManager;

import billing.BillingStandIn;
import flash.dorletor.agent.ExtensionTestBase;
import rentebex.ipk.pay.data.OrderIDData;
import rentebex.ipk.pay.manager.PayManager;

/** Pay after init: platforms, verification with the server, the order book and channel choice. */
public class PayTest extends ExtensionTestBase {
	private static final String SUCCESS = "{\"isSuccess\":\"success\",\"id\":\"1\"}";
	private static final String ERROR = "{\"isSuccess\":\"error\",\"id\":\"1\"}";

	private BillingStandIn oppo;

	@BeforeClass
	public static void start() throws Exception {
		startServer();
	}

	@Before
	public void init() throws Exception {
		call("init");
		// The cast holds only while the platform configured as Oppo is BillingStandIn.
		oppo = (BillingStandIn) PayManager.getInstance().getPayAtName("Oppo");
		oppo.setPaid(true);
	}

	@Test
	public void paidOrderIsVerifiedAndDelivered() throws Exception {
		PayOrderIDManager.pushOrderID("kdyxpaidorder0001", 1, 0);
		oppo.pay(1);
		assertEquals(SUCCESS, event("pay"));
		settle();
		assertEquals(OrderState.DELIVER, PayOrderIDManager.getOrderIDDataAt("kdyxpaidorder0001").state);
	}

	@Test
	public void orderUnknownToTheServerIsDropped() throws Exception {
		// The server answers 404 for an id it doesn't list.
		PayOrderIDManager.pushOrderID("kdyxunknownorder", 1, 0);
		oppo.pay(1);
		assertEquals(ERROR, event("pay"));
		settle();
		assertNull(PayOrderIDManager.getOrderIDDataAt("kdyxunknownorder"));
	}

	@Test
	public void unpaidOrderStaysWaiting() throws Exception {
		PayOrderIDManager.pushOrderID("kdyxwaitorder0002", 1, 0);
		oppo.pay(1);
		assertEquals(ERROR, event("pay"));
		settle();
		assertTrue(PayOrderIDManager.hasWaiting());
	}

	@Test
	public void withoutLocalOrderThePlatformsResultPassesThrough() throws Exception {
		// No order was pushed, so the platform's flag decides the result; query reports through
		// the same event as pay.
		oppo.pay(1);
		assertEquals(SUCCESS, event("pay"));
		oppo.setPaid(false);
		oppo.query(1);
		assertEquals(ERROR, event("pay"));
	}

	@Test
	public void ordersSurviveARestart() throws Exception {
		PayOrderIDManager.pushOrderID("kdyxrestart", 2, 0);
		// Initialising the order book again, as a restart would, shows that the push was kept. The
		// name and amount don't come from the push's arguments.
		PayOrderIDManager.init();
		OrderIDData data = PayOrderIDManager.getOrderIDDataAt(2);
		assertEquals("kdyxrestart", data.orderId);
		assertEquals("月卡", data.productName);
		assertEquals(30, data.amount);
	}

	@Test
	public void channelFollowsMandatoryCarrierAndMobilePriority() {
		PayManager manager = PayManager.getInstance();
		ShadowTelephonyManager telephony = shadowOf(game.getSystemService(TelephonyManager.class));
		// Under this operator, "default" resolves to AndGame and a named channel stays as given.
		// After priority 2 even UC gives MM, and a mandatory channel replaces "default" while
		// "ignore" still gets MM.
		telephony.setSimOperator("46000");
		assertEquals("AndGame", manager.getPayChannelString("default"));
		assertEquals("Oppo", manager.getPayChannelString("Oppo"));
		manager.setMobilePriority(2);
		assertEquals("MM", manager.getPayChannelString("UC"));
		manager.setMandatoryPayString("Oppo");
		assertEquals("Oppo", manager.getPayChannelString("default"));
		assertEquals("MM", manager.getPayChannelString("ignore"));
		telephony.setSimOperator("46001");
		manager.setMandatoryPayString(null);
		assertEquals(manager.getPriorityPayChannel(), manager.getPayChannelString("default"));
		// PayManager is one instance for all tests, so the mandatory channel and the priority are
		// reset for the tests that follow.
		manager.setMobilePriority(0);
	}

	@Test
	public void lifecycleReachesThePlatforms() {
		PayManager.getInstance().resume();
		assertEquals("resume", oppo.lastCall);
		PayManager.getInstance().pause();
		assertEquals("pause", oppo.lastCall);
	}
}
