/*
 * Full-screen web page host built on AgentWeb: it reads a "URL" string and an "isHtml" flag from
 * the launching intent, loads the content into a linear layout, and offers a close button that
 * finishes the activity. When isHtml is true, the "URL" extra is treated as raw HTML markup rather
 * than an address. Key events and pause/resume are forwarded to AgentWeb so its web view can
 * navigate back and suspend with the activity.
 */
package com.velnemex.base.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.R;

public class Buy9580WebActivity extends BaseActivity implements ChromeClientCallbackManager.ReceivedTitleCallback {

    private AgentWeb agentWeb;

    /**
     * Set once in initView from the intent; read again in onKeyDown.
     */
    private boolean isHtml;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_activity_web);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        final String url = intent.getStringExtra("URL");
        isHtml = intent.getBooleanExtra("isHtml", false);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.buy9580_web);
        findViewById(R.id.close_web).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // go(url) is always called, even in HTML mode, where the markup string is first passed as
        // if it were a URL.
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .defaultProgressBarColor() // 使用默认进度条颜色
                .setReceivedTitleCallback(this)
                .createAgentWeb()
                .ready()
                .go(url);
        if (isHtml) {
            // Loads the extra as markup with no base URL, replacing whatever go() started;
            // relative links in that markup therefore have nothing to resolve against.
            agentWeb.getWebCreator().get().loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // handleKeyEvent returns true when AgentWeb consumed the key, for example by going back in
        // page history.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            if (isHtml) {
                // In HTML mode the key is still passed to the activity after AgentWeb handled it,
                // so back can also close the screen.
                return super.onKeyDown(keyCode, event);
            } else {
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        // AgentWeb is paused before and resumed after the activity's own lifecycle call,
        // bracketing the web view around the base class.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

    }
}
