/*
 * Fetches a user list from the server in the background and passes the decoded reply to the
 * listener given at construction. doInBackground sends the UserList2Request as JSON in a
 * QueryUserList2 Message. onPostExecute cleans the reply, rebuilds the Message and maps its
 * UserList2Result to code 100 or 101, or to 20000 when no Message can be formed.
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
import com.qn.ncp.qsy.bll.request.model.UserList2Request;
import com.qn.ncp.qsy.bll.request.model.UserList2Result;

public class QueryUserList2Async extends MyAsyncTask {
	public QueryUserList2Async(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// params[0] must be a UserList2Request; anything else fails the cast before the request is
		// posted.
		UserList2Request request = (UserList2Request) params[0];
		String content = JsonUtils.toJSON(request);
		Message reqMessage = new Message(MsgType.Temp.QueryUserList2.getValue(),
				true, content);
		Log.e("qn", content);
		String result = Utils.postCommit(Config.server_url, reqMessage);
		return result;
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onPostExecute(Object ret) {
		String res = (String) ret;
		res = StringUtils.sideTrim(res, "\"");
		res = res.replaceAll("\\\\", "");
		Message message = JsonUtils.jsonToMessage(res);
		// A reply that cannot be turned into a Message is reported as 20000 with a fixed failure
		// text, and the parent's onPostExecute is not called.
		if (message == null) {
			android.os.Message msg = new android.os.Message();
			httpRequestListener.onRequestResult(20000, "网络连接失败");
		} else {
			String resultText = JsonUtils.getMessageContent(message);
			// The Message content is deserialised straight into a UserList2Result, and result is
			// read from that object.
			UserList2Result response = (UserList2Result) JsonUtils.fromJSON(resultText, UserList2Result.class);
			int result = response.getResult();
			if (result == 0) {
				httpRequestListener.onRequestResult(100, response);
			} else {
				httpRequestListener.onRequestResult(101, response);
			}
			// The parent receives the boxed int result after the listener has been told.
			super.onPostExecute(result);
		}
	}
}
