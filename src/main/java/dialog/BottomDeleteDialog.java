/*
 * Builds a bottom-anchored, full-width confirmation dialog from a fixed layout, with a message and
 * two buttons filled in through chained setters. build() must run first: it inflates the layout,
 * creates the Dialog and stores the views that setMessage, the button setters, show and
 * dismissDialog all use, so calling any of them earlier fails on a null field. Button clicks
 * dismiss the dialog only while the hosting activity is not finishing. Show and dismiss events are
 * forwarded to the optional listener.
 */
package dialog;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadanex.res.R;

public class BottomDeleteDialog {

    private LinearLayout dialog_text_message_layout;
    private Activity activity;
    private TextView dialog_text_message;
    private TextView dialog_negative_button;
    private TextView dialog_positive_button;
    private Dialog dialog;
    /**
     * When true, show() skips the foreground-task check and shows the dialog directly; only a
     * false value on API 28 and above routes through isTopActivity.
     */
    private boolean topActivityCheck = true;
    /**
     * The dismiss and show callbacks created in build() read this field when each event fires, and
     * do nothing while it is null.
     */
    private DeleteDialogListener listener;

    public interface DeleteDialogListener {
        void dismiss();
        void onShow2();
    }

    public BottomDeleteDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Call once before any other method; it returns this so setters can be chained, e.g. new
     * BottomDeleteDialog(a).build().setMessage(m).show().
     */
    public BottomDeleteDialog build() {
        // 获取Dialog布局
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_robot_delete_bottom, null);

        // 获取自定义Dialog布局中的控件
        TextView dialog_text_title = (TextView) view.findViewById(R.id.dialog_text_title);
        dialog_text_message_layout = (LinearLayout) view.findViewById(R.id.dialog_text_message_layout);
        dialog_text_message = (TextView) view.findViewById(R.id.dialog_text_message);
        dialog_negative_button = (TextView) view.findViewById(R.id.dialog_negative_button);
        view.findViewById(R.id.dialog_negative_cardview);
        view.findViewById(R.id.dialog_positive_cardview);
        dialog_positive_button = (TextView) view.findViewById(R.id.dialog_positive_button);

        // 定义Dialog布局和参数
        dialog = new Dialog(activity, R.style.MyDialog);
        Window window = dialog.getWindow();
        // Clearing the decor view padding lets the MATCH_PARENT width set below reach both screen
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;    // 底部
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;    // 宽度填充屏幕
        lp.horizontalMargin = 0;        // 左右不留边距
        window.setAttributes(lp);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if(listener!=null){
                    listener.dismiss();
                }
            }
        });

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if(listener!=null){
                    listener.onShow2();
                }
            }
        });

        dialog.setContentView(view);
        return this;
    }

    /**
     * 关闭Dialog
     */
    public void dismissDialog() {
        // Skips dismissal when the activity is finishing, since the dialog's window is attached to
        // that activity.
        if (activity != null && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    /**
     * 判断存在的activity是不是要显示的
     *
     * @return true  包含
     * false 不包含
     */
    public boolean isTopActivity(String cmdName, Context context) {
        // Reads only the single top running task and tests whether its top activity's class name
        // contains cmdName as a substring, so the simple name MainActivity matches
        // a.b.MainActivity.
        ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo info = manager.getRunningTasks(1).get(0);
        //类名
        String className = info.topActivity.getClassName();
        //包名
        String packageName = info.topActivity.getPackageName();
        if (className.contains(cmdName)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置提示信息
     */
    public BottomDeleteDialog setMessage(String message) {
        dialog_text_message_layout.setVisibility(View.VISIBLE);
        dialog_text_message.setText(message);
        return this;
    }

    /**
     * 设置取消按钮
     */
    public BottomDeleteDialog setNegativeButton(String strNegative, final View.OnClickListener negativeListener) {
        dialog_negative_button.setText(strNegative);
        // The wrapper dismisses first and then calls the caller's listener; a null listener makes
        // the button just close the dialog.
        dialog_negative_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                if (negativeListener != null) {
                    negativeListener.onClick(view);
                }
            }
        });
        return this;
    }

    /**
     * 设置确定按钮
     */
    public BottomDeleteDialog setPositiveButton(final String strPositive, final View.OnClickListener positiveListener) {
        // Delegates with dognot set to true, so a plain positive button always closes the dialog
        // before its listener runs.
        return setPositiveButtonAndDismiss(strPositive, positiveListener, true);
    }

    public BottomDeleteDialog setPositiveButtonAndDismiss(String strPositive, final View.OnClickListener positiveListener, boolean dognot) {
        dialog_positive_button.setText(strPositive);
        final boolean no = dognot;
        dialog_positive_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When dognot is false the dialog stays open and only the listener runs; when true
                // it is dismissed first, under the same finishing-activity guard as dismissDialog.
                if (no) {
                    if (activity != null && !activity.isFinishing()) {
                        dialog.dismiss();
                    }
                }
                if (positiveListener != null) {
                    positiveListener.onClick(view);
                }
            }
        });
        return this;
    }

    //显示dialog
    public void show() {
        if (activity != null && !activity.isFinishing()) {
            // The foreground check applies only when topActivityCheck is false and the device runs
            // API 28 or later; then the dialog appears only if this activity's simple class name
            // occurs in the top task's activity class name.
            if (!topActivityCheck && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (isTopActivity(activity.getClass().getSimpleName(), activity)) {
                    dialog.show();
                }
            } else {
                dialog.show();
            }
        }
    }

}
