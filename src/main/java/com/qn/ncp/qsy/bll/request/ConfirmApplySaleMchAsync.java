/*
 * Sends a ConfirmApplySaleMchRequest under the ConfirmApplySaleMch message type to
 * Config.server_url in the background, then turns the reply into a ConfirmApplySaleMchResult for
 * the constructor's listener. doInBackground returns the response string, and onPostExecute strips
 * backslashes and parses it. Result codes 0 and 1 are both reported as 100, other codes as 101,
 * and an unparseable reply as 20000.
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
import com.qn.ncp.qsy.bll.request.model.ConfirmApplySaleMchRequest;
import com.qn.ncp.qsy.bll.request.model.ConfirmApplySaleMchResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

/**
 * 确认申请销售商
 */
public class ConfirmApplySaleMchAsync extends MyAsyncTask
{
	public ConfirmApplySaleMchAsync(OnHttpRequestListener _httpRequestListener)
	{
		super(_httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... param)
	{
		
		// Any first argument other than a ConfirmApplySaleMchRequest throws here.
		ConfirmApplySaleMchRequest request = (ConfirmApplySaleMchRequest) param[0];
		
		String jsonstring = JsonUtils.toJSON(request);
		Message msg = new Message(MsgType.Temp.ConfirmApplySaleMch.getValue(), true, jsonstring);
		Log.e("qn", jsonstring);

		// 提交请求并返回服务器响应字符串
		String result = Utils.postCommit(Config.server_url, msg);

		return result;
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onPostExecute(Object res)
	{

		// With every backslash removed, escaped quotes inside the reply become plain quotes, so it
		// parses as a Message.
		Message msg = JsonUtils.jsonToMessage(StringUtils.sideTrim((String) res, "\"").replaceAll("\\\\", ""));
		if (null == msg)
		{
			// The base onPostExecute is skipped on this failure path; only the listener hears
			// about it.
			httpRequestListener.onRequestResult(20000, "网络连接失败");
		}
		else
		{
			String json = JsonUtils.getMessageContent(msg);
			ConfirmApplySaleMchResult result = (ConfirmApplySaleMchResult) JsonUtils.fromJSON(json, ConfirmApplySaleMchResult.class);
			int resultCode = result.getResult();
			// For example, code 3 reports 101 with the resultinfo string alone, while 1 still
			// reports 100 with the full result.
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
