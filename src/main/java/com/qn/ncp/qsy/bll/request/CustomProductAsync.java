/*
 * Posts a CustomProductRequest, tagged with the QueryCustomMchProduct message type, to
 * Config.server_url in the background and reports the parsed CustomProductResult to the listener
 * given to the constructor. doInBackground returns the response string, which onPostExecute
 * unescapes and reads first as a Message and then as the result. Code 0 maps to 100, other codes
 * to 101, and an unreadable reply to 20000.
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
import com.qn.ncp.qsy.bll.request.model.CustomProductRequest;
import com.qn.ncp.qsy.bll.request.model.CustomProductResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

/**
 * 查询自定义配货
 */
public class CustomProductAsync extends MyAsyncTask{

	public CustomProductAsync(OnHttpRequestListener _httpRequestListener) {
		super(_httpRequestListener);
	}
	@Override
	protected Object doInBackground(Object... param)
	{
		// param[0] must be a CustomProductRequest; other types throw at this cast.
		CustomProductRequest request = (CustomProductRequest) param[0];
		
		String jsonstring = JsonUtils.toJSON(request);
		Message msg = new Message(MsgType.Temp.QueryCustomMchProduct.getValue(), true, jsonstring);
		// The outgoing JSON is logged before the post, so it is recorded whatever the server
		// returns.
		Log.e("qn", jsonstring);

		// 提交请求并返回服务器响应字符串
		String result = Utils.postCommit(Config.server_url, msg);

		return result;
	}
	
	@SuppressLint("ShowToast")
	@Override
	protected void onPostExecute(Object res)
	{

		// Removing each backslash turns {\"result\":0} into {"result":0} so the Message parser
		// accepts it.
		Message msg = JsonUtils.jsonToMessage(StringUtils.sideTrim((String) res, "\"").replaceAll("\\\\", ""));
		if (null == msg)
		{
			android.os.Message msg2 = new android.os.Message();
			// Only this null-Message path skips the base onPostExecute.
			httpRequestListener.onRequestResult(20000, "网络连接失败");
		}
		else
		{
			String json = JsonUtils.getMessageContent(msg);
			CustomProductResult result = (CustomProductResult) JsonUtils.fromJSON(json, CustomProductResult.class);
			int resultCode = result.getResult();
			// A nonzero code still passes the complete result object with 101, not just an info
			// string.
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
