// Stands in for LRecyclerView (com.github.jdsjlzx, not served by a registry): the members the app calls.
package com.github.jdsjlzx.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.jdsjlzx.interfaces.IRefreshHeader;
import com.github.jdsjlzx.recyclerview.ProgressStyle;

/** A header that grows with the pull, shows a spinner while refreshing and a hint text. */
public class ArrowRefreshHeader extends LinearLayout implements IRefreshHeader {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;

    private final int mMeasuredHeight;
    private final ProgressBar mProgressBar;
    private final TextView mStatusTextView;
    private int mState = STATE_NORMAL;
    private int mProgressStyle = ProgressStyle.SysProgress;

    public ArrowRefreshHeader(Context context, int headerHeight) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setVisibility(View.INVISIBLE);
        addView(mProgressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mStatusTextView = new TextView(context);
        addView(mStatusTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mMeasuredHeight = headerHeight > 0 ? headerHeight : (int) (60 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setProgressStyle(int style) {
        // Only stores the value: the spinner stays a plain ProgressBar, whereas the library's
        // header swaps its indicator view to match the chosen style.
        mProgressStyle = style;
    }

    public int getProgressStyle() {
        return mProgressStyle;
    }

    public void setIndicatorColor(int color) {
        mProgressBar.setIndeterminateTintList(android.content.res.ColorStateList.valueOf(ContextCompat.getColor(getContext(), color)));
    }

    public void setHintTextColor(int color) {
        mStatusTextView.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setViewBackgroundColor(int color) {
        setBackgroundColor(ContextCompat.getColor(getContext(), color));
    }

    public int getState() {
        return mState;
    }

    private void setState(int state) {
        mState = state;
        mProgressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.INVISIBLE);
        // Shows bare arrow symbols as the hint; the library's header shows worded status texts and
        // turns an arrow image instead.
        mStatusTextView.setText(state == STATE_NORMAL ? "↓" : state == STATE_RELEASE_TO_REFRESH ? "↑" : "…");
    }

    @Override
    public View getHeaderView() {
        return this;
    }

    @Override
    public int getVisibleHeight() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        return lp == null ? 0 : lp.height;
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = Math.max(height, 0);
        setLayoutParams(lp);
    }

    @Override
    public int getMeasuredHeights() {
        return mMeasuredHeight;
    }

    @Override
    public void onMove(float offSet, float sumOffSet) {
        if (getVisibleHeight() > 0 || offSet > 0) {
            setVisibleHeight((int) offSet + getVisibleHeight());
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    @Override
    public void onCancel() {
        setState(STATE_NORMAL);
        setVisibleHeight(0);
    }

    @Override
    public boolean releaseAction() {
        boolean refreshing = getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING;
        if (refreshing) {
            onRefreshing();
        } else if (mState != STATE_REFRESHING) {
            onCancel();
        }
        return refreshing;
    }

    @Override
    public void onRefreshing() {
        setState(STATE_REFRESHING);
        // Jumps straight to the height, as do the other height changes here; the library's header
        // animates the height change.
        setVisibleHeight(mMeasuredHeight);
    }
}
