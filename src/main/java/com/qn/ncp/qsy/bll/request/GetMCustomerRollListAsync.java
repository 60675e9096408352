/*
 * Fetches a merchant's customer roll list from the server and passes it to a listener. The request
 * goes out as JSON in a CustomerRollList Message, and the reply is unwrapped and decoded into a
 * GetMMchCustomerRollListResult. Unlike the edit requests, result 1 counts as success alongside 0.
 * On failure the listener receives only the result's info text, not the whole object.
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
import com.qn.ncp.qsy.bll.request.model.GetMMchCustomerRollListRequest;
import com.qn.ncp.qsy.bll.request.model.GetMMchCustomerRollListResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

/**
 * 获取客户请求
 *
 */
public class GetMCustomerRollListAsync extends MyAsyncTask {
	

	public GetMCustomerRollListAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		GetMMchCustomerRollListRequest request = (GetMMchCustomerRollListRequest) arg0[0];
		String requestCommit = JsonUtils.toJSON(request);
		Message message = new Message(
				MsgType.Temp.CustomerRollList.getValue(), true,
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

			GetMMchCustomerRollListResult regResult = (GetMMchCustomerRollListResult) JsonUtils.fromJSON(
					messageContent, GetMMchCustomerRollListResult.class);
			int resultCode = regResult.getResult();
			// For example, result 1 gives code 100 with the list object, while result 2 gives code
			// 101 with getResultinfo().
			if (0 == resultCode || 1 == resultCode) {
				httpRequestListener.onRequestResult(100, regResult);
			} else {
				httpRequestListener.onRequestResult(101,
						regResult.getResultinfo());
			}
			// The int result code, not the response string, is what the base class receives here.
			super.onPostExecute(resultCode);
		}

	}
}
