package app.view

/**
 * SetVisibility = if(visible) View.VISIBLE else View.GONE
 * @receiver should be View
 */
fun <T : android.view.View> T.setVisibleOrGone(visible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no layout space.
    visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
}
