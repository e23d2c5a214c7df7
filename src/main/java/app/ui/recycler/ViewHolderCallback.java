/*
 * Lets implementers decide whether one holder may drop over another, and react when a holder is
 * released.
 */
package app.ui.recycler;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderCallback {
    boolean canDropOver(RecyclerView.ViewHolder current, RecyclerView.ViewHolder target);

    void onHolderReleased(RecyclerView.ViewHolder holder);
}
