/*
 * Sends a COrderStatusRequest under the EditCOrderStatus message type to Config.server_url in the
 * background, then parses the reply in onPostExecute and calls the constructor's listener. The raw
 * response string from doInBackground is cleaned and read as a Message, and then as a
 * COrderStatusResult. Unlike single-success tasks, this one treats result codes 0 and 1 alike as
 * success.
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
import com.qn.ncp.qsy.bll.request.model.COrderStatusRequest;
import com.qn.ncp.qsy.bll.request.model.COrderStatusResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

/**
 * 修改订单状态
 */
public class COrderStatusAsync extends MyAsyncTask
{

	public COrderStatusAsync(OnHttpRequestListener _httpRequestListener)
	{
		super(_httpRequestListener);
	}
	@Override
	protected Object doInBackground(Object... param)
	{
		
		// param[0] must be a COrderStatusRequest; other types throw at this cast.
		COrderStatusRequest request = (COrderStatusRequest) param[0];
		
		String jsonstring = JsonUtils.toJSON(request);
		Message msg = new Message(MsgType.Temp.EditCOrderStatus.getValue(), true, jsonstring);
		// The request JSON is logged before the post, so it appears even when the network call
		// fails.
		Log.e("qn", jsonstring);

		// 提交请求并返回服务器响应字符串
		String result = Utils.postCommit(Config.server_url, msg);

		return result;
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onPostExecute(Object res)
	{

		// Removing all backslashes turns escaped quotes into plain ones so the reply parses as
		// JSON.
		Message msg = JsonUtils.jsonToMessage(StringUtils.sideTrim((String) res, "\"").replaceAll("\\\\", ""));
		if (null == msg)
		{
			httpRequestListener.onRequestResult(20000, "网络连接失败");
		}
		else
		{
			String json = JsonUtils.getMessageContent(msg);
			COrderStatusResult result = (COrderStatusResult) JsonUtils.fromJSON(json, COrderStatusResult.class);
			int resultCode = result.getResult();
			// For example, code 2 or -1 reports 101 with only the resultinfo text, while 0 or 1
			// reports 100 with the full result object.
			if (0 != resultCode&&1 != resultCode)
			{

				httpRequestListener.onRequestResult(101, result.getResultinfo());

			}
			else
			{
				httpRequestListener.onRequestResult(100, result);
			}
			// 请求回调
			super.onPostExecute(resultCode);
		}

	}
}
