/*
 * Adds pull-to-refresh on top of the rebound scrolling of RebounceScrollView. When attached, the
 * view wraps itself and an IRefreshHeader's view in a vertical LinearLayout and, if a
 * CoordinatorLayout ancestor holds an AppBarLayout, tracks that bar's state. onTouchEvent passes
 * drags scaled by dragRate to the header only while the content is at the top, pull refresh is
 * enabled and the bar is expanded; on release, the header's releaseAction decides whether a
 * refresh starts. PullRefreshListener receives the refresh itself, and PullScrollListener receives
 * scroll, start, over-pull, release and refresh events.
 */
package com.quadanex.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.jdsjlzx.recyclerview.AppBarStateChangeListener;
import com.github.jdsjlzx.view.ArrowRefreshHeader;
import com.github.jdsjlzx.interfaces.IRefreshHeader;
import com.google.android.material.appbar.AppBarLayout;
import com.quadanex.res.R;

public class PullScrollView extends RebounceScrollView {

    private boolean pullRefreshEnabled = true;

    private IRefreshHeader refreshHeader;

    /**
     * Updated from onScrollChanged; isAtTop treats 0 as the top.
     */
    private int scrollY;//滑动的距离
    /**
     * Set by the first attachHeaderToLayout so the wrapping happens at most once.
     */
    private boolean headerAttached;
    private PullScrollListener scrollViewListener;


    private PullRefreshListener refreshListener;

    /**
     * -1 means there is no previous touch point; onTouchEvent seeds it from the next event and
     * resets it when a gesture ends.
     */
    private float lastRawY = -1;
    /**
     * Divisor for raw finger movement; with 2, a 40 px drag moves the header 20.
     */
    private float dragRate = 2;
    /**
     * Sum of the scaled deltas since ACTION_DOWN, passed to the header with each move.
     */
    private float totalDragDistance;
    /**
     * Set when a release starts a refresh while a PullRefreshListener is present, or by
     * setRefreshing(true); while true, moves at the top reach the scroll view again.
     */
    private boolean refreshing;
    /**
     * Mirrors the AppBarLayout state; it stays EXPANDED when no app bar is found, so pulling is
     * then never blocked by it.
     */
    private AppBarStateChangeListener.State appBarState = AppBarStateChangeListener.State.EXPANDED;
    /**
     * Allows one onOverPull per gesture; reset on ACTION_DOWN and when the gesture ends.
     */
    private boolean headerDragAllowed = true;
    /**
     * Touch-down position that onInterceptTouchEvent uses to compare horizontal and vertical
     * travel.
     */
    private float downX = 0;
    private float downY = 0;
    /**
     * Kept so onDetachedFromWindow removes the same listener that was added.
     */
    private AppBarLayout attachedAppBar;
    private AppBarStateChangeListener appBarListener;



