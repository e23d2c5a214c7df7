// Stands in for LRecyclerView (com.github.jdsjlzx, not served by a registry): the members the app calls.
package com.github.jdsjlzx.interfaces;

import android.view.View;

/** A pull-to-refresh header driven by the list or scroll view above which it sits. */
public interface IRefreshHeader {

    View getHeaderView();

    /** The height shown now. */
    int getVisibleHeight();

    /** The height at which a release starts a refresh. */
    int getMeasuredHeights();

    void onMove(float offSet, float sumOffSet);

    /** Drops back to hidden without refreshing. */
    void onCancel();

    /** Whether the release starts a refresh. */
    boolean releaseAction();

    void onRefreshing();
}
