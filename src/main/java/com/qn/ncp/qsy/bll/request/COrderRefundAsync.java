/*
 * Posts a COrderRefundRequest as JSON to Config.server_url on a background thread and reports the
 * decoded reply to the listener given to the constructor. doInBackground tags the request with the
 * COrderRefund message type and returns the raw response string. onPostExecute unwraps that string
 * into a COrderRefundResult and maps it to a listener code: 100, 101 or 20000.
 */
package com.qn.ncp.qsy.bll.request;

import android.annotation.SuppressLint;
import android.util.Log;

import com.qn.lib.net.api.bll.Config;
import com.qn.lib.net.api.utils.JsonUtils;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.Utils;
import com.qn.lib.net.api.utils.webrequest.MyAsyncTask;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.lib.net.api.utils.webrequest.model.Message;
import com.qn.ncp.qsy.bll.request.model.COrderRefundRequest;
import com.qn.ncp.qsy.bll.request.model.COrderRefundResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

/**
 * 订单退款
 */
public class COrderRefundAsync extends MyAsyncTask{

	public COrderRefundAsync(OnHttpRequestListener _httpRequestListener) {
		super(_httpRequestListener);
	}
	
	@Override
	protected Object doInBackground(Object... param)
	{
		
		// The first argument must be a COrderRefundRequest; any other type fails this cast, and an
		// empty argument list fails the index.
		COrderRefundRequest request = (COrderRefundRequest) param[0];
		
		String jsonstring = JsonUtils.toJSON(request);
		Message msg = new Message(MsgType.Temp.COrderRefund.getValue(), true, jsonstring);
		Log.e("qn", jsonstring);

		// 提交请求并返回服务器响应字符串
		String result = Utils.postCommit(Config.server_url, msg);

		return result;
	}
	
	@SuppressLint("ShowToast")
	@Override
	protected void onPostExecute(Object res)
	{

		// Every backslash is removed before parsing, so escaped text such as {\"result\":0}
		// becomes {"result":0}.
		Message msg = JsonUtils.jsonToMessage(StringUtils.sideTrim((String) res, "\"").replaceAll("\\\\", ""));
		if (null == msg)
		{
			android.os.Message msg2 = new android.os.Message();
			// A reply that does not parse into a Message is reported as 20000 with the text
			// "network connection failed", and the base onPostExecute is not called on this path.
			httpRequestListener.onRequestResult(20000, "网络连接失败");
		}
		else
		{
			String json = JsonUtils.getMessageContent(msg);
			COrderRefundResult result = (COrderRefundResult) JsonUtils.fromJSON(json, COrderRefundResult.class);
			int resultCode = result.getResult();
			// Only 0 counts as success (100); any other code gives 101. Both outcomes pass the
			// whole result object, and the base class then receives the int code.
			if (0 == resultCode)
			{
				httpRequestListener.onRequestResult(100, result);
			}else
			{
				httpRequestListener.onRequestResult(101, result);
			}

			// 请求回调
			super.onPostExecute(resultCode);

		}

	}

}
