/*
 * Forwards a View click to an ItemClickCallback together with the position fixed at construction,
 * so one callback can tell many list items apart.
 */
package app.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener  {
    final int position;
    final ItemClickCallback listener;

    public PositionClickListener(ItemClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        listener.onItemClick(position, v);
    }

    public interface ItemClickCallback {
        /**
         * 点击回调的方法
         *
         * @param position -- 位置
         * @param v -- 当前的View
         */
        void onItemClick(int position, View v);
    }
}
