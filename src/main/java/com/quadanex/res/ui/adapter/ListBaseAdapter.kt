/*
 * Generic RecyclerView adapter base that inflates the layout from getLayoutId for each row and
 * hands binding to subclasses. Full binds go to onBindItem, and binds that carry payloads go to
 * onPartialBind. Items are a list reference set by setItems, and subclasses report row events
 * through the shared eventListener.
 */
package com.quadanex.res.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.jdsjlzx.view.SuperViewHolder

abstract class ListBaseAdapter<T>(context: Context?) : RecyclerView.Adapter<SuperViewHolder>() {

    private var inflater: LayoutInflater? = LayoutInflater.from(context)
    private var data: List<T> = ArrayList()
    protected var eventListener: ItemEventListener? = null

    interface ItemEventListener {
        fun onSwitchChanged(isChecked: Boolean)
        fun onItemClick(position: Int)
        fun onDeleteClick(position: Int, holder: SuperViewHolder?)
    }

    fun setListener(listener: ItemEventListener) {
        this.eventListener = listener
    }

    /**
     * Only swaps the reference and sends no change notification, so the caller must notify the
     * adapter afterwards; getItemCount then follows the new list's size.
     */
    fun setItems(items: List<T>) {
        data = items
    }

    fun getItems(): List<T> = data

    override fun onBindViewHolder(holder: SuperViewHolder, position: Int) {
        onBindItem(holder, position)
    }

    /**
     * An empty payload list means a full rebind through onBindItem. Otherwise only onPartialBind
     * runs, and it does nothing unless a subclass overrides it.
     */
    override fun onBindViewHolder(holder: SuperViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            onPartialBind(holder, position, payloads)
        }
    }

    abstract fun onBindItem(holder: SuperViewHolder, position: Int)

    open fun onPartialBind(holder: SuperViewHolder, position: Int, payloads: List<Any>) = Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuperViewHolder =
        SuperViewHolder(inflater!!.inflate(getLayoutId(), parent, false))

    abstract fun getLayoutId(): Int

    override fun getItemCount(): Int = data.size
}
