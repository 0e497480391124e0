/*
 * Keeps the app's list of payment orders and mirrors it to shared preferences under
 * "pay_order_id_manager" as a JSON array. init() must run first: it creates the list and reloads
 * saved records through pushOrderID. Every later push, delivery or removal rewrites the whole
 * stored array. PayManager finds the newest waiting order for a pay id here and asks PayApi to
 * verify it. getOrderID builds new order ids from random letters and the clock.
 */
package rentebex.ipk.pay;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rentebex.ipk.general.ShareManager;
import rentebex.ipk.pay.data.OrderIDData;

/**
 * 订单号管理
 * 
 */
public class PayOrderIDManager {
	/**
	 * Kept in insertion order, newest last. It is null until init() runs, so every other method
	 * depends on init() being called first.
	 */
	private static ArrayList<OrderIDData> ordersList;

	/**
	 * 第一初始调用
	 */
	public static void init() {
		PayOrderIDManager.ordersList = new ArrayList<OrderIDData>();

		// A null result means nothing was saved yet, and the list stays empty.
		String Arrdata = ShareManager.getString("pay_order_id_manager");

		if (null != Arrdata) {
			try {
				// 解析：将字符串转换成 JSON 对象；
				JSONArray jsonArray = new JSONArray(Arrdata);

				parsing(jsonArray);

			} catch (JSONException ex) {
				// On malformed JSON the list stays empty, and the next save overwrites the stored
				// string.
				Log.e("KengSDK", "Error:Pay order ArrData data is error, ArrData value is '" + Arrdata + "'");
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Each element is rebuilt through the four-argument pushOrderID, which looks up the product
	 * fields again and saves after every element. An element missing a key is skipped, and one
	 * whose pay code is not found is dropped from the list and from the next save.
	 */
	private static void parsing(JSONArray jsonArray) {
		Log.i("KengSDK", "ArrData length is " + jsonArray.length());

		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				JSONObject jsonObj = jsonArray.getJSONObject(i);

				String orderId = jsonObj.getString("orderId");
				int payid = jsonObj.getInt("payid");
				int state = jsonObj.getInt("state");
				String time = jsonObj.getString("time");
				pushOrderID(orderId, payid, state, time);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 返回订单号数据
	 * 
	 * @return
	 */
	public static ArrayList<OrderIDData> getOrderIDs() {
		return ordersList;
	}

	/**
	 * 新建订单号
	 * 
	 * @param orderId
	 *            订单号
	 * @param payid
	 *            支付code
	 * @param state
	 *            订单状态
	 */
	public static void pushOrderID(String orderId, int payid, int state) {
		// Local time to the second, in the same text form that storage keeps.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = df.format(new Date());
		pushOrderID(orderId, payid, state, time);
	}

	public static void pushOrderID(String orderId, int payid, int state, String time) {
		// The pay code for payid under "Oppo" supplies productName, desc and amount. Without it no
		// record is added or saved.
		JSONObject jsonObj = PayCodeManager.getObjectPayCode("Oppo", payid);
		if (null == jsonObj) {
			Log.e("KengSDK", "Error:Oppo pay code [" + payid + "] is null! Please in QAndroid set that.");
		} else {
			try {
				Log.i("KengSDK", "Push order id: " + orderId + "_" + payid + "_" + state);
				// Integer division drops the remainder: an amount of 650 becomes 6, and 99 becomes
				// 0.
				OrderIDData data = new OrderIDData(orderId, payid, jsonObj.getString("productName"), jsonObj.getString("desc"), jsonObj.getInt("amount") / 100, state, time);// 元
				ordersList.add(data);
				saveOrderIDData();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 计费验证
	 * 
	 * @param payid
	 */
	public static void verifyPayID(int payid, IPayApiCallBack callBack) {
		// Looks up the newest order for this payid with state 0. If there is none, the callback
		// gets NO_LOCALITY at once and PayApi is not called.
		OrderIDData data = getOrderIDDataAt(payid);
		if (null != data) {
			PayApi.verify(data.orderId, callBack);
		} else
			callBack.onCallBack(OrderState.NO_LOCALITY, "local is null order data.");
	}

	/**
	 * 计费验证
	 * 
	 * @param payOrderId
	 */
	public static void verifyOrderID(String payOrderId, IPayApiCallBack callBack) {
		// Uses the first order with this id in insertion order.
		OrderIDData data = getOrderIDDataAt(payOrderId);
		if (null != data) {
			PayApi.verify(data.orderId, callBack);
		} else
			callBack.onCallBack(OrderState.NO_LOCALITY, "local is null order data.");
	}

	/**
	 * 订单成功
	 * 
	 * @param payOrderId
	 */
	public static void deliveryOrderID(String payOrderId) {
		OrderIDData data = getOrderIDDataAt(payOrderId);
		if (null != data) {
			// The record stays in the list, and its new state is written back to storage.
			data.state = OrderState.DELIVER;
			saveOrderIDData();
		}
		// This is logged even when no matching record exists.
		Log.i("KengSDK", payOrderId + "已成功发货！");
	}

	/**
	 * 订单无效
	 * 
	 * @param payOrderId
	 */
	public static void errorOrderID(String payOrderId) {
		OrderIDData data = getOrderIDDataAt(payOrderId);
		if (null != data) {
			data.state = OrderState.ERROR;
			// Removing the record drops it from storage as well. The state change is only seen by
			// code that still holds this object.
			ordersList.remove(data);
			saveOrderIDData();
		}
		Log.i("KengSDK", payOrderId + "无效订单！");
	}

	/**
	 * Only four fields are stored. productName, desc and amount are rebuilt from the pay code on
	 * the next init.
	 */
	private static void saveOrderIDData() {
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObj;
		for (final OrderIDData d : PayOrderIDManager.ordersList) {
			try {
				jsonObj = new JSONObject();
				jsonObj.put("orderId", d.orderId);
				jsonObj.put("payid", d.payid);
				jsonObj.put("state", d.state);
				jsonObj.put("time", d.time);
				jsonArray.put(jsonObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// 存储：把 JSON 对象串行化为可存储的字符串；
		ShareManager.updateKey("pay_order_id_manager", jsonArray.toString());
	}

	/**
	 * 通过订单号获取订单数据
	 * 
	 * @param orderId
	 * @return
	 */
	public static OrderIDData getOrderIDDataAt(String orderId) {
		for (final OrderIDData d : PayOrderIDManager.ordersList) {
			// orderId must not be null, because equals is called on it.
			if (orderId.equals(d.orderId))
				return d;
		}
		return null;
	}

	/**
	 * 支付code下标获取其中最后一条订单号
	 * 
	 * @param payCodeIndex
	 * @return
	 */
	public static OrderIDData getOrderIDDataAt(int payCodeIndex) {
		// Matches only orders in state 0.
		return getOrderIDDataAt(payCodeIndex, 0);
	}

	/**
	 * 支付code下标获取其中最后一条订单号
	 * 
	 * @param payCodeIndex
	 * @return
	 */
	public static OrderIDData getOrderIDDataAt(int payCodeIndex, int state) {
		OrderIDData data;
		// Scanning from the end returns the newest match. For example, with two state-0 orders for
		// payid 3, the one pushed later is returned.
		for (int i = PayOrderIDManager.ordersList.size() - 1; i >= 0; i--) {
			data = PayOrderIDManager.ordersList.get(i);
			if (payCodeIndex == data.payid && data.state == state)
				return data;
		}
		
		return null;
	}

	/**
	 * 获取所有等待中的订单
	 * 
	 * @return
	 */
	public static ArrayList<OrderIDData> getWaitingOrderIDDatas() {
		OrderIDData data;
		ArrayList<OrderIDData> array = new ArrayList<OrderIDData>();
		// Results come newest first and include only state 0, while hasWaiting also counts state
		// 2.
		for (int i = PayOrderIDManager.ordersList.size() - 1; i >= 0; i--) {
			data = PayOrderIDManager.ordersList.get(i);
			if (data.state == 0) {
				array.add(data);
			}
		}
		return array;
	}

	/**
	 * 是否有等待中的订单
	 * 
	 * @return
	 */
	public static Boolean hasWaiting() {
		for (OrderIDData data : ordersList)
			if (data.state == 0 || data.state == 2)
				return true;
		return false;
	}

	/**
	 * 获取订单号id
	 * 
	 * @return
	 */
	public static String getOrderID() {
		return getOrderID(36);
	}

	/*
	 * 获取随机值, 长度 num 36位以内
	 */
	public static String getOrderID(int num) {
		// Example for num 20: the body is 16 and half is 8, and the 13-digit millisecond time is
		// cut to its last 8 digits, giving 4+8+8 = 20 characters. For num 36, half is 16, which is
		// longer than the 13 digits. half then drops to 13, so the id is 30 characters.
		int bodyLength = (num - 4);
		int halfValue = bodyLength / 2;

		String timeDigits = new Date().getTime() + "";
		if (timeDigits.length() > halfValue) {
			timeDigits = timeDigits.substring(timeDigits.length() - halfValue);
		} else
			halfValue += (timeDigits.length() - halfValue);

		String source = "qwertyuioplkjhgfdsazxcvbnm";
		String letters = "";
		for (int i = 0; i < halfValue; i++) {
			// Each letter is picked at random from the 26 lowercase letters in source.
			letters += source.charAt((int) (Math.random() * source.length()));
		}
		return "kdyx" + letters + timeDigits;
	}
}
