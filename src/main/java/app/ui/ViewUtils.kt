/*
 * Extension helpers for view setup: hiding the soft keyboard for the focused view, configuring a
 * RecyclerView in one call, and giving a Toolbar a title, navigation icon and back handler.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.quadanex.res.R

fun Activity?.hideKeyboard() {
    val activity = this ?: return
    // With no focused view there is no window token to pass, so the call does nothing.
    val focusedView = activity.currentFocus ?: return
    val inputMethodManager = activity.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

fun RecyclerView.setupRecyclerView(
    layoutManger: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>, nestedScrollingEnabled: Boolean = true
) = apply {
    this.layoutManager = layoutManger
    this.setHasFixedSize(true)
    this.adapter = bindAdapter
    this.isNestedScrollingEnabled = nestedScrollingEnabled
}

fun Toolbar.initClose(titleStr: String, navIconRes: Int, onBack: (toolbar: Toolbar) -> Unit) =
    apply {
        findViewById<TextView>(R.id.txt_title).text = titleStr
        this.setNavigationIcon(navIconRes)
        // The listener hands this Toolbar to onBack.
        this.setNavigationOnClickListener { onBack(this) }

    }
