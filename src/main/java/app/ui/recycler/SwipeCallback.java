/*
 * Receives a swiped view holder together with the direction of its swipe.
 */
package app.ui.recycler;

import androidx.recyclerview.widget.RecyclerView;

public interface SwipeCallback {
    void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);
}
