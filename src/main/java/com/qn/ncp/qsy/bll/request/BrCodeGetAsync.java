/*
 * Fetches a caller-supplied URL with Utils.getCommit and hands the reply, parsed as an
 * MxnzpBrQuery, to the listener. No request object or Message type is involved, and the only split
 * is whether parsing produced an object (code 100) or not (code 20000).
 */
package com.qn.ncp.qsy.bll.request;

import android.annotation.SuppressLint;
import android.util.Log;

import com.qn.lib.net.api.utils.JsonUtils;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.Utils;
import com.qn.lib.net.api.utils.webrequest.MyAsyncTask;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.lib.net.api.utils.webrequest.model.MxnzpBrQuery;

public class BrCodeGetAsync extends MyAsyncTask {

	public BrCodeGetAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		
		// params[0] is the full URL string to fetch.
		String geturl = (String) params[0];
		Log.e("qn", geturl);
		String result = Utils.getCommit(geturl);
		return result;
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onPostExecute(Object res) {
		String r = (String) res;
		r = StringUtils.sideTrim(r, "\"");
		r = r.replaceAll("\\\\", "");
		
		MxnzpBrQuery msg = JsonUtils.jsonToBr(r);

		if (msg == null) {
			httpRequestListener.onRequestResult(
					20000, "网络连接失败");
		} else {

			httpRequestListener.onRequestResult(
					100, msg);


			// Here the superclass hook receives the cleaned response string.
			super.onPostExecute(r);
		}
	}
}
