/*
 * Submits an edit of a merchant product's tags and reports the server's answer to the listener
 * given at construction. doInBackground turns the request into JSON, wraps it in a Message of type
 * EditMchProductTag and posts it to Config.server_url. The response string it returns is what
 * onPostExecute receives, unwraps and parses into an EditMchProductTagResult. The listener then
 * gets code 20000 with a text when no Message can be read, 100 when the result field is 0, and 101
 * otherwise.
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
import com.qn.ncp.qsy.bll.request.model.EditMchProductTagRequest;
import com.qn.ncp.qsy.bll.request.model.EditMchProductTagResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

/**
 * 编辑产品标签请求
 *
 */
public class EditMchProductTagAsync extends MyAsyncTask {

	public EditMchProductTagAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		// The request must be the first argument passed at execution; extra arguments are ignored,
		// and a different type fails this cast.
		EditMchProductTagRequest request = (EditMchProductTagRequest) arg0[0];
		String requestCommit = JsonUtils.toJSON(request);
		Message message = new Message(
				MsgType.Temp.EditMchProductTag.getValue(), true,
				requestCommit);
		Log.e("qn", requestCommit);

		String responseStr = Utils.postCommit(Config.server_url, message);
		return responseStr;
	}

	@Override
	@SuppressLint("ShowToast")
	protected void onPostExecute(Object result) {
		String response = StringUtils.sideTrim((String) result, "\"");
		response = response.replaceAll("\\\\", "");
		Message message = JsonUtils.jsonToMessage(response);
		if (message == null) {
			new android.os.Message();
			httpRequestListener.onRequestResult(20000, "网络连接失败");
		} else {
			String messageContent = JsonUtils.getMessageContent(message);
			EditMchProductTagResult regResult = (EditMchProductTagResult) JsonUtils.fromJSON(
					messageContent, EditMchProductTagResult.class);
			int resultCode = regResult.getResult();
			if (0 == resultCode) {
				httpRequestListener.onRequestResult(100, regResult);
			} else {
				httpRequestListener.onRequestResult(101, regResult);
			}
			super.onPostExecute(resultCode);
		}
	}
}
