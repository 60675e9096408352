/*
 * Fetches the roll list of sale products from the server asynchronously. doInBackground posts the
 * QuerySaleProductRollRequest as a QuerySaleProductRoll Message. onPostExecute decodes the reply
 * and reports it to the listener. Unlike success, the non-zero-result case passes only the result
 * info rather than the whole response object.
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
import com.qn.ncp.qsy.bll.request.model.MsgType;
import com.qn.ncp.qsy.bll.request.model.QuerySaleProductRollRequest;
import com.qn.ncp.qsy.bll.request.model.QuerySaleProductRollResult;

public class QuerySaleProductRollAsync extends MyAsyncTask {
	public QuerySaleProductRollAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Requires a QuerySaleProductRollRequest at params[0]. A different type or an empty array
		// throws before the post.
		QuerySaleProductRollRequest request = (QuerySaleProductRollRequest) params[0];
		String content = JsonUtils.toJSON(request);
		Message reqMessage = new Message(
				MsgType.Temp.QuerySaleProductRoll.getValue(), true, content);
		Log.e("qn", content);
		String result = Utils.postCommit(Config.server_url, reqMessage);
		return result;
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onPostExecute(Object ret) {
		String res = (String) ret;
		res = StringUtils.sideTrim(res, "\"");
		// Every backslash is deleted, so {\"result\":0} becomes {"result":0}. Values that
		// themselves contain backslashes lose them too.
		res = res.replaceAll("\\\\", "");
		Message message = JsonUtils.jsonToMessage(res);
		if (message == null) {
			httpRequestListener.onRequestResult(20000, "网络连接失败");
		} else {
			String resultText = JsonUtils.getMessageContent(message);
			QuerySaleProductRollResult response = new QuerySaleProductRollResult();
			response = (QuerySaleProductRollResult) JsonUtils.fromJSON(resultText,
					QuerySaleProductRollResult.class);
			int result = response.getResult();
			if (result == 0) {
				httpRequestListener.onRequestResult(100, response);
			} else {
				// For code 101 the listener receives response.getResultinfo() rather than a
				// QuerySaleProductRollResult. Listeners must expect different payload types for
				// 100 and 101.
				httpRequestListener.onRequestResult(101, response.getResultinfo());
			}
			super.onPostExecute(result);
		}
	}
}
