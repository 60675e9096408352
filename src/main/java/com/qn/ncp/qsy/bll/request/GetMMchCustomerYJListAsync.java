/*
 * Requests a customer YJ list from the server and returns it through a listener. doInBackground
 * serializes the GetMMchCustomerYJListRequest and posts it to Config.server_url. onPostExecute
 * removes quotes and backslashes from the reply, rebuilds the Message and decodes its content into
 * a GetMMchCustomerYJListResult. It maps results 0 and 1 to code 100 and any other result to 101.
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
import com.qn.ncp.qsy.bll.request.model.GetMMchCustomerYJListRequest;
import com.qn.ncp.qsy.bll.request.model.GetMMchCustomerYJListResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

/**
 * 获取客户消费记录
 *
 */
public class GetMMchCustomerYJListAsync extends MyAsyncTask {
	

	public GetMMchCustomerYJListAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		// Only the first execute argument is read, and it must be a GetMMchCustomerYJListRequest
		// or the cast throws.
		GetMMchCustomerYJListRequest request = (GetMMchCustomerYJListRequest) arg0[0];
		String requestCommit = JsonUtils.toJSON(request);
		Message message = new Message(
				MsgType.Temp.CustomerYJ.getValue(), true,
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
			httpRequestListener.onRequestResult(20000, "网络连接失败");
		} else {
			
			String messageContent = JsonUtils.getMessageContent(message);

			GetMMchCustomerYJListResult regResult = (GetMMchCustomerYJListResult) JsonUtils.fromJSON(
					messageContent, GetMMchCustomerYJListResult.class);
			int resultCode = regResult.getResult();
			if (0 == resultCode || 1 == resultCode) {
				httpRequestListener.onRequestResult(100, regResult);
			} else {
				// The failure path hands over the info string alone, so the listener must handle
				// both a result object and a String here.
				httpRequestListener.onRequestResult(101,
						regResult.getResultinfo());
			}
			super.onPostExecute(resultCode);
		}

	}
}
