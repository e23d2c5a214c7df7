/*
 * Turns a View click into a callback call that also carries a fixed index, so one
 * IndexClickCallback can serve many views and tell them apart by the index given at construction.
 */
package app.click2;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    final IndexClickCallback listener;
    final int index;

    public IndexedClickListener(IndexClickCallback listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        listener.onIndexClick(index, view);
    }

    public interface IndexClickCallback {
        void onIndexClick(int i, View view);
    }
}
