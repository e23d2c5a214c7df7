/*
 * Shows string labels in a ListView whose rows fade with distance from selected, an index this
 * class keeps itself instead of using the ListView's own selection. Taps and setSelection both
 * update selected and refresh the adapter, so each row recomputes its alpha. Only taps call the
 * listener.
 */
package com.quadanex.res.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView

/**
 * A wheel of labels: the selected label is drawn fully opaque, its neighbours fade by alphaGradual per row.
 * Tapping a label selects it and reports it to the selected listener.
 */
class CycleWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ListView(context, attrs) {

    class CycleWheelViewException(message: String) : Exception(message)

    fun interface WheelItemSelectedListener {
        fun onItemSelected(position: Int, label: String)
    }

    private val labels = mutableListOf<String>()
    private var selected = 0
    private var alphaGradual = 0.7f
    private var wheelSize = 5
    private var listener: WheelItemSelectedListener? = null

    private val labelAdapter = object : BaseAdapter() {
        override fun getCount() = labels.size
        override fun getItem(position: Int) = labels[position]
        override fun getItemId(position: Int) = position.toLong()
        // Reuses convertView when it is a TextView; new rows are a fixed 120 px tall.
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val text = (convertView as? TextView) ?: TextView(context).apply {
                gravity = Gravity.CENTER
                layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120)
            }
            text.text = labels[position]
            var alpha = 1f
            // Alpha is alphaGradual raised to the row's distance from selected. At 0.7, the
            // selected row gets 1, its neighbours 0.7 and rows two away 0.49.
            repeat(Math.abs(position - selected)) { alpha *= alphaGradual }
            text.alpha = alpha
            return text
        }
    }

    init {
        adapter = labelAdapter
        setOnItemClickListener { _, _, position, _ ->
            selected = position
            labelAdapter.notifyDataSetChanged()
            listener?.onItemSelected(position, labels[position])
        }
    }

    override fun setSelection(position: Int) {
        selected = position
        labelAdapter.notifyDataSetChanged()
        // Puts the selected row mid-window. With wheelSize 5, position 7 scrolls row 5 to the top,
        // two rows above it; positions 0 and 1 clamp to 0.
        super.setSelection(Math.max(0, position - wheelSize / 2))
    }

    fun getSelection(): Int = selected

    fun setLabels(labels: List<String>) {
        this.labels.clear()
        this.labels.addAll(labels)
        labelAdapter.notifyDataSetChanged()
    }

    fun setAlphaGradual(alphaGradual: Float) {
        this.alphaGradual = alphaGradual
        labelAdapter.notifyDataSetChanged()
    }

    @Throws(CycleWheelViewException::class)
    fun setWheelSize(wheelSize: Int) {
        // Only odd sizes of 3 or more pass: 1 and 4 throw, while 3 and 7 are kept. The new size is
        // used only by later setSelection calls.
        if (wheelSize < 3 || wheelSize % 2 == 0) {
            throw CycleWheelViewException("Wheel Size Error , Must be 3,5,7,9...")
        }
        this.wheelSize = wheelSize
    }

    fun setOnWheelItemSelectedListener(listener: WheelItemSelectedListener?) {
        this.listener = listener
    }
}
