/*
 * Sends an EditCustomMchProductRequest under the EditCustomMchProduct message type to
 * Config.server_url on a background thread and reports the parsed EditCustomMchProductResult to
 * the constructor's listener. The request and result models come from the bll.model package, not
 * from request.model. doInBackground returns the raw reply, which onPostExecute unescapes and
 * parses. Code 0 maps to 100, any other code to 101, and an unreadable reply to 20000.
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
import com.qn.ncp.qsy.bll.model.EditCustomMchProductRequest;
import com.qn.ncp.qsy.bll.model.EditCustomMchProductResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

/**
 * 编辑自定义配货信息
 */
public class EditCustomProductAsync extends MyAsyncTask
{

	public EditCustomProductAsync(OnHttpRequestListener _httpRequestListener)
	{
		super(_httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... param)
	{

		// param[0] must be an EditCustomMchProductRequest; any other type fails this cast.
		EditCustomMchProductRequest request = (EditCustomMchProductRequest) param[0];

		String jsonstring = JsonUtils.toJSON(request);
		Message msg = new Message(MsgType.Temp.EditCustomMchProduct.getValue(), true, jsonstring);
		Log.e("qn", jsonstring);

		// 提交请求并返回服务器响应字符串
		String result = Utils.postCommit(Config.server_url, msg);

		return result;
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onPostExecute(Object res)
	{

		// Each backslash is removed so escaped quotes in the reply become plain JSON quotes before
		// parsing.
		Message msg = JsonUtils.jsonToMessage(StringUtils.sideTrim((String) res, "\"").replaceAll("\\\\", ""));
		if (null == msg)
		{
			android.os.Message msg2 = new android.os.Message();
			// An unreadable reply is reported as 20000, and the base onPostExecute is skipped.
			httpRequestListener.onRequestResult(20000, "网络连接失败");
		}
		else
		{
			String json = JsonUtils.getMessageContent(msg);
			EditCustomMchProductResult result = (EditCustomMchProductResult) JsonUtils.fromJSON(json, EditCustomMchProductResult.class);
			int resultCode = result.getResult();
			// Both outcomes give the listener the full result object; the base class then receives
			// the int code.
			if (0 == resultCode)
			{
				httpRequestListener.onRequestResult(100, result);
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
