// Stands in for Android-PickerView (com.contrarywind), which no registry here serves.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;

/**
 * A dialog with one wheel per selected field (hours and minutes here) and cancel/submit buttons; submit hands the
 * chosen time to the builder's listener. The wheels and buttons carry the tags "hour", "min", "cancel", "submit".
 */
public class TimePickerView {
    private final TimePickerBuilder options;
    private final Dialog dialog;
    private final FrameLayout container;
    private final NumberPicker hour;
    private final NumberPicker minute;
    private final Calendar calendar = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        // The picker is always a Dialog, whatever isDialog says. The library instead adds a picker
        // that is not a dialog to the activity's window.
        dialog = new Dialog(options.context);
        dialog.setCancelable(options.cancelable);
        container = new FrameLayout(options.context);
        container.setBackgroundColor(options.bgColor);
        LinearLayout content = new LinearLayout(options.context);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(options.context);
        bar.setBackgroundColor(options.titleBgColor);
        Button cancel = new Button(options.context);
        cancel.setText(android.R.string.cancel);
        cancel.setTag("cancel");
        TextView title = new TextView(options.context);
        title.setText(options.titleText);
        title.setTextColor(options.titleColor);
        title.setTextSize(options.titleSize);
        title.setGravity(Gravity.CENTER);
        Button submit = new Button(options.context);
        submit.setText(android.R.string.ok);
        submit.setTag("submit");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        content.addView(bar);
        LinearLayout wheels = new LinearLayout(options.context);
        hour = wheel(0, 23, "hour");
        minute = wheel(0, 59, "min");
        // Only the hour and minute flags build a wheel here. The library also builds year, month,
        // day and second wheels from the same type array.
        if (options.type.length > 3 && options.type[3]) wheels.addView(hour);
        if (options.type.length > 4 && options.type[4]) wheels.addView(minute);
        content.addView(wheels);
        container.addView(content);
        dialog.setContentView(container);
        // With no date set, the wheels start at 00:00 and the calendar holds the time of
        // construction. The library starts its wheels at the current time.
        if (options.date != null) setDate(options.date);
        cancel.setOnClickListener(v -> {
            if (options.cancelListener != null) options.cancelListener.onClick(v);
            dismiss();
        });
        submit.setOnClickListener(v -> {
            if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(getTime(), v);
            dismiss();
        });
    }

    private NumberPicker wheel(int min, int max, String tag) {
        NumberPicker picker = new NumberPicker(options.context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setTag(tag);
        return picker;
    }

    public void setDate(Calendar date) {
        calendar.setTime(date.getTime());
        hour.setValue(date.get(Calendar.HOUR_OF_DAY));
        minute.setValue(date.get(Calendar.MINUTE));
    }

    private Date getTime() {
        Calendar picked = (Calendar) calendar.clone();
        picked.set(Calendar.HOUR_OF_DAY, hour.getValue());
        picked.set(Calendar.MINUTE, minute.getValue());
        picked.set(Calendar.SECOND, 0);
        return picked.getTime();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