    public PullScrollView(Context context) {
        this(context, null);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PullScrollView);
        // view_height defaults to 0 and is handed to the ArrowRefreshHeader as its height.
        int viewHeight = typedArray.getInt(R.styleable.PullScrollView_view_height,0);
        typedArray.recycle();
        // 初始化HeaderView
        initRefreshHeader(viewHeight);
    }

    private void initRefreshHeader(int header_height) {
        // pullRefreshEnabled still holds its initial true here, so a header is created during
        // construction.
        if (pullRefreshEnabled) {
            refreshHeader = new ArrowRefreshHeader(getContext(), header_height);
        }
    }


    /**
     * 判断是否在顶部
     */
    private boolean isAtTop() {
        return scrollY == 0;
    }


    //增加下拉刷新的头部View，
    private void attachHeaderToLayout() {
        if (headerAttached){
            return;
        }
        // Removing and re-adding this view sends a detach and then an attach, so the flag stops
        // the repeat onAttachedToWindow from wrapping again; that detach also drops the app bar
        // listener, which the repeat attach registers afresh.
        headerAttached = true;

        // Needs a ViewGroup parent: this view is replaced by a vertical LinearLayout at the same
        // index with its layout params, then placed inside it below the header.
        ViewGroup viewgroup = (ViewGroup) getParent();
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        int i = viewgroup.indexOfChild(this);
        viewgroup.removeView(this);
        viewgroup.addView(linearLayout, i, getLayoutParams());
        // The header wraps its own height and the scroll view below it fills the remaining space.
        linearLayout.addView(refreshHeader.getHeaderView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(this, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }


    public View getRefreshHeaderView() {
        return refreshHeader.getHeaderView();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Walks up to the nearest CoordinatorLayout; parent ends as null if there is none.
        ViewParent parent = getParent();
        while (parent != null){
            if (parent instanceof CoordinatorLayout) {
                break;
            }
            parent = parent.getParent();
        }

        if (parent != null){
            ViewGroup viewGroup = (ViewGroup) parent;
            AppBarLayout appBarLayout = null;

            // Scans that layout's direct children from last to first and uses the first
            // AppBarLayout found.
            for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                View view = viewGroup.getChildAt(i);
                if (view instanceof  AppBarLayout){
                    appBarLayout = (AppBarLayout) view;
                    break;
                }
            }

            if (appBarLayout != null){
                appBarListener = new AppBarStateChangeListener() {
                    @Override
                    public void onStateChanged(AppBarLayout appBarLayout, State state) {
                        appBarState = state;
                    }
                };
                appBarLayout.addOnOffsetChangedListener(appBarListener);
                attachedAppBar = appBarLayout;
            }
        }

        //给header添加一个父容器
        attachHeaderToLayout();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in onAttachedToWindow so a detached view leaves no listener
        // on the bar.
        if (attachedAppBar != null) {
            attachedAppBar.removeOnOffsetChangedListener(appBarListener);
            attachedAppBar = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX(), y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = x;
                downY = y;

            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // Horizontal swipes are not intercepted: down at (100,100) then a move to
                // (130,110) gives 30 > 10, so children keep the gesture; equal travel falls
                // through to super.
                if (Math.abs(x - downX) > Math.abs(y - downY)) {
                    return false;
                }
            }
        }

        return super.onInterceptTouchEvent(ev);
    }


    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        this.scrollY = y;
        if (this.scrollViewListener != null) {
            scrollViewListener.onScrollChanged2(this, x, y, oldx, oldy);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If the first event seen is not ACTION_DOWN, it still gets a starting point, so its delta
        // is 0.
        if (lastRawY == -1) {
            lastRawY = ev.getRawY();
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                headerDragAllowed = true;
                lastRawY = ev.getRawY();
                totalDragDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates do not shift when the header resizes and moves this view;
                // a 30 px downward move with dragRate 2 yields 15.
                final float deltaY = (ev.getRawY() - lastRawY) / dragRate;
                lastRawY = ev.getRawY();
                totalDragDistance += deltaY;
                // The header is dragged only when all three hold: content at the scroll top,
                // refresh enabled and app bar fully expanded.
                if (isAtTop() && pullRefreshEnabled && appBarState == AppBarStateChangeListener.State.EXPANDED) {

                        // onStart fires on every downward move in this state, not once per
                        // gesture.
                        if (deltaY > 0) {
                            if (this.scrollViewListener != null) {
                                this.scrollViewListener.onStart();
                            }
                        }

                        // Once the visible height passes 600, the header is cancelled and
                        // onOverPull reports that height; this needs a PullScrollListener and
                        // happens once per gesture.
                        if (refreshHeader.getVisibleHeight() > 600 && this.scrollViewListener != null && headerDragAllowed) {

                            refreshHeader.onCancel();

                            headerDragAllowed = false;
                            this.scrollViewListener.onOverPull(refreshHeader.getVisibleHeight());
                        }

                        refreshHeader.onMove(deltaY, totalDragDistance);

                        // While the header reports a positive measured height and no refresh is
                        // running, the event skips super, so neither NestedScrollView scrolling
                        // nor the rebound in RebounceScrollView sees it.
                        if (refreshHeader.getMeasuredHeights() > 0 && !refreshing) {
                            return false;
                        }
                }

                break;
            // Every other action, including UP and CANCEL, ends the drag.
            default:
                // onRelease fires only when the header is not pulled beyond its measured height.
                if (refreshHeader.getVisibleHeight() <= refreshHeader.getMeasuredHeights()) {

                    if (this.scrollViewListener != null) {
                        this.scrollViewListener.onRelease();
                    }

                }
                lastRawY = -1; // reset

                if (isAtTop() && pullRefreshEnabled && appBarState == AppBarStateChangeListener.State.EXPANDED) {

                    // releaseAction decides whether the pull went far enough; refreshing is set
                    // only when a PullRefreshListener exists, while the PullScrollListener is told
                    // in either case.
                    if (refreshHeader.releaseAction()) {

                        if (refreshListener != null) {
                            refreshing = true;
                            refreshListener.onRefresh();
                        }

                        if (this.scrollViewListener != null) {
                            this.scrollViewListener.onRefresh();
                        }

                    }
                }

                headerDragAllowed = true;
                break;
        }
        // Every path except the early return above reaches the rebound and scrolling in the
        // superclasses.
        return super.onTouchEvent(ev);
    }

    /***
     * 下拉系数
     * @param rate
     */
    public void setDragRate(int rate) {
        // Raw movement is divided by this value: 1 passes it through unchanged, 3 gives a third,
        // and 0 gives infinite or NaN deltas.
        dragRate = rate;
    }


    /***
     * 是否启用下拉刷新
     * @param enabled
     */
    public void setPullRefreshEnabled(boolean enabled) {
        // Checked on each move, on release and by setRefreshing; turning it off leaves the header
        // created at construction in place.
        pullRefreshEnabled = enabled;
    }

    public void setRefreshHeader(IRefreshHeader headerView) {
        // Call before the view is attached: attachHeaderToLayout runs only once, so a header set
        // later is used for touch handling but its view is never placed in the wrapper.
        this.refreshHeader = headerView;
    }


    public void setRefreshListener(PullRefreshListener listener) {
        refreshListener = listener;
    }


    public interface PullRefreshListener {

        /**
         * Called when a release starts a refresh; the view then stays refreshing until
         * setRefreshing(false).
         */
        void onRefresh();
    }


    /**
     * onScrollChanged2 receives every scroll change; the other callbacks follow the pull gesture
     * as handled in onTouchEvent.
     */
    public interface PullScrollListener {

        void onScrollChanged2(View scrollView, int x, int y, int oldx, int oldy);

        void onOverPull(int pullHeight);

        void onRelease();

        void onRefresh();

        void onStart();
    }

    public void setRefreshProgressStyle(int style) {
        // Only ArrowRefreshHeader takes a progress style; any other header leaves the call without
        // effect.
        if (refreshHeader != null && refreshHeader instanceof ArrowRefreshHeader) {

            ((ArrowRefreshHeader)refreshHeader).setProgressStyle(style);
        }
    }

    public void setRefreshing(boolean refreshing) {
        // Passing false only clears refreshing.
        if (!refreshing) {
            this.refreshing = false;
        }
        // With pull refresh disabled, setRefreshing(true) changes nothing.
        if (refreshing && pullRefreshEnabled) {
            this.refreshing = true;
            if (this.scrollViewListener != null) {
                // Only the PullScrollListener is notified; PullRefreshListener.onRefresh is not
                // called from here.
                this.scrollViewListener.onRefresh();
            }
            refreshHeader.onRefreshing();
            // Moving by the header's full measured height, as both delta and total, opens it
            // completely; before the header is measured that height is 0.
            int offset = refreshHeader.getHeaderView().getMeasuredHeight();
            this.refreshHeader.onMove(offset, offset);
        }

    }

    public void setScrollViewListener(PullScrollListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }


}
