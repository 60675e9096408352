// Replacement for the maker's network library (not served by any registry): base of the app's request tasks.
package com.qn.lib.net.api.utils.webrequest;

import android.os.AsyncTask;

public abstract class MyAsyncTask extends AsyncTask<Object, Object, Object> {
    protected OnHttpRequestListener httpRequestListener;

    public MyAsyncTask(OnHttpRequestListener httpRequestListener) {
        this.httpRequestListener = httpRequestListener;
    }

    @Override
    protected void onPostExecute(Object result) {
    }
}
