/*
 * Makes NestedScrollView content follow the finger past the top or bottom scroll edge and spring
 * back on release. onTouchEvent hands events to onPullTouch, which reports the move direction to
 * an OnReboundScrollListener and, at an edge, shifts the first child by half the finger movement
 * after saving its original bounds in contentRect. On UP or CANCEL, resetContent animates the
 * child back and clears contentRect. The rebound needs a child found during inflation.
 */
package com.quadanex.main.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.core.widget.NestedScrollView;

public class RebounceScrollView extends NestedScrollView {

    private int scrollTop;
    private int oldScrollTop;
    private int scrollLeft;

    private OnReboundScrollListener scrollListener;
    /**
     * Empty while not pulled; otherwise holds the child's bounds from before the pull, so
     * resetContent can restore them.
     */
    private Rect contentRect = new Rect();
    /**
     * Not updated on ACTION_DOWN, so the first move of each gesture only records it.
     */
    private float lastTouchY;
    private boolean isPulling = false;
    private View contentView;

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
    }

    public void setOnScrollChangedListener(OnReboundScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnReboundScrollListener {

        void onReboundScroll(NestedScrollView scrollView, int scrollState,
                             int l, int t, int oldt);
    }



    /**
     * 重置编辑区域高度，回缩动画
     */
    public void resetContent() {
        // Animates from the current top toward the saved top over 200 ms while layout snaps the
        // child back to its saved bounds; clearing the rect makes isPulled false.
        TranslateAnimation animation = new TranslateAnimation(0, 0, contentView.getTop(), contentRect.top);
        animation.setDuration(200);
        contentView.startAnimation(animation);
        contentView.layout(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom);
        contentRect.setEmpty();
    }


    public void onPullTouch(MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //判断是否需要恢复编辑区域的高度，需要则开始动画
                if (isPulled()) {
                    resetContent();
                }
                isPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:

                //获取触摸移动值
                float moveY = event.getY();
                // Positive when the finger moves up: going from 300 to 280 gives 20.
                int deltaY = (int) (lastTouchY - moveY);

                // State 0 is reported for upward or no movement and 1 for downward movement.
                if (deltaY >= 0) {
                    if (this.scrollListener != null) {
                        this.scrollListener.onReboundScroll(this, 0, scrollLeft, scrollTop, oldScrollTop);
                    }
                } else {
                    if (this.scrollListener != null) {
                        this.scrollListener.onReboundScroll(this, 1, scrollLeft, scrollTop, oldScrollTop);
                    }
                }
                // 首次移动只记录触摸位置，不移动内容
                if (!isPulling) {
                    deltaY = 0;
                }
                lastTouchY = moveY;
                if (isAtScrollEdge()) {
                    // Bounds are saved once per pull, so resetContent returns the child to its
                    // pre-pull position.
                    if (contentRect.isEmpty()) {
                        contentRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
                    }
                    // Integer halving makes the content trail the finger: a delta of -20 (finger
                    // moved down 20) lowers it by 10, and a delta of ±1 moves nothing.
                    contentView.layout(contentView.getLeft(), contentView.getTop() - deltaY / 2, contentView.getRight(), contentView.getBottom() - deltaY / 2);
                }
                // Cleared when the gesture ends with ACTION_UP or ACTION_CANCEL.
                isPulling = true;

                break;
        }
    }

    /**
     * 判断是否需要回弹动画
     */
    public boolean isPulled() {
        return !contentRect.isEmpty();
    }

    /**
     * 判断是否滚动到顶部或底部
     */
    public boolean isAtScrollEdge() {
        // edge is the largest scroll offset: content 1500 tall in a 1000 tall view gives 500;
        // content shorter than the view makes edge negative, so only the top counts.
        int edge = contentView.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        return scrollY == 0 || scrollY == edge;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentView != null) {
            onPullTouch(ev);
        }
        return super.onTouchEvent(ev);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is moved; a view that is not inflated keeps contentView null and
        // skips the rebound.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }


    public RebounceScrollView(Context context) {
        super(context);
    }

    public RebounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RebounceScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }
}
