// Small replacement for AgentWeb 1.x (com.just.library), which no registry serves.
package com.just.library;

import android.webkit.WebView;

public interface WebCreator {

    /** The WebView AgentWeb created. */
    WebView get();
}
