/*
 * Submits an edit of a merchant product class and tells the listener how it went. The request is
 * sent as JSON inside a Message typed MCHEditProductClass to Config.server_url. The reply text
 * returned from doInBackground is unwrapped in onPostExecute, read as a Message, and its content
 * decoded into an EditProductclassResult. Codes 100 and 101 separate result 0 from all other
 * results.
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
import com.qn.ncp.qsy.bll.request.model.EditProductclassRequest;
import com.qn.ncp.qsy.bll.request.model.EditProductclassResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

public class EditProductClassAsync extends MyAsyncTask {

	public EditProductClassAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		EditProductclassRequest request = (EditProductclassRequest) arg0[0];
		String requestCommit = JsonUtils.toJSON(request);
		Message message = new Message(
				MsgType.Temp.MCHEditProductClass.getValue(), true, requestCommit);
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
		// A null Message means the reply could not be read, so the listener gets 20000 with a
		// fixed network-failure text instead of a result object, and super.onPostExecute is
		// skipped.
		if (message == null) {
			new android.os.Message();
			httpRequestListener.onRequestResult(20000, "网络连接失败");
		} else {
			String messageContent = JsonUtils.getMessageContent(message);
			EditProductclassResult regResult = new EditProductclassResult();
			regResult = (EditProductclassResult) JsonUtils.fromJSON(
					messageContent, EditProductclassResult.class);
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
