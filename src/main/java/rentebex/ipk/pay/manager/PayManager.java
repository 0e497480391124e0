/*
 * A process-wide manager that holds the pay platforms registered by init() and picks which one a
 * payment should use. init() wraps the caller's listener so every pay result is checked against
 * the local order list. A result is reported as success only when server verification says
 * DELIVER, or when no local order exists. getPayChannelString applies the mandatory override. It
 * then falls back to a carrier-based choice using RUtils.getPaySupport and the names in
 * PayPlatformName.
 */
package rentebex.ipk.pay.manager;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

import rentebex.ipk.general.RUtils;
import rentebex.ipk.pay.IPayApiCallBack;
import rentebex.ipk.pay.OnPayListener;
import rentebex.ipk.pay.OrderState;
import rentebex.ipk.pay.Pay;
import rentebex.ipk.pay.PayOrderIDManager;
import rentebex.ipk.pay.PaySupport;
import rentebex.ipk.pay.constant.PayPlatformName;
import rentebex.ipk.vector.ActivityLifeCycle;

public final class PayManager
{
	private static PayManager mPayManager;
	/**
	 * Holds entries in registration order and grows on each init call. A slot is left null when a
	 * duplicate name is skipped.
	 */
	private PaySingleton[] mSingleton;
	/**
	 * With 0 or 1, mobile users get AndGame before MM; any other value puts MM first.
	 */
	private int _mobilePriority = 0;
	private String _payString = null;
	private Context _context;
	private Pay mPay;
	OnPayListener listener;
	OnPayListener parentListener;

	/**
	 * 支付结果延时返回时间
	 */
	private int _delay = 0;
	/**
	 * 是否开启话费支付切换消息
	 */
	private Boolean _isMessagePay = false;
	/**
	 * 话费支付切换消息
	 */
	private String _payMessage = null;

	public Boolean isUseMessagePay()
	{
		// Returns true only when a mandatory pay string is set and openUseMessagePay has been
		// called.
		if (_payString == null)
			return false;
		return _isMessagePay;
	}

	public void init(Context context, String[] payPlatformName, OnPayListener onPayListener)
	{
		parentListener = onPayListener;
		// The anonymous listener reads parentListener from the field. After a later init, even
		// channels registered earlier report to the newest listener.
		listener = new OnPayListener()
		{

			@Override
			public void onPostQuery(boolean isSuccess, int id)
			{
				parentListener.onPostQuery(isSuccess, id);
			}

			@Override
			public void onPostPay(final boolean isSuccess, final int id)
			{
				PayOrderIDManager.verifyPayID(id, new IPayApiCallBack()
				{

					@Override
					public void onError(int code, String msg)
					{
						Log.e("KengSDKEvent", "KengSDK验证支付失败：" + code + "_" + msg);
						parentListener.onPostPay(false, id);
					}

					@Override
					public void onCallBack(int code, String msg)
					{
						// With no local order to check, the platform's own result is passed on
						// unchanged.
						if (code == OrderState.NO_LOCALITY)
						{
							parentListener.onPostPay(isSuccess, id);
						}
						else if (code == OrderState.DELIVER)
						{
							Log.i("KengSDKEvent", "KengSDK验证支付成功：" + code + "_" + msg);
							parentListener.onPostPay(true, id);
							// Delivery is recorded after the caller is told of success.
							PayOrderIDManager.deliveryOrderID(PayOrderIDManager.getOrderIDDataAt(id).orderId);
						}
						else
						{
							Log.e("KengSDKEvent", "KengSDK验证支付失败：" + code + "_" + msg);
							// Only NOT_EXIST removes the local order; other codes just report
							// failure.
							if (code == OrderState.NOT_EXIST)
								PayOrderIDManager.errorOrderID(PayOrderIDManager.getOrderIDDataAt(id).orderId);
							parentListener.onPostPay(false, id);
						}
					}
				});
			}
		};
		int offset = 0;
		if (mSingleton == null)
		{
			mSingleton = new PaySingleton[payPlatformName.length];
		}
		else
		{
			// Example: two platforms from an earlier call plus three now give an array of 5, with
			// the new ones at indexes 2 to 4.
			offset = mSingleton.length;
			mSingleton = Arrays.copyOf(mSingleton, offset + payPlatformName.length);
		}
		for (int i = 0; i < payPlatformName.length; i++)
		{
			// This check sees earlier calls and earlier names in the same array. A name whose
			// factory returned no Pay is not counted as registered, so it is created again.
			if (getPayAtName(payPlatformName[i]) == null)
			{
				mSingleton[offset + i] = new PaySingleton(context, payPlatformName[i], listener);
			}
			else
				Log.e("KengSDK", "重复初始化：已初始化"+payPlatformName[i]+"支付");
		}
		_context = context;
	}

	public static PayManager getInstance()
	{
		if (mPayManager == null)
		{
			mPayManager = new PayManager();
		}
		return mPayManager;
	}

	/**
	 * Destroys each Pay but keeps the array, so the entries stay registered.
	 */
	public void destroy()
	{
		if (mSingleton != null)
		{
			for (int i = 0; i < mSingleton.length; i++)
			{
				Pay pay = getPayAtIndex(i);
				if (pay != null)
				{
					pay.destroy();
				}
			}
		}
	}

	public void resume()
	{
		if (mSingleton != null)
		{
			for (int i = 0; i < mSingleton.length; i++)
			{
				Pay pay = getPayAtIndex(i);
				if (pay != null && pay instanceof ActivityLifeCycle)
				{
					((ActivityLifeCycle) pay).resume();
				}
			}
		}
	}

