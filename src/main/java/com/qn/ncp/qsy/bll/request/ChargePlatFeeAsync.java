/*
 * Posts a ChargePlatFeeRequest, tagged with the ChargeFee message type, to Config.server_url on a
 * background thread and passes the parsed ChargePlatFeeResult to the listener given to the
 * constructor. doInBackground returns the raw response string, which onPostExecute unescapes and
 * parses. Parsing maps the reply to 100 on result code 0, to 101 on any other code, and to 20000
 * when no Message can be read.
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
import com.qn.ncp.qsy.bll.request.model.ChargePlatFeeRequest;
import com.qn.ncp.qsy.bll.request.model.ChargePlatFeeResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

public class ChargePlatFeeAsync extends MyAsyncTask {

	public ChargePlatFeeAsync(OnHttpRequestListener _httpRequestListener)
	{
		super(_httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... param)
	{

		// The caller must pass a ChargePlatFeeRequest as the first argument, or this cast throws.
		ChargePlatFeeRequest request = (ChargePlatFeeRequest) param[0];

		String jsonstring = JsonUtils.toJSON(request);
		Message msg = new Message(MsgType.Temp.ChargeFee.getValue(), true, jsonstring);
		Log.e("qn", jsonstring);

		// 提交请求并返回服务器响应字符串
		String result = Utils.postCommit(Config.server_url, msg);

		return result;
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onPostExecute(Object res)
	{

		// Dropping each backslash changes {\"result\":0} into {"result":0}, which the Message
		// parser can read.
		Message msg = JsonUtils.jsonToMessage(StringUtils.sideTrim((String) res, "\"").replaceAll("\\\\", ""));
		if (null == msg)
		{
			android.os.Message msg2 = new android.os.Message();
			// A null Message ends here with code 20000, and the base onPostExecute is not called.
			httpRequestListener.onRequestResult(20000, "网络连接失败");
		}
		else
		{
			String json = JsonUtils.getMessageContent(msg);
			ChargePlatFeeResult result = (ChargePlatFeeResult) JsonUtils.fromJSON(json, ChargePlatFeeResult.class);
			int resultCode = result.getResult();
			// Even on failure (101) the listener gets the full result object, not just a message
			// string.
			if (0 == resultCode)
			{
				httpRequestListener.onRequestResult(100, result);
			}
			else
			{
				httpRequestListener.onRequestResult(101, result);
			}

			// 请求回调
			super.onPostExecute(resultCode);

		}

	}

}
