// Small replacement for Banner 1.4 (com.youth.banner), which no registry serves.
package com.youth.banner.listener;

public interface OnBannerListener {

    /** position is the 0-based index into the list given to setImages. */
    void OnBannerClick(int position);
}
