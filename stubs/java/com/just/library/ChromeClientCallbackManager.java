// Small replacement for AgentWeb 1.x (com.just.library), which no registry serves.
package com.just.library;

import android.webkit.WebView;

/** Holder of the callback types AgentWeb reports through. */
public class ChromeClientCallbackManager {

    private ChromeClientCallbackManager() {
    }

    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }
}