	public void pause()
	{
		if (mSingleton != null)
		{
			for (int i = 0; i < mSingleton.length; i++)
			{
				Pay pay = getPayAtIndex(i);
				if (pay != null && pay instanceof ActivityLifeCycle)
				{
					((ActivityLifeCycle) pay).pause();
				}
			}
		}
	}

	public Pay getPayAtName(String name)
	{
		if (mSingleton != null)
		{
			for (int i = 0; i < mSingleton.length; i++)
			{
				if (mSingleton[i] != null && mSingleton[i].getPayName().equals(name))
				{
					return mSingleton[i].getPay();
				}
			}
		}
		return null;
	}

	/**
	 * 获取支付数
	 * 
	 * @return
	 */
	public int getPayCount()
	{
		return mSingleton.length;
	}

	/**
	 * 通过下标获取支付
	 * 
	 * @param index
	 * @return
	 */
	public Pay getPayAtIndex(int index)
	{
		// Returns null for an index past the end or an empty slot. init must have run first, since
		// mSingleton is read directly.
		if (mSingleton.length <= index || mSingleton[index] == null)
			return null;
		return mSingleton[index].getPay();
	}

	/**
	 * 获取优先支付通道
	 * 
	 * @return
	 */
	public String getPriorityPayChannel()
	{
		if (mSingleton != null)
		{
			for (int i = 0; i < mSingleton.length; i++)
			{
				// Returns the first registered platform that has a live Pay instance.
				if (mSingleton[i] != null && mSingleton[i].getPay() != null)
				{
					return mSingleton[i].getPayName();
				}
			}
		}
		return PayPlatformName.DEFAULT;
	}

	/**
	 * 设置移动优选
	 * 
	 * @param i
	 * 
	 */
	public void setMobilePriority(int i)
	{
		this._mobilePriority = i;
	}

	/**
	 * 开启话费消息支付
	 */
	public void openUseMessagePay()
	{
		openUseMessagePay("在线支付");
	}

	/**
	 * 开启话费消息支付
	 * 
	 * @param btnTag
	 *            支付呈现的内容
	 */
	public void openUseMessagePay(String btnTag)
	{
		_isMessagePay = true;
		_payMessage = btnTag;
	}

	/**
	 * 设置支付结果延时返回时间
	 * 
	 * @param msec
	 */
	public void setDelayCallBack(int msec)
	{
		_delay = msec;
	}

	/**
	 * 支付结果延时返回时间
	 * 
	 * @return
	 */
	public int getDelayCallBack()
	{
		return _delay;
	}

	/**
	 * 获取自定义枚举的话费支付按钮内容
	 * 
	 * @return
	 */
	public String getPayTag()
	{
		return _payMessage;
	}

	/**
	 * 设置强制指定支付方式
	 * 
	 * @param pay
	 */
	public void setMandatoryPayString(String pay)
	{
		_payString = pay;
	}

	/**
	 * 获取强制指定的支付方式，若未设置过则返回null
	 * 
	 * @return
	 */
	public String getMandatoryPayString()
	{
		return _payString;
	}

	/**
	 * 支付渠道逻辑判断
	 * 
	 * @param pChannel
	 *            默认支付通道
	 * @return
	 */
	public String getPayChannelString(String pChannel)
	{
		// 强制指定支付渠道
		if (_payString != null && !pChannel.equals(PayPlatformName.IGNORE))
		{
			pChannel = _payString;
		}
		Pay pPay = getInstance().getPayAtName(pChannel);// 该渠道是否存在
		// 转换渠道
		if (pChannel.equals(PayPlatformName.DEFAULT) || pPay == null)
		{
			String pPaySu = RUtils.getPaySupport(_context);
			Log.i("KengSDK","手机运营商："+pPaySu);
			if (pPaySu.equals(PaySupport.MOBILE))
			{
				if (_mobilePriority == 0 || _mobilePriority == 1)// 游戏基地移动用户优选
				{
					if (getInstance().getPayAtName(PayPlatformName.AND_GAME) != null)
					{
						pChannel = PayPlatformName.AND_GAME;
						return pChannel;
					}
					else if (getInstance().getPayAtName(PayPlatformName.MM) != null)
					{
						pChannel = PayPlatformName.MM;
						return pChannel;
					}
				}
				else
				{
					if (getInstance().getPayAtName(PayPlatformName.MM) != null)
					{
						pChannel = PayPlatformName.MM;
						return pChannel;
					}
					else if (getInstance().getPayAtName(PayPlatformName.AND_GAME) != null)
					{
						pChannel = PayPlatformName.AND_GAME;
						return pChannel;
					}
				}
			}
			else if (pPaySu.equals(PaySupport.TELECOM))
			{
				if(getInstance().getPayAtName(PayPlatformName.TELECOM_3)!=null)
				{
					pChannel = PayPlatformName.TELECOM_3;
					return pChannel;
				}
				else if(getInstance().getPayAtName(PayPlatformName.TELECOM)!=null)
				{
					pChannel = PayPlatformName.TELECOM;
					return pChannel;
				}
			}
			else if (pPaySu.equals(PaySupport.UNICOM))
			{
				if (getInstance().getPayAtName(PayPlatformName.UNICOM) != null)
				{
					pChannel = PayPlatformName.UNICOM;
					return pChannel;
				}
			}
			else if (pPaySu.equals(PaySupport.NONE))
			{
				if (getInstance().getPayAtName(PayPlatformName.QIHOO_360) != null)
				{
					pChannel = PayPlatformName.QIHOO_360;
					return pChannel;
				}
			}
			// If no carrier-preferred platform is registered, the first live platform is used, or
			// "default" when there is none.
			Log.i("KengSDK","无可用的优先支付");
			pChannel = getInstance().getPriorityPayChannel();
		}
		return pChannel;
	}
}
