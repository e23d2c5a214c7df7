/*
 * Declares public handles for the clean-config dialog's close icon, its power and water-level tab
 * strips, and their labels. A subclass finds the views and supplies them through the protected
 * constructor, together with the binding component, the root and the observed-field count.
 */
package com.quadanex.control.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public abstract class FragmentCleanConfigDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imClose;

    @NonNull
    public final PageNavigationView pnvPowerTab;

    @NonNull
    public final PageNavigationView pnvWaterLvTab;

    @NonNull
    public final TextView txtPowerName;

    @NonNull
    public final TextView txtWaterLvName;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observed-field slots;
     * FragmentCleanConfigDialogBindingImpl passes 0.
     */
    protected FragmentCleanConfigDialogBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout flWaterTitleContent, ImageView imClose,
            ImageView ivModeEdge, ImageView ivModeSpot, LinearLayout llModeEdge,
            LinearLayout llModeSpot, PageNavigationView pnvPowerTab, PageNavigationView pnvWaterLvTab,
            TextView tvModeEdge, TextView tvModeSpot, TextView txtPowerName,
            TextView txtWaterLvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imClose = imClose;
        this.pnvPowerTab = pnvPowerTab;
        this.pnvWaterLvTab = pnvWaterLvTab;
        this.txtPowerName = txtPowerName;
        this.txtWaterLvName = txtWaterLvName;
    }
}
