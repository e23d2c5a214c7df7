// Stands in for Android-PickerView (com.contrarywind), which no registry here serves: its resource ids, made in the app's res.
package com.bigkoo.pickerview;

public final class R {
    public static final class style {
        public static final int picker_view_slide_anim = com.sc.iot.app330.R.style.picker_view_slide_anim;
    }
}
