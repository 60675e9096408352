/*
 * Sends a CreateOrderPayRequest under the CreateOrderPay message type to Config.server_url on a
 * background thread and hands the decoded CreateOrderPayResult to the constructor's listener.
 * doInBackground returns the raw reply string, and onPostExecute strips its backslashes and parses
 * it. Unlike the other tasks, this one has a third outcome: result code -2 is reported with its
 * own listener code.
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
import com.qn.ncp.qsy.bll.request.model.CreateOrderPayRequest;
import com.qn.ncp.qsy.bll.request.model.CreateOrderPayResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

public class CreateOrderPayAsync extends MyAsyncTask {

	public CreateOrderPayAsync(OnHttpRequestListener _httpRequestListener)
	{
		super(_httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... param)
	{

		// The first argument must be a CreateOrderPayRequest, or this cast throws.
		CreateOrderPayRequest request = (CreateOrderPayRequest) param[0];

		String jsonstring = JsonUtils.toJSON(request);
		Message msg = new Message(MsgType.Temp.CreateOrderPay.getValue(), true, jsonstring);
		Log.e("qn", jsonstring);

		// 提交请求并返回服务器响应字符串
		String result = Utils.postCommit(Config.server_url, msg);

		return result;
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onPostExecute(Object res)
	{

		// Every backslash is stripped so escaped quotes in the reply become plain JSON quotes.
		Message msg = JsonUtils.jsonToMessage(StringUtils.sideTrim((String) res, "\"").replaceAll("\\\\", ""));
		if (null == msg)
		{
			android.os.Message msg2 = new android.os.Message();
			// An unparseable reply gives 20000 with "network connection failed" and skips the base
			// onPostExecute.
			httpRequestListener.onRequestResult(20000, "网络连接失败");
		}
		else
		{
			String json = JsonUtils.getMessageContent(msg);
			CreateOrderPayResult result = new CreateOrderPayResult();
			result = (CreateOrderPayResult) JsonUtils.fromJSON(json, CreateOrderPayResult.class);
			int resultCode = result.getResult();
			// Code 0 gives 100, -2 gives 102, and any other value, such as -1 or 1, gives 101.
			// Each branch passes the full result object.
			if (0 == resultCode)
			{
				httpRequestListener.onRequestResult(100, result);
			}
			else if (-2 == resultCode)
			{
				httpRequestListener.onRequestResult(102, result);
			}
			else
			{
				httpRequestListener.onRequestResult(101, result);
			}
			// 请求回调
			super.onPostExecute(resultCode);
		}
	}
}
