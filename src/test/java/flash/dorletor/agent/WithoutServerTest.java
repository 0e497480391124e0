/*
 * Checks what init, isReview, exchange and a paid order's verification report when no server was
 * started.
 */
package flash.dorletor.agent;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import billing.BillingStandIn;
import rentebex.ipk.pay.PayOrderIDManager;
import rentebex.ipk.pay.manager.PayManager;

/** The SDK's error paths when its server can't be reached (no server is started here). */
public class WithoutServerTest extends ExtensionTestBase {

	@Test
	public void callsThatNeedTheServerReportErrors() throws Exception {
		call("init");
		assertEquals("{}", event("recommends"));
		assertEquals("false", call("isReview").toString());
		call("exchange", "WELCOME2026");
		assertEquals("error", event("exchange"));

		// With a local order under id 1, the paid result needs the server's verification, which
		// fails here.
		PayOrderIDManager.pushOrderID("kdyxpaidorder0001", 1, 0);
		BillingStandIn oppo = (BillingStandIn) PayManager.getInstance().getPayAtName("Oppo");
		oppo.setPaid(true);
		oppo.pay(1);
		assertEquals("{\"isSuccess\":\"error\",\"id\":\"1\"}", event("pay"));
	}
}
