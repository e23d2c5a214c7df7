/*
 * Builds a pull-to-refresh header in code: a spinner centred in a full-width row. Its visibility
 * is set only by the refresh layout's callbacks. onStateChanged shows it in every state but None,
 * and onFinish hides it.
 */
package com.quadanex.res.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * 下拉刷新头: a spinner shown while the list is pulled and while it refreshes.
 */
class RefreshLottieHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleComponent(context, attrs, defStyleAttr), RefreshHeader {

    private val progressView = ProgressBar(context)

    init {
        // Sizes are dp converted to pixels: at density 2.0 the spinner is 80 px square and the row
        // is 120 px tall.
        val size = (40 * resources.displayMetrics.density).toInt()
        val container = LinearLayout(context)
        container.gravity = Gravity.CENTER
        container.addView(progressView, LinearLayout.LayoutParams(size, size))
        addView(container, RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (60 * resources.displayMetrics.density).toInt()))
        // Hidden until the first state change; INVISIBLE still keeps its space in the row.
        progressView.visibility = View.INVISIBLE
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        progressView.visibility = if (newState == RefreshState.None) View.INVISIBLE else View.VISIBLE
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        progressView.visibility = View.INVISIBLE
        return 0
    }
}
