/*
 * Binds the clean config layout to an already inflated view by looking up seven required child
 * views by id, and fails when any of them is absent. bind checks the views in a fixed order and
 * reuses the variable id. After a miss, id therefore still names the view that was not found, and
 * that name goes into the exception message. Only the root LinearLayout is kept, and getRoot
 * returns it.
 */
package com.quadanex.settings.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadanex.settings.R;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public final class LayoutCleanConfigBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Receives every required view, which shows that each one was found, but keeps only rootView.
     */
    private LayoutCleanConfigBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout flWaterTitleContent,
                                     @NonNull PageNavigationView pnvModeTab, @NonNull PageNavigationView pnvPowerLvTab,
                                     @NonNull PageNavigationView pnvWaterTab, @NonNull TextView txtModeName,
                                     @NonNull TextView txtPowerLvName, @NonNull TextView txtWaterName) {
        this.rootView = rootView;
    }

    @NonNull
    public static LayoutCleanConfigBinding bind(@NonNull View rootView) {
        // Each lookup runs only if the one before it succeeded; a null result skips straight to
        // the throw with id still set to that lookup's id.
        int id = R.id.fl_water_title_content;
        LinearLayout flWaterTitleContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (flWaterTitleContent != null) {
            id = R.id.pnv_mode_tab;
            PageNavigationView pnvModeTab = (PageNavigationView) ViewBindings.findChildViewById(rootView, id);
            if (pnvModeTab != null) {
                id = R.id.pnv_power_lv_tab;
                PageNavigationView pnvPowerLvTab = (PageNavigationView) ViewBindings.findChildViewById(rootView, id);
                if (pnvPowerLvTab != null) {
                    id = R.id.pnv_water_tab;
                    PageNavigationView pnvWaterTab = (PageNavigationView) ViewBindings.findChildViewById(rootView, id);
                    if (pnvWaterTab != null) {
                        id = R.id.txt_mode_name;
                        TextView txtModeName = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (txtModeName != null) {
                            id = R.id.txt_power_lv_name;
                            TextView txtPowerLvName = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (txtPowerLvName != null) {
                                id = R.id.txt_water_name;
                                TextView txtWaterName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (txtWaterName != null) {
                                    // The cast of rootView to LinearLayout is not checked first,
                                    // so passing a root of another type throws ClassCastException
                                    // here.
                                    return new LayoutCleanConfigBinding((LinearLayout) rootView, flWaterTitleContent,
                                            pnvModeTab, pnvPowerLvTab, pnvWaterTab, txtModeName, txtPowerLvName,
                                            txtWaterName);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName expands id into its full
        // package:type/entry name for the message, and it throws if id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
