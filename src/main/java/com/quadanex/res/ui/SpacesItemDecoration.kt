/*
 * Adds half-gap side offsets between grid or staggered-grid columns and a full gap below every
 * item. The column comes from the item's layout params span index, so with spanCount other than 1
 * the layout manager must be one of these two.
 */
package com.quadanex.res.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * @param spanCount：列数
 * @param spacing：偏差值
 */
class SpacesItemDecoration : RecyclerView.ItemDecoration{

    private var spacing: Int = 0
    private var spanCount: Int = 0
    constructor(spanCount: Int, spacing: Int) : super() {
        this.spacing = spacing
        this.spanCount = spanCount
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val column: Int
        if (spanCount != 1) { //说明是grid或瀑布流
            val params = view.layoutParams
            if (parent.layoutManager is StaggeredGridLayoutManager) {
                column = (params as StaggeredGridLayoutManager.LayoutParams).spanIndex
            } else {
                column = (params as GridLayoutManager.LayoutParams).spanIndex
            }
            // With spanCount 3 and spacing 10, column 0 gets right 5, column 2 gets left 5, and
            // column 1 gets 5 on both sides, making each inner gap 10.
            val c = spanCount - column
            if (c == spanCount) { //首列
                outRect.right = spacing / 2
            } else if (c == 1) { //末列
                outRect.left = spacing / 2
            } else { //中间列
                outRect.left = spacing / 2
                outRect.right = spacing / 2
            }
        }
        // Also applies with spanCount 1, where no side offsets are added.
        outRect.bottom = spacing
    }
}
