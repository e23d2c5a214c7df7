/*
 * RecyclerView view holder that finds child views by id once and caches them, so rebinding the
 * same row skips repeated findViewById walks.
 */
package com.github.jdsjlzx.view;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SuperViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> viewCache = new SparseArray<>();

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T getView(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id is cached as null, so the lookup repeats on every call.
            viewCache.put(viewId, view);
        }

        return (T) view;
    }
}
