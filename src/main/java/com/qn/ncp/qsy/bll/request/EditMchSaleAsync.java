/*
 * Posts an edit of a merchant sale product to the server and hands the parsed
 * EditMchSaleProductResult to a listener. The request is serialized to JSON and sent in a Message
 * typed EditMchSale. onPostExecute cleans the returned text, rebuilds the Message and reads its
 * content. It then signals 100 on result 0, 101 on any other result, or 20000 if the text could
 * not be read as a Message.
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
import com.qn.ncp.qsy.bll.request.model.EditMchSaleProductRequest;
import com.qn.ncp.qsy.bll.request.model.EditMchSaleProductResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

/**
 * 编辑团购
 *
 */
public class EditMchSaleAsync extends MyAsyncTask {

	public EditMchSaleAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		EditMchSaleProductRequest request = (EditMchSaleProductRequest) arg0[0];
		String requestCommit = JsonUtils.toJSON(request);
		Message message = new Message(
				MsgType.Temp.EditMchSale.getValue(), true,
				requestCommit);
		Log.e("qn", requestCommit);

		String responseStr = Utils.postCommit(Config.server_url, message);
		return responseStr;
	}

	@Override
	@SuppressLint("ShowToast")
	protected void onPostExecute(Object result) {
		String response = StringUtils.sideTrim((String) result, "\"");
		// The pattern "\\\\" is the regex for one literal backslash, so every backslash is
		// dropped: a body such as {\"result\":0} becomes {"result":0} before parsing.
		response = response.replaceAll("\\\\", "");
		Message message = JsonUtils.jsonToMessage(response);
		if (message == null) {
			new android.os.Message();
			httpRequestListener.onRequestResult(20000, "网络连接失败");
		} else {
			String messageContent = JsonUtils.getMessageContent(message);
			EditMchSaleProductResult regResult = new EditMchSaleProductResult();
			regResult = (EditMchSaleProductResult) JsonUtils.fromJSON(
					messageContent, EditMchSaleProductResult.class);
			int resultCode = regResult.getResult();
			if (0 == resultCode) {
				httpRequestListener.onRequestResult(100, regResult);
			} else {
				httpRequestListener.onRequestResult(101, regResult);
			}
			// Runs only after a Message was parsed, and passes the server's int result code rather
			// than the raw response.
			super.onPostExecute(resultCode);
		}
	}
}
