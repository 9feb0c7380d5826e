/*
 * Checks that the HTTP client splits the backend's JSON envelope into result, message and content;
 * that it sends GET and POST parameters; and that it reports errors and an invalid token. Every
 * test points the static BASE_URL at a fresh backend started in setUp. Calls return through a
 * callback that stores its arguments in fields, and MainLooper.idleUntil waits up to 5000 ms for a
 * field to become non-null.
 */
package cn.beltabex.stopcarnavi.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.beltabex.stopcarnavi.application.MyApplication;
import cn.beltabex.stopcarnavi.async.MainLooper;
import cn.beltabex.stopcarnavi.backend.Backend;
import cn.beltabex.stopcarnavi.utils.SpUtil;

import com.squareup.okhttp.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OkHttpClientManagerTest {
    /**
     * A new backend for each test, stopped in tearDown. Its URL is copied into the shared static
     * BASE_URL.
     */
    private Backend backend;
    /**
     * result, message and content from the last onResponse. Tests reset it to null before each
     * call so that idleUntil waits for the new reply.
     */
    private String[] answer;
    /**
     * The exception from the last onError. It is reset between calls in the same way.
     */
    private Exception error;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        OkHttpClientManager.BASE_URL = backend.url();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private OkHttpClientManager.ResultCallback<String> callback() {
        return new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                error = e;
            }

            @Override
            public void onResponse(String result, String message, String content) {
                answer = new String[]{result, message, content};
            }
        };
    }

    @Test
    public void splitsTheEnvelopeAndSendsParameters() throws Exception {
        // The echo handler sends back the name and n parameters, which shows exactly what reached
        // the server.
        backend.on("echo", req -> Backend.ok(Backend.map("name", req.get("name"), "n", req.get("n"))));
        backend.on("text", req -> Backend.envelope("FAIL", "没有", "a path"));
        RequestParams params = new RequestParams();
        params.put("name", "黑A12345");
        OkHttpClientManager.getAsyn(params, "echo", callback());
        MainLooper.idleUntil(() -> answer != null, 5000);
        assertEquals("SUCCESS", answer[0]);
        // Only name was sent, so n comes back as JSON null.
        assertEquals("{\"name\":\"黑A12345\",\"n\":null}", answer[2]);

        answer = null;
        // The float 2.5f is posted as a form parameter and arrives as the string "2.5".
        OkHttpClientManager.postAsyn("echo", callback(), new OkHttpClientManager.Param("name", "x"), new OkHttpClientManager.Param("n", 2.5f));
        MainLooper.idleUntil(() -> answer != null, 5000);
        assertEquals("{\"name\":\"x\",\"n\":\"2.5\"}", answer[2]);

        answer = null;
        // getAsyn1 takes the path with its own query string. A FAIL envelope still goes to
        // onResponse, with all three parts filled.
        OkHttpClientManager.getAsyn1("text?x=1", callback());
        MainLooper.idleUntil(() -> answer != null, 5000);
        assertEquals("FAIL", answer[0]);
        assertEquals("没有", answer[1]);
        assertEquals("a path", answer[2]);
    }

    @Test
    public void unreachableServerAndBadBodyCallOnError() throws Exception {
        // An HTML body cannot be read as an envelope, so the call ends in onError.
        backend.on("html", req -> new Backend.Raw("text/html", "<html/>".getBytes("UTF-8")));
        OkHttpClientManager.getAsyn(new RequestParams(), "html", callback());
        MainLooper.idleUntil(() -> error != null, 5000);

        error = null;
        // After the server stops, a request fails to connect and also ends in onError. answer
        // stays null, which shows that neither failure reached onResponse.
        backend.stop();
        OkHttpClientManager.postAsyn("anything", callback());
        MainLooper.idleUntil(() -> error != null, 5000);
        assertEquals(null, answer);
    }

    @Test
    public void invalidTokenBroadcastsTheForcedLogout() throws Exception {
        // INVALID_TOKEN is passed on to onResponse like any result, and the client also broadcasts
        // a logout intent.
        backend.on("mine", req -> Backend.envelope("INVALID_TOKEN", "登录失效", null));
        OkHttpClientManager.getAsyn(new RequestParams(), "mine", callback());
        MainLooper.idleUntil(() -> answer != null, 5000);
        assertEquals("INVALID_TOKEN", answer[0]);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The logout is expected to be the latest broadcast the application sent.
        Intent logout = sent.get(sent.size() - 1);
        assertEquals("cn.gov.forensics.BROADCAST_ACTION_LOGIN", logout.getAction());
        assertEquals("logout", logout.getStringExtra("action"));
    }

    @Test
    public void baseUrlComesFromTheSavedServerElseTheDefaultSetting() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Calling onCreate again makes the application recompute BASE_URL, which overwrites the
        // backend URL that setUp set.
        app.onCreate();
        assertEquals("http://127.0.0.1:8089/", OkHttpClientManager.BASE_URL);

        // A server saved under key "url_server" in the "ip" config takes over from the default the
        // next time onCreate runs.
        SpUtil.getInstance(app).saveConfigStr("url_server", "http://127.0.0.1:9999/", "ip");
        app.onCreate();
        assertEquals("http://127.0.0.1:9999/", OkHttpClientManager.BASE_URL);
        assertNotNull(MyApplication.getInstance());
    }
}
