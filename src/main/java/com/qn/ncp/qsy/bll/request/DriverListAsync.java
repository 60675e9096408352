/*
 * Posts a DriverListRequest, tagged with the QueryDriverList message type, to Config.server_url in
 * the background and passes the decoded DriverListResult to the listener given to the constructor.
 * doInBackground returns the response string, and onPostExecute unescapes it and parses it as a
 * Message, then as the result. Codes 0 and 1 give 100, other codes 101, and a reply that cannot be
 * read 20000.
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
import com.qn.ncp.qsy.bll.request.model.DriverListRequest;
import com.qn.ncp.qsy.bll.request.model.DriverListResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

/**
 * 获取司机列表
 */
public class DriverListAsync extends MyAsyncTask
{

	public DriverListAsync(OnHttpRequestListener _httpRequestListener)
	{
		super(_httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... param)
	{

		// The caller must supply a DriverListRequest as param[0], or this cast fails.
		DriverListRequest request = (DriverListRequest) param[0];

		String jsonstring = JsonUtils.toJSON(request);
		Message msg = new Message(MsgType.Temp.QueryDriverList.getValue(), true, jsonstring);
		Log.e("qn", jsonstring);

		// 提交请求并返回服务器响应字符串
		String result = Utils.postCommit(Config.server_url, msg);

		return result;
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onPostExecute(Object res)
	{

		// All backslashes are stripped so that {\"result\":1} parses as {"result":1}.
		Message msg = JsonUtils.jsonToMessage(StringUtils.sideTrim((String) res, "\"").replaceAll("\\\\", ""));
		if (null == msg)
		{
			// The base onPostExecute is not called when the reply cannot be read as a Message.
			httpRequestListener.onRequestResult(20000, "网络连接失败");
		}
		else
		{
			String json = JsonUtils.getMessageContent(msg);
			DriverListResult result = new DriverListResult();
			result = (DriverListResult) JsonUtils.fromJSON(json, DriverListResult.class);
			int resultCode = result.getResult();
			// A failing code such as -1 passes only the resultinfo string with 101, so listeners
			// see different value types for 100 and 101.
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
