/*
 * Lays the first child across the row's full width and places the other children in a strip to its
 * right, each as wide as its content and as tall as the first child. A horizontal drag past the
 * touch slop is taken from the children and becomes scrollX, kept between 0 and menuWidth. On
 * release, a Scroller animates to fully open or fully closed, stepped frame by frame through
 * computeScroll.
 */
package com.quadanex.res.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Scroller
import kotlin.math.abs

/**
 * 侧滑菜单行: the first child fills the row, the other children are the menu laid out to its right
 * and revealed by swiping left.
 */
class SwipeMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val scroller = Scroller(context)
    private var menuWidth = 0
    private var downX = 0f
    private var lastX = 0f
    private var dragging = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        menuWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
                height = child.measuredHeight
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
                // Example: menu children 200 and 150 px wide give a menuWidth of 350, the farthest
                // the row can scroll.
                menuWidth += child.measuredWidth
            }
        }
        setMeasuredDimension(resolveSize(getChildAt(0)?.measuredWidth ?: 0, widthMeasureSpec), height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val width = if (i == 0) measuredWidth else child.measuredWidth
            // With a 1080 px row and those menus, the menus sit from 1080 to 1280 and from 1280 to
            // 1430, off screen until scrollX grows.
            child.layout(left, 0, left + width, measuredHeight)
            left += width
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
                dragging = false
            }
            // Distance is measured from the down point. Once it passes the slop, the parent can no
            // longer take the gesture and later events go to onTouchEvent.
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) {
                dragging = true
                scroller.abortAnimation()
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                scroller.abortAnimation()
                downX = event.x
                lastX = event.x
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // A finger moving left raises scrollX by the distance moved: scrollX 0, lastX 500
                // and x 450 give 50. The clamp keeps the result within 0 to menuWidth.
                val x = (scrollX + lastX - event.x).toInt().coerceIn(0, menuWidth)
                scrollTo(x, 0)
                lastX = event.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // Snaps at the half-way point: with menuWidth 350, a scrollX of 176 opens fully
                // and 175 closes.
                if (scrollX > menuWidth / 2) expand() else close()
            }
        }
        return true
    }

    /**
     * True for any partly open position, including during the snap animation.
     */
    fun isExpand(): Boolean = scrollX > 0

    /** 展开菜单 */
    fun expand() {
        scroller.startScroll(scrollX, 0, menuWidth - scrollX, 0)
        invalidate()
    }

    /** 关闭菜单 */
    fun close() {
        scroller.startScroll(scrollX, 0, -scrollX, 0)
        invalidate()
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scroller.currY)
            invalidate()
        }
    }
}
