/*
 * Backs a single-choice list with one CheckedTextView per VolumeBean, showing its sound value with
 * a percent sign.
 */
package adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import com.quadanex.res.bean.VolumeBean

/**
 * The volume dialog's list: one checkable row per volume step, labelled in percent.
 */
class VolumeAdapter(private val activity: Activity, private val volumes: List<VolumeBean>) : BaseAdapter() {

    override fun getCount(): Int = volumes.size

    override fun getItem(position: Int): VolumeBean = volumes[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is kept only if it is a CheckedTextView, which is the root of the
        // platform single-choice row inflated otherwise.
        val row = (convertView as? CheckedTextView)
            ?: activity.layoutInflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
        val volume = volumes[position]
        // A sound of 50 shows as "50%".
        row.text = "${volume.sound}%"
        // The check state comes from the bean on every bind, so the chosen volume lives in the
        // list data and not in the row.
        row.isChecked = volume.checked
        return row
    }
}
