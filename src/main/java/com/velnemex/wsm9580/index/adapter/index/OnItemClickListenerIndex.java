package com.velnemex.wsm9580.index.adapter.index;

import com.velnemex.wsm9580.index.info.InfoIndexButton;

/**
 * Receives index clicks either as a type, position and InfoIndexButton, or as a web URL.
 */
public interface OnItemClickListenerIndex {

    void onOtherClick(int type, int position, InfoIndexButton info);

    void onWebClick(String url);
}
