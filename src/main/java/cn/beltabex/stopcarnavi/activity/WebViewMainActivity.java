/*
 * Shows a web page from the "url" extra under a title bar that carries the "title" extra. The back
 * action walks the page history before it leaves the screen.
 */
package cn.beltabex.stopcarnavi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.beltabex.stopcarnavi.R;

/**
 * @description 网页界面: 打开 url, 标题为 title
 */
public class WebViewMainActivity extends BaseActivity {
    private WebView webView;

    public static Intent newIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewMainActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_main);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, getIntent().getStringExtra("title"));
        webView = (WebView) findViewById(R.id.act_web_view_main_webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links open inside this WebView instead of being handed to an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View view) {
        // Only the title-bar back view is handled, and its tap goes through the same history logic
        // as the back key.
        if (view.getId() == R.id.title_view_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through page history first; the activity closes only when there is no earlier
        // page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
