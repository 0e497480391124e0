/*
 * A single payment order record. As PayOrderIDManager builds it, amount is the pay code amount
 * divided by 100. toJSONObject writes all seven fields, while PayOrderIDManager stores only
 * orderId, payid, state and time.
 */
package rentebex.ipk.pay.data;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderIDData
{
	public int payid;		// 支付编号
	public int state;		// 订单状态
	public String orderId;	// 订单号
	public String productName;
	public String desc;
	public int amount;
	public String time;	// 订单创建时间

	/*
	 * 构造 tip: 新建一个订单数据
	 */
	public OrderIDData(String orderId, int payid, String productName, String desc, int amount, int state, String time)
	{
		this.payid = payid;
		this.state = state;
		this.productName = productName;

		this.orderId = orderId;
		this.amount = amount;
		this.desc = desc;
		this.time = time;
	}

	/*
	 * tip: 序列化
	 */
	public JSONObject toJSONObject()
	{
		JSONObject jsonObj = null;
		try
		{
			jsonObj = new JSONObject();
			jsonObj.put("productName", productName);
			jsonObj.put("orderId", orderId);
			jsonObj.put("amount", amount);
			jsonObj.put("desc", desc);
			jsonObj.put("payid", payid);
			jsonObj.put("state", state);
			jsonObj.put("time", time);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return jsonObj;
	}

}
