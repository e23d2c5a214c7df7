// Stands in for Android-PickerView (com.contrarywind), which no registry here serves.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/** Collects a time picker's options; build() makes the picker. */
public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    public boolean[] type = {true, true, true, false, false, false};
    public String titleText = "";
    public boolean isDialog;
    public boolean cancelable = true;
    public Calendar date;
    public View.OnClickListener cancelListener;
    /**
     * All colours start at 0, which is fully transparent, and the picker uses them as they are.
     * The library's picker options start with visible defaults for the wheel text, divider, title
     * bar and background.
     */
    public int titleColor, titleBgColor, bgColor, submitColor, cancelColor, dividerColor, outSideColor, textColorCenter, textColorOut;
    public int titleSize = 18, contentSize = 18;
    public Typeface typeface;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) { this.type = type; return this; }

    public TimePickerBuilder setTitleText(String titleText) { this.titleText = titleText; return this; }

    public TimePickerBuilder isDialog(boolean isDialog) { this.isDialog = isDialog; return this; }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) { this.cancelable = cancelable; return this; }

    public TimePickerBuilder setDate(Calendar date) { this.date = date; return this; }

    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener listener) { this.cancelListener = listener; return this; }

    public TimePickerBuilder setTypeface(Typeface typeface) { this.typeface = typeface; return this; }

    public TimePickerBuilder setTitleSize(int size) { this.titleSize = size; return this; }

    public TimePickerBuilder setContentTextSize(int size) { this.contentSize = size; return this; }

    public TimePickerBuilder setTitleColor(int color) { this.titleColor = color; return this; }

    public TimePickerBuilder setTitleBgColor(int color) { this.titleBgColor = color; return this; }

    public TimePickerBuilder setBgColor(int color) { this.bgColor = color; return this; }

    public TimePickerBuilder setSubmitColor(int color) { this.submitColor = color; return this; }

    public TimePickerBuilder setCancelColor(int color) { this.cancelColor = color; return this; }

    public TimePickerBuilder setDividerColor(int color) { this.dividerColor = color; return this; }

    public TimePickerBuilder setOutSideColor(int color) { this.outSideColor = color; return this; }

    public TimePickerBuilder setTextColorCenter(int color) { this.textColorCenter = color; return this; }

    public TimePickerBuilder setTextColorOut(int color) { this.textColorOut = color; return this; }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
