/*
 * Builds a bottom-anchored, full-width dialog with a title, message, text input and two buttons,
 * configured through chained setters after build(). build() inflates the layout, creates the
 * Dialog and caches the views every setter reads, so it must run before any of them. The input
 * field clears itself when its right-hand drawable is tapped, and getInput returns its trimmed
 * text. show, dismissDialog and the button clicks skip the window call while the activity is
 * finishing.
 */
package dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadanex.res.R;

public class BottomInputDialog {

    private TextView dialog_text_title;
    private LinearLayout dialog_text_message_layout;
    private Activity activity;
    private TextView dialog_text_message;
    private TextView dialog_negative_button;
    /**
     * Stored so setNegativeButton can make the negative button's card visible; the positive card
     * is looked up but not stored.
     */
    private View dialog_negative_cardview;
    private TextView dialog_positive_button;
    private Dialog dialog;
    private boolean topActivityCheck = true;
    /**
     * Filled by setInput and setHint, read by getInput and by the clear-on-tap touch listener.
     */
    private EditText dialog_edit_text;
    private InputDialogListener listener;

    public interface InputDialogListener {
        void dismiss();

        void onShow2();
    }

    public BottomInputDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * The touch listener below returns false without calling performClick, which is what this lint
     * warning concerns.
     */
    @SuppressLint("ClickableViewAccessibility")
    public BottomInputDialog build() {
        // 获取Dialog布局
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_robot_bottom, null);

        RelativeLayout layout_bg = (RelativeLayout) view.findViewById(R.id.layout_bg);

        // 获取自定义Dialog布局中的控件
        dialog_text_title = (TextView) view.findViewById(R.id.dialog_text_title);
        dialog_text_message_layout = (LinearLayout) view.findViewById(R.id.dialog_text_message_layout);
        dialog_text_message = (TextView) view.findViewById(R.id.dialog_text_message);
        dialog_negative_button = (TextView) view.findViewById(R.id.dialog_negative_button);
        dialog_negative_cardview = view.findViewById(R.id.dialog_negative_cardview);
        view.findViewById(R.id.dialog_positive_cardview);
        dialog_positive_button = (TextView) view.findViewById(R.id.dialog_positive_button);

        dialog_edit_text = (EditText) view.findViewById(R.id.dialog_edit_text);


        // 定义Dialog布局和参数
        dialog = new Dialog(activity, R.style.MyDialog);
        Window window = dialog.getWindow();
        // Clearing the decor view padding lets the MATCH_PARENT width reach both screen edges.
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


        dialog_edit_text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right
                // drawable that acts as the clear control.
                Drawable drawable = dialog_edit_text.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                //如果不是抬起事件，不再处理
                if (motionEvent.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // A release counts as on the drawable when x lies within its intrinsic width
                // inside the right padding; e.g. width 600, right padding 20, drawable 48 gives a
                // threshold of 532, so x 540 clears the text and x 500 does not.
                if (motionEvent.getX() > dialog_edit_text.getWidth()
                        - dialog_edit_text.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    dialog_edit_text.setText("");
                }
                // Returning false leaves the event to the EditText, so its normal touch handling
                // still runs after clearing.
                return false;
            }
        });

        return this;
    }

    /**
     * 关闭Dialog
     */
    public void dismissDialog() {
        // Skips dismissal when the activity is finishing, since the dialog's window is attached to
        // it.
        if (activity != null && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    public String getInput(){
        // Leading and trailing whitespace is removed, so an input of only spaces comes back as an
        // empty string.
        return dialog_edit_text.getText().toString().trim();
    }

    public boolean isShowing(){
        return dialog.isShowing();
    }

    /**
     * 判断存在的activity是不是要显示的
     *
     * @return true  包含
     * false 不包含
     */
    public boolean isTopActivity(String cmdName, Context context) {
        ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Reads only the top running task and does a substring test on its class name, so
        // MainActivity matches a.b.MainActivity.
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


    public BottomInputDialog setInput(String input){
        dialog_edit_text.setVisibility(View.VISIBLE);
        // input must not be null; text longer than 16 characters is cut to its first 16, e.g. a
        // 20-character string keeps indexes 0 to 15.
        if (input.length()>16){
            input = input.substring(0,16);
        }
        dialog_edit_text.setText(input);
        // Puts the cursor after the prefilled text; for empty input the call is skipped.
        if (!TextUtils.isEmpty(input)){
            dialog_edit_text.setSelection(input.length());
        }
        return this;
    }


    public BottomInputDialog setHint(String hint){
        dialog_edit_text.setVisibility(View.VISIBLE);
        dialog_edit_text.setHint(hint);
        return this;
    }

    /**
     * 设置提示信息
     */
    public BottomInputDialog setMessage(String message) {
        dialog_text_message_layout.setVisibility(View.VISIBLE);
        dialog_text_message.setText(message);
        return this;
    }

    /**
     * 设置取消按钮
     */
    public BottomInputDialog setNegativeButton(String strNegative, final View.OnClickListener negativeListener) {
        // The negative button's card is shown only once this setter is called.
        dialog_negative_cardview.setVisibility(View.VISIBLE);
        dialog_negative_button.setText(strNegative);
        dialog_negative_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then calls the caller's listener if one was given.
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
    public BottomInputDialog setPositiveButton(final String strPositive, final View.OnClickListener positiveListener) {
        // Delegates with dognot set to true, so a plain positive button closes the dialog after
        // its listener runs.
        return setPositiveButtonAndDismiss(strPositive, positiveListener, true);
    }

    public BottomInputDialog setPositiveButtonAndDismiss(String strPositive, final View.OnClickListener positiveListener, boolean dognot) {
        dialog_positive_button.setText(strPositive);
        final boolean no = dognot;
        dialog_positive_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here the listener runs before dismissal, so while it runs isShowing still
                // returns true; dognot false keeps the dialog open afterwards.
                if (positiveListener != null) {
                    positiveListener.onClick(view);
                }
                if (no) {
                    if (activity != null && !activity.isFinishing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
        return this;
    }

    /**
     * 设置标题
     */
    public BottomInputDialog setTitle(String title) {
        // The title view is made visible only when a title is set through this method.
        dialog_text_title.setVisibility(View.VISIBLE);
        dialog_text_title.setText(title);
        return this;
    }

    //显示dialog
    public void show() {
        if (activity != null && !activity.isFinishing()) {
            // The foreground check applies only when topActivityCheck is false on API 28 or later;
            // then the dialog shows only if this activity's simple name occurs in the top task's
            // class name.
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
