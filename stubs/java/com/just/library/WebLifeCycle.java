// Small replacement for AgentWeb 1.x (com.just.library), which no registry serves.
package com.just.library;

/** Forwards the host activity's pause/resume to the WebView. */
public interface WebLifeCycle {

    void onPause();

    void onResume();
}
