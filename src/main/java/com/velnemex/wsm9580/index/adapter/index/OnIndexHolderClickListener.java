package com.velnemex.wsm9580.index.adapter.index;

import android.content.Context;

/**
 * Callbacks the index holders use to report taps on header, body and foot cells, each passing the
 * cell's Context.
 */
interface OnIndexHolderClickListener {

    void onHeadClick(Context context, int type, int position);

    void onBodyClick(Context context, int layoutPosition, int position);

    void onFootClick(Context context, int position);
}
