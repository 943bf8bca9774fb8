/*
 * Callback for a tapped list item, giving the tapped view, its position and the item bound to it.
 */
package com.velnemex.base.adapter.iface;

import android.view.View;

public interface OnItemListener<T> {
    void click(View view, int position, T data);
}
