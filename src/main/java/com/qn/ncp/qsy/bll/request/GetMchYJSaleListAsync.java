/*
 * Loads a merchant's YJ sale product list and reports it to the listener. The request is posted as
 * a MchYjProductList Message; the reply is cleaned, parsed into a Message, and its content decoded
 * into a GetMchYJSaleListResult. Only result 0 is success here, giving code 100 with the list.
 * Other results give 101 with just the info text, and an unreadable reply gives 20000.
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
import com.qn.ncp.qsy.bll.request.model.GetMchYJSaleListRequest;
import com.qn.ncp.qsy.bll.request.model.GetMchYJSaleListResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

/**
 * 获取产品团购列表 请求
 *
 */
public class GetMchYJSaleListAsync extends MyAsyncTask {

	public GetMchYJSaleListAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		GetMchYJSaleListRequest request = (GetMchYJSaleListRequest) arg0[0];
		String requestCommit = JsonUtils.toJSON(request);
		Message message = new Message(
				MsgType.Temp.MchYjProductList.getValue(), true,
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

			GetMchYJSaleListResult regResult = (GetMchYJSaleListResult) JsonUtils.fromJSON(
					messageContent, GetMchYJSaleListResult.class);
			int resultCode = regResult.getResult();
			if (0 == resultCode) {
				httpRequestListener.onRequestResult(100, regResult);

			} else {
				httpRequestListener.onRequestResult(101, regResult.getResultinfo());
			}
			// Reached only when a Message was parsed; the unreadable-reply branch ends without
			// calling the base class.
			super.onPostExecute(resultCode);
		}
	}
}
