/*
 * Shows a bottom, full-screen volume picker offering six levels from 0 to 100 in steps of 20, both
 * as a checkable list and as a wheel. The constructor builds the whole UI and turns the incoming
 * volume value into its step index. List clicks and wheel scrolls both mark one entry checked in
 * the shared volumes list and report to the item listener, while only the wheel updates the value
 * handed to the confirm listener. The cancel and confirm buttons only call their optional
 * listeners; tapping the top layout dismisses.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadanex.res.R;
import com.quadanex.res.bean.VolumeBean;
import com.quadanex.res.ui.CycleWheelView;

import java.util.ArrayList;
import java.util.List;

import adapter.VolumeAdapter;
import com.quadanex.common.utils.LogUtils;

public class VolumeDialog extends Dialog {

    private Window w;
    private List<VolumeBean> volumes = new ArrayList<>();
    private ItemListener itemListener;
    private CycleWheelView mCycleWheelView;
    /**
     * Holds twice the last wheel position (0 to 10) and is what the confirm button reports; it
     * stays 0 until the wheel reports a selection.
     */
    private int cyclePosition;
    /**
     * Starts as the volume value passed in and is overwritten with its step index when it equals
     * one of the six steps, e.g. 60 becomes 3.
     */
    private int setVolumeCfg;
    private CancelListener cancelListener;
    private ConfirmListener confirmListener;

    public VolumeDialog(Activity context, int setVolumeCfg) {
        super(context, R.style.Theme_Light_Dialog);
        this.setVolumeCfg = setVolumeCfg;
        LogUtils.log("设备音量值  " + this.setVolumeCfg);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_set_robot_volume, null);
        w = this.getWindow();
        //设置Dialog位于屏幕底部并且水平充满屏幕
        w.setGravity(Gravity.BOTTOM);
        // The content is set on the window before findViewById further down, which searches this
        // content for the wheel view.
        w.setContentView(view);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        //设置Dialog的属性
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        w.setAttributes(lp);
        //点击除了Dialog之外的区域，Dialog消失
        this.setCanceledOnTouchOutside(true);
        //按返回键时，Dialog消失
        this.setCancelable(true);
        // 音量均匀化显示
        int[] nums = {0, 20, 40, 60, 80, 100};
        for (int i = 0; i < nums.length; i++) {
            VolumeBean volume = new VolumeBean();
            volume.setSound(nums[i]);
            LogUtils.log("设备音量值  " + this.setVolumeCfg);
            // Compares against the parameter, which keeps the original volume; a value between
            // steps, such as 50, checks no entry and stays 50 as the wheel selection below.
            if (nums[i] == setVolumeCfg) {
                this.setVolumeCfg = i;
                volume.setChecked(true);
            }
            volumes.add(volume);
        }
        RelativeLayout layout = view.findViewById(R.id.dialog_house_top_layout);

        ListView dialogSetVoiceListView = (ListView) view.findViewById(R.id.dialog_set_voice_listView);
        TextView dialogNegativeButtonPlan = (TextView) view.findViewById(R.id.dialog_negative_button_plan);
        TextView dialogPositiveButtonPlan = (TextView) view.findViewById(R.id.dialog_positive_button_plan);
        VolumeAdapter adapter = new VolumeAdapter(context, volumes);
        dialogSetVoiceListView.setAdapter(adapter);
        dialogSetVoiceListView.setOnItemClickListener((parent, view1, position, id) -> onItemClick(adapter, parent, view1, position, id));
        dialogNegativeButtonPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
        dialogPositiveButtonPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm(cyclePosition);
                }
            }
        });
        // Tapping the top area closes the dialog without calling the cancel listener.
        layout.setOnClickListener(view1 -> onCancelClick(view1));
        mCycleWheelView = findViewById(R.id.cycleWheelView);
        List<String> labels = new ArrayList<>();
        // Labels 0, 20 up to 100 line up index for index with nums above, so a wheel position and
        // the list row at that index name the same step.
        for (int i = 0; i <= 5; i++) {
            labels.add(i * 20 + "");
        }
        // The selection is the step index worked out in the loop above.
        mCycleWheelView.setSelection(this.setVolumeCfg);
        mCycleWheelView.setLabels(labels);
        mCycleWheelView.setAlphaGradual(0.5f);
        try {
            // setWheelSize may throw CycleWheelViewException; it is only printed, and construction
            // continues.
            mCycleWheelView.setWheelSize(5);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }

        mCycleWheelView.setOnWheelItemSelectedListener((position, label) -> onWheelSelected(adapter, position, label));
    }

    private void onItemClick(VolumeAdapter adapter, AdapterView<?> parent, View view, int position, long id) {
        // Unchecks every entry and checks the one at position, so one row is checked before the
        // adapter redraws.
        for (int i = 0; i < volumes.size(); i++) {
            VolumeBean volume = volumes.get(i);
            volume.setChecked(false);
            if (position == i) {
                volume.setChecked(true);
                volumes.get(position).getSound();
            }
        }
        adapter.notifyDataSetChanged();
        if (itemListener != null) {
            // Reports position * 2, e.g. row 3 (60) reports 6, and the label is String.valueOf of
            // the VolumeBean; this path leaves cyclePosition unchanged, so confirm still reports
            // the last wheel value.
            itemListener.onItemSelected(position * 2, String.valueOf(volumes.get(position)));
        }
    }

    private void onWheelSelected(VolumeAdapter adapter, int position, String label) {
        for (int i = 0; i < volumes.size(); i++) {
            VolumeBean volume = volumes.get(i);
            volume.setChecked(false);
            if (position == i) {
                volume.setChecked(true);
                volumes.get(position).getSound();
            }
        }
        adapter.notifyDataSetChanged();
        // Same scale as the list callback, e.g. wheel position 5 (label 100) stores 10 for the
        // confirm button.
        cyclePosition = position * 2;
        if (itemListener != null) {
            itemListener.onItemSelected(position * 2, label);
        }
    }

    private void onCancelClick(View view) {
        // Dismisses directly, without notifying the cancel listener.
        dismiss();
    }

    public interface ItemListener {
        void onItemSelected(int position, String label);
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface CancelListener {
        void onCancel();
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public interface ConfirmListener {
        void onConfirm(int position);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

}
