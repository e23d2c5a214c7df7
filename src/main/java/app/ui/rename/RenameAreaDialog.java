/*
 * Full-screen dialog listing seven room names from string resources as a single-choice list.
 * Tapping a row checks only that row, records its index and tells the item-select listener; the
 * back and save icons call their own listeners, and save receives the recorded index with its
 * name. Listeners are optional, set after construction, and each click checks for null before
 * calling.
 */
package app.ui.rename;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.quadanex.maps.R;
import com.quadanex.maps.bean.RoomNameBean;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.RoomNameAdapter;

public class RenameAreaDialog extends Dialog {

    private String[] roomNames;
    private List<RoomNameBean> rooms = new ArrayList<>();
    /**
     * Starts at 0 and changes only on a row tap, so saving before any tap reports index 0 and the
     * first name.
     */
    private int selectedIndex;
    private String selectedName;
    private Window window;
    /**
     * May be null; the click handlers test each listener before use, so unset listeners make those
     * taps do nothing.
     */
    private OnItemSelectListener itemSelectListener;
    private OnBackListener backListener;
    private OnSaveListener saveListener;

    public RenameAreaDialog(Activity activity) {
        super(activity, R.style.Theme_Light_Dialog);
        //初始化view和点击事件
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with a null parent because the window, not a view group, hosts it.
        View view = inflater.inflate(R.layout.dialog_rename_area, null);
        window = getWindow();
        window.setContentView(view);

        // 获得window窗口的属性
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置窗口宽度为充满全屏
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置窗口高度为充满全屏
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // 将属性设置给窗口
        window.setAttributes(params);
        // Both outside touches and the back key dismiss the dialog without calling the back
        // listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Order matters: list rows and the save callback both index this array, so rows must stay
        // in step with rooms.
        roomNames = new String[7];
        roomNames[0] = activity.getString(R.string.settings_map_living_room);
        roomNames[1] = activity.getString(R.string.settings_map_bedroom);
        roomNames[2] = activity.getString(R.string.settings_map_toilet);
        roomNames[3] = activity.getString(R.string.settings_map_kitchen);
        roomNames[4] = activity.getString(R.string.settings_map_balcony);
        roomNames[5] = activity.getString(R.string.settings_map_default);
        roomNames[6] = activity.getString(R.string.settings_map_custom);

        // Builds one unchecked bean per name, so the adapter shows exactly the seven entries in
        // array order.
        for (int i = 0; i < roomNames.length; i++) {
            RoomNameBean bean = new RoomNameBean();
            bean.setName(roomNames[i]);
            rooms.add(bean);
        }

        ListView rv_room = view.findViewById(R.id.rv_dialog_rename_listView);
        ImageView iv_back = view.findViewById(R.id.iv_rename_back);
        ImageView iv_save = view.findViewById(R.id.iv_rename_save);
        RoomNameAdapter adapter = new RoomNameAdapter(activity, rooms);
        rv_room.setAdapter(adapter);
        rv_room.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every row and then checks only the tapped one, keeping a single
                // selection; e.g. tapping position 3 leaves just the fourth bean checked and sets
                // selectedIndex to 3.
                for (int i = 0; i < rooms.size(); i++) {

                    RoomNameBean bean = rooms.get(i);
                    bean.setCheck(false);

                    if (position == i) {
                        bean.setCheck(true);
                        selectedName = rooms.get(position).getName();
                        selectedIndex = position;
                    }
                }

                // Needed so the list redraws the check marks changed in the loop above.
                adapter.notifyDataSetChanged();

                if (itemSelectListener != null)
                    itemSelectListener.onItemSelected(selectedIndex);
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null)
                backListener.onBack();
            }
        });

        iv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the name from roomNames by index rather than the bean, which match because
                // beans were built from the array in order.
                if (saveListener !=null)
                saveListener.onSave(selectedIndex, roomNames[selectedIndex]);
            }
        });

    }


    public static interface OnItemSelectListener {
        void onItemSelected(int position);
    }
    public static interface OnBackListener {
        void onBack();
    }
    public static interface OnSaveListener {
        void onSave(int position,String name);
    }


    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void setOnItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }
    public void setOnBackListener(OnBackListener backListener) {
        this.backListener = backListener;
    }
    public void setOnSaveListener(OnSaveListener saveListener) {
        this.saveListener = saveListener;
    }
}
