/*
 * Sends an edit of a sale product to the server and relays the answer to a listener.
 * doInBackground and onPostExecute are linked only by the reply string. The first serializes the
 * EditSaleProductRequest, posts it as an EditSaleProduct Message and returns what the server sent.
 * The second unwraps that text into a Message and then an EditSaleProductResult.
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
import com.qn.ncp.qsy.bll.request.model.EditSaleProductRequest;
import com.qn.ncp.qsy.bll.request.model.EditSaleProductResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

public class EditProductSaleAsync extends MyAsyncTask {

	public EditProductSaleAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		EditSaleProductRequest request = (EditSaleProductRequest) arg0[0];
		String requestCommit = JsonUtils.toJSON(request);
		Message message = new Message(
				MsgType.Temp.EditSaleProduct.getValue(), true,
				requestCommit);
		Log.e("qn", requestCommit);
		
		// The returned string becomes the result argument of onPostExecute, which casts it back to
		// String.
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
			EditSaleProductResult regResult = new EditSaleProductResult();
			regResult = (EditSaleProductResult) JsonUtils.fromJSON(
					messageContent, EditSaleProductResult.class);
			int resultCode = regResult.getResult();
			// Only result 0 counts as success (listener code 100); every other value, positive or
			// negative, yields 101 with the same result object.
			if (0 == resultCode) {
				httpRequestListener.onRequestResult(100, regResult);
			} else {
				httpRequestListener.onRequestResult(101, regResult);
			}
			super.onPostExecute(resultCode);
		}
	}
}
