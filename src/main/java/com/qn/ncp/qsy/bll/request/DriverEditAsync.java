/*
 * Sends a DriverEditRequest under the EditDriver message type to Config.server_url on a background
 * thread, then parses the reply into a DriverEditResult for the constructor's listener. The raw
 * response from doInBackground reaches onPostExecute, which removes backslashes before parsing.
 * Result codes 0 and 1 both count as success (100), other codes give 101, and an unparseable reply
 * gives 20000.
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
import com.qn.ncp.qsy.bll.request.model.DriverEditRequest;
import com.qn.ncp.qsy.bll.request.model.DriverEditResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

/**
 * 编辑司机信息
 */
public class DriverEditAsync extends MyAsyncTask{

	public DriverEditAsync(OnHttpRequestListener _httpRequestListener) {
		super(_httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... param)
	{
		
		// A first argument other than a DriverEditRequest throws at this cast.
		DriverEditRequest request = (DriverEditRequest) param[0];
		
		String jsonstring = JsonUtils.toJSON(request);
		Message msg = new Message(MsgType.Temp.EditDriver.getValue(), true, jsonstring);
		Log.e("qn", jsonstring);

		// 提交请求并返回服务器响应字符串
		String result = Utils.postCommit(Config.server_url, msg);

		return result;
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onPostExecute(Object res)
	{

		// Escaped quotes such as \" become plain quotes once all backslashes are removed, so the
		// reply can parse.
		Message msg = JsonUtils.jsonToMessage(StringUtils.sideTrim((String) res, "\"").replaceAll("\\\\", ""));
		if (null == msg)
		{
			// On this path the listener alone is told; the base onPostExecute does not run.
			httpRequestListener.onRequestResult(20000, "网络连接失败");
		}
		else
		{
			String json = JsonUtils.getMessageContent(msg);
			DriverEditResult result=new DriverEditResult();
			result = (DriverEditResult) JsonUtils.fromJSON(json, DriverEditResult.class);
			int resultCode = result.getResult();
			// For example, code 2 sends 101 with only the resultinfo text; 0 or 1 sends 100 with
			// the whole result.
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
