// Stands in for LRecyclerView (com.github.jdsjlzx, not served by a registry): the members the app calls.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.view.ArrowRefreshHeader;

/** A RecyclerView with a pull-to-refresh header above the rows of an {@link LRecyclerViewAdapter}. */
public class LRecyclerView extends RecyclerView {
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private final ArrowRefreshHeader mRefreshHeader;
    private int mFooterIndicatorColor;
    private int mFooterHintColor;
    private int mFooterBackgroundColor;
    private LRecyclerViewAdapter mWrapAdapter;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new ArrowRefreshHeader(context, 0);
    }

    /**
     * No touch handling is present, so dragging the list never moves the header or starts a
     * refresh. The library's LRecyclerView does this in its touch handling.
     */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        mWrapAdapter = adapter instanceof LRecyclerViewAdapter ? (LRecyclerViewAdapter) adapter : null;
        if (mWrapAdapter != null) {
            mWrapAdapter.setRefreshHeader(mPullRefreshEnabled ? mRefreshHeader : null);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
        if (mWrapAdapter != null) {
            mWrapAdapter.setRefreshHeader(enabled ? mRefreshHeader : null);
        }
    }

    public boolean isPullRefreshEnabled() {
        return mPullRefreshEnabled;
    }

    /**
     * The flag is only stored: this class adds no load-more footer, so nothing reads the footer
     * colours below either.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public boolean isLoadMoreEnabled() {
        return mLoadMoreEnabled;
    }

    public void setRefreshProgressStyle(int style) {
        mRefreshHeader.setProgressStyle(style);
    }

    public void setHeaderViewColor(@ColorRes int indicatorColor, @ColorRes int hintColor, @ColorRes int backgroundColor) {
        mRefreshHeader.setIndicatorColor(indicatorColor);
        mRefreshHeader.setHintTextColor(hintColor);
        mRefreshHeader.setViewBackgroundColor(backgroundColor);
    }

    /** Kept for the load-more footer, which shows when load-more is enabled. */
    public void setFooterViewColor(@ColorRes int indicatorColor, @ColorRes int hintColor, @ColorRes int backgroundColor) {
        mFooterIndicatorColor = indicatorColor;
        mFooterHintColor = hintColor;
        mFooterBackgroundColor = backgroundColor;
    }
}
