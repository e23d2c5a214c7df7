/*
 * Backs a popup list with one row per name and marks the row at selectedPos as selected and in
 * bold. A selectedPos outside the list, such as -1, leaves every row plain.
 */
package adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.quadanex.login.R

/**
 * The rows of the tenant popup; the row at selectedPos is shown selected (bold).
 */
class ServerPopupAdapter(
    private val context: Context,
    private val names: List<String>,
    private val selectedPos: Int
) : BaseAdapter() {

    override fun getCount(): Int = names.size

    override fun getItem(position: Int): String = names[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled convertView is reused as is, since the adapter reports one view type.
        // attachToRoot false leaves adding the row to the list.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.popup_item_server, parent, false)
        val name = view.findViewById<TextView>(R.id.tv_popup_server_name)
        name.text = names[position]
        // The selected flag and the typeface are both set on every bind, so a recycled row never
        // keeps the last row's state.
        name.isSelected = position == selectedPos
        name.typeface = if (position == selectedPos) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        return view
    }
}
