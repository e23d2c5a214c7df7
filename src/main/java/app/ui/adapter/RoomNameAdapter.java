/*
 * Backs a ListView of room beans. Each row shows the room's name, plus an on or off tick drawable
 * chosen by the bean's check flag. The adapter reads the list it was given, so the rows follow
 * that list's current contents whenever they are rebuilt.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadanex.maps.R;
import com.quadanex.maps.bean.RoomNameBean;

import java.util.List;

/**
 * The rename dialog's list: one row per room name, with a tick on the checked one.
 */
public class RoomNameAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<RoomNameBean> rooms;

    public RoomNameAdapter(Activity activity, List<RoomNameBean> rooms) {
        this.activity = activity;
        this.rooms = rooms;
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public RoomNameBean getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a row slot, not a room.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row gets both its name and its tick set again, so nothing from the room it
        // showed before carries over.
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.item_room_name_list, parent, false);
        RoomNameBean room = rooms.get(position);
        ((TextView) view.findViewById(R.id.tv_room_name)).setText(room.getName());
        ((ImageView) view.findViewById(R.id.iv_room_check)).setImageResource(
                room.isCheck() ? R.drawable.maps_tick_on : R.drawable.maps_tick_off);
        return view;
    }
}
