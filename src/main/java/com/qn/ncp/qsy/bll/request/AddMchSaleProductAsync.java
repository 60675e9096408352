/*
 * Sends an AddMchSaleProductRequest to Config.server_url as a Message of type AddMchSaleProduct
 * and reports the outcome to the listener. The background step serializes the request to JSON,
 * logs it and posts it. The UI-thread step removes quotes and backslashes from the reply, reads
 * the Message content as an AddMchSaleProductResult and picks a listener code from its result
 * field.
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
import com.qn.ncp.qsy.bll.request.model.AddMchSaleProductRequest;
import com.qn.ncp.qsy.bll.request.model.AddMchSaleProductResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

public class AddMchSaleProductAsync extends MyAsyncTask {

	public AddMchSaleProductAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... params) {

		AddMchSaleProductRequest request = (AddMchSaleProductRequest) params[0];
		String requestData = JsonUtils.toJSON(request);
		Message message = new Message(MsgType.Temp.AddMchSaleProduct.getValue(), true,
				requestData);
		Log.e("qn", requestData);
		String result = Utils.postCommit(Config.server_url,message);
		return result;
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onPostExecute(Object res) {
		String r = (String) res;
		r = StringUtils.sideTrim(r, "\"");
		r = r.replaceAll("\\\\", "");
		Message message = JsonUtils.jsonToMessage(r);

		// Code 20000 is reported when the cleaned reply cannot be read as a Message; no result
		// object exists on that path.
		if (message == null) {
			android.os.Message msg = new android.os.Message();
			httpRequestListener.onRequestResult(
					20000, "网络连接失败");
		} else {
			String outputMessageContentString = JsonUtils
					.getMessageContent(message);
			// 封装好的包调用
			AddMchSaleProductResult result = (AddMchSaleProductResult) JsonUtils.fromJSON(outputMessageContentString, AddMchSaleProductResult.class);
			
			int flag = result.getResult();
			// A flag of 0 maps to 100 and anything else, for example 2 or -1, maps to 101; the
			// listener gets the parsed result either way.
			if (flag == 0) {
				httpRequestListener.onRequestResult(
						100, result);
			} else {
				httpRequestListener.onRequestResult(
						101, result);
			}

			// The superclass hook runs after the listener and receives the integer flag.
			super.onPostExecute(flag);
		}
	}
}
