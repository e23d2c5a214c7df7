/*
 * Supplies swipe and movement flag values for each view holder in a RecyclerView.
 */
package app.ui.recycler;

import androidx.recyclerview.widget.RecyclerView;

public interface DragFlagProvider {
    int getSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
