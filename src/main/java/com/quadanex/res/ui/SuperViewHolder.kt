/*
 * Wraps a non-null item view and exposes a SparseArray for caching views.
 */
package com.quadanex.res.ui

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SuperViewHolder (view: View?) : RecyclerView.ViewHolder(view!!){


   var mViews = SparseArray<View>()


}
