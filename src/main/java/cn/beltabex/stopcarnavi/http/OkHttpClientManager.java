/*
 * Static async HTTP helper. getAsyn, getAsyn1 and postAsyn each build an OkHttp request from
 * BASE_URL plus a path and pass it to deliver, which enqueues it on one shared client. On the
 * worker thread, split parses the body into result, message and content strings, and a result of
 * "INVALID_TOKEN" also sends a logout broadcast. Success and failure are both reposted through the
 * main-looper handler, so callbacks run on the UI thread. BASE_URL is read at call time, so it
 * must be set before the first request.
 */
package cn.beltabex.stopcarnavi.http;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.beltabex.stopcarnavi.application.MyApplication;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * @desc 网络请求: 异步请求BASE_URL+path, 把服务器的应答 {"result":..,"message":..,"content":..}
 * 拆成 result、message、content(JSON文本)后在主线程回调.
 */
public class OkHttpClientManager {

    /**
     * 服务器地址, MyApplication 启动时从设置里取 (ChangeIpActivity 可改).
     */
    public static String BASE_URL = "";

    /**
     * token失效时发出的广播, MainActivity 收到后清除登录信息.
     */
    public static final String BROADCAST_ACTION_LOGIN = "cn.gov.forensics.BROADCAST_ACTION_LOGIN";

    /**
     * A single client serves every request, so the timeouts set in the static block apply to all
     * calls.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper; it moves each callback off the OkHttp worker thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    static {
        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
    }

    /**
     * GET请求, params 拼在地址后面
     */
    public static void getAsyn(RequestParams params, String path, ResultCallback<String> callback) {
        StringBuilder url = new StringBuilder(BASE_URL + path);
        String query = params == null ? "" : params.toQuery();
        if (query.length() > 0) {
            // Uses "&" if the URL already contains a query and "?" otherwise. For example, path
            // "a?x=1" with query "y=2" gives "a?x=1&y=2".
            url.append(url.indexOf("?") < 0 ? "?" : "&").append(query);
        }
        deliver(new Request.Builder().url(url.toString()).build(), callback);
    }

    /**
     * GET请求, 参数已拼在 path 里
     */
    public static void getAsyn1(String pathWithQuery, ResultCallback<String> callback) {
        deliver(new Request.Builder().url(BASE_URL + pathWithQuery).build(), callback);
    }

    /**
     * POST表单请求
     */
    public static void postAsyn(String path, ResultCallback<String> callback, Param... params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        if (params != null) {
            for (Param param : params) {
                // Null params, and params whose value is null, are skipped. Other values are sent
                // through toString, so the Integer 5 becomes "5".
                if (param != null && param.value != null) {
                    builder.add(param.key, param.value.toString());
                }
            }
        }
        deliver(new Request.Builder().url(BASE_URL + path).post(builder.build()).build(), callback);
    }

    private static void deliver(final Request request, final ResultCallback<String> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                sendFailure(request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                final String[] parts;
                try {
                    // Reading or parsing the body can throw, for example when the body is not a
                    // JSON object. Any such exception goes to onError instead of onResponse,
                    // whatever the HTTP status code.
                    parts = split(response.body().string());
                } catch (Exception e) {
                    sendFailure(request, e, callback);
                    return;
                }
                // The logout broadcast is sent from the worker thread before the callback is
                // posted. The callback still receives all three parts.
                if ("INVALID_TOKEN".equals(parts[0])) {
                    Intent intent = new Intent(BROADCAST_ACTION_LOGIN);
                    intent.putExtra("action", "logout");
                    MyApplication.getInstance().sendBroadcast(intent);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResponse(parts[0], parts[1], parts[2]);
                        }
                    }
                });
            }
        });
    }

    /**
     * 拆分服务器应答: content 为对象或数组时给出其JSON文本, 为字符串时给出字符串本身, 没有时为"".
     */
    static String[] split(String body) {
        // Throws unless the body is a JSON object. For example, {"result":"OK","content":{"a":1}}
        // gives ["OK", "", "{\"a\":1}"].
        JsonObject json = JsonParser.parseString(body).getAsJsonObject();
        return new String[]{text(json.get("result")), text(json.get("message")), text(json.get("content"))};
    }

    private static String text(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return "";
        }
        // Primitives give their raw text, so the string "x" gives x without quotes and the number
        // 5 gives "5". Objects and arrays give their JSON text, so [1,2] gives "[1,2]".
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    private static void sendFailure(final Request request, final Exception e, final ResultCallback<String> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(request, e);
                }
            }
        });
    }

    /**
     * POST请求的参数
     */
    public static class Param {
        String key;
        Object value;

        public Param(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * 请求回调, 在主线程执行
     */
    public static abstract class ResultCallback<T> {
        public abstract void onError(Request request, Exception e);

        /**
         * Each argument is "" when its key is absent or JSON null, so implementations never
         * receive null here.
         */
        public abstract void onResponse(String result, String message, String content);
    }
}
