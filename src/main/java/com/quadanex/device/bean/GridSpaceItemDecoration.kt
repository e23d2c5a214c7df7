/*
 * Spaces the cells of a grid RecyclerView so that every gap between columns equals spacing and the
 * outer edges get none. Every row except the first gets topSpacing above it.
 */
package com.quadanex.device.bean

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 描述　:宫格RecyclerView divider
 */

class GridSpaceItemDecoration(
    private var spanCount: Int,
    private var topSpacing:Int,
    private var spacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // With spanCount 2 and spacing 10: column 0 gets left 0 and right 10 - 10/2 = 5, and
        // column 1 gets left 5 and right 10 - 20/2 = 0, so the gap between them is 10.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount

        if (position >= spanCount) {
            outRect.top = topSpacing
            // 第一行不设置 top
        }
    }
}
