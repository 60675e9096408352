/*
 * Posts a ConfirmBuyProductRequest, tagged with the ConfirmBuy message type, to Config.server_url
 * in the background, then parses the reply into a ConfirmBuyProductResult for the listener given
 * to the constructor. The response string returned by doInBackground reaches onPostExecute, which
 * removes backslashes before parsing. Only result code 0 maps to 100; other codes map to 101, and
 * an unreadable reply maps to 20000.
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
import com.qn.ncp.qsy.bll.request.model.ConfirmBuyProductRequest;
import com.qn.ncp.qsy.bll.request.model.ConfirmBuyProductResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

/**
 * 确认购买配货订单
 */
public class ConfirmBuyProductAsync extends MyAsyncTask{


	public ConfirmBuyProductAsync(OnHttpRequestListener _httpRequestListener) {
		super(_httpRequestListener);
	}
	
	@Override
	protected Object doInBackground(Object... param)
	{
		
		// param[0] has to be a ConfirmBuyProductRequest; other types fail this cast.
		ConfirmBuyProductRequest request = (ConfirmBuyProductRequest) param[0];
		
		String jsonstring = JsonUtils.toJSON(request);
		Message msg = new Message(MsgType.Temp.ConfirmBuy.getValue(), true, jsonstring);
		// The request body is logged before posting, so it shows up even if the server call fails.
		Log.e("qn", jsonstring);

		// 提交请求并返回服务器响应字符串
		String result = Utils.postCommit(Config.server_url, msg);

		return result;
	}
	
	@SuppressLint("ShowToast")
	@Override
	protected void onPostExecute(Object res)
	{

		// All backslashes are removed first, so {\"result\":0} parses as {"result":0}.
		Message msg = JsonUtils.jsonToMessage(StringUtils.sideTrim((String) res, "\"").replaceAll("\\\\", ""));
		if (null == msg)
		{
			android.os.Message msg2 = new android.os.Message();
			// Code 20000 carries the text "network connection failed"; the base onPostExecute is
			// not reached here.
			httpRequestListener.onRequestResult(20000, "网络连接失败");
		}
		else
		{
			String json = JsonUtils.getMessageContent(msg);
			ConfirmBuyProductResult result=new ConfirmBuyProductResult();
			result = (ConfirmBuyProductResult) JsonUtils.fromJSON(json, ConfirmBuyProductResult.class);
			int resultCode = result.getResult();
			// Both branches hand the listener the whole result object, so callers can read its
			// fields on 101 too.
			if (0 == resultCode)
			{
				httpRequestListener.onRequestResult(100, result);
			}else
			{
				httpRequestListener.onRequestResult(101, result);
			}

			// 请求回调
			super.onPostExecute(resultCode);

		}

	}

}
