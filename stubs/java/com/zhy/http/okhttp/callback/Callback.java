// Replacement for okhttputils' Callback (com.zhy:okhttputils, not served here): the base of the
// request callbacks. parseNetworkResponse runs on okhttp's thread; onResponse, onError and
// inProgress (0..1 of the upload or download) are called on the main thread by RequestCall.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    public void inProgress(float progress, long total, int id) {
    }
}
