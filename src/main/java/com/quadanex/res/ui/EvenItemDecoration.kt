/*
 * Spreads a fixed gap evenly across grid columns, giving every item the same total horizontal
 * offset and a top gap to every row after the first.
 */
package com.quadanex.res.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EvenItemDecoration : RecyclerView.ItemDecoration{

    // 列数目
    private var spanCount: Int = 0
    // item之间的间隔大小
    private var spacing: Int = 0
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount // item column
        // Each item gets left plus right equal to newSpacing; for spanCount 3 and spacing 10,
        // newSpacing is 13 and columns 0, 1, 2 get left/right 10/3, 7/6 and 4/9.
        val newSpacing = (spanCount + 1) * spacing / spanCount
        outRect.left = spacing * (column+1) - column * newSpacing
        outRect.right = newSpacing * (column+1) - (column+1) * spacing

        // 垂直方向的偏移量
        if (position >= spanCount) { // 非第一行
            outRect.top = spacing
        }
    }

    constructor(spanCount: Int, spacing: Int) : super() {
        this.spanCount = spanCount
        this.spacing = spacing
    }
}
