/*
 * Binds the clean-config layout, which must hold seven children: a water title row, the mode,
 * power-level and water tab strips, and their three labels. bind looks each one up by id under
 * rootView. The private constructor receives them only after all seven are found, and a missing
 * view ends in an exception that names its id.
 */
package com.quadanex.control.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadanex.control.R;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public final class LayoutCleanConfigBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutCleanConfigBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout flWaterTitleContent, @NonNull PageNavigationView pnvModeTab,
            @NonNull PageNavigationView pnvPowerLvTab, @NonNull PageNavigationView pnvWaterTab,
            @NonNull TextView txtModeName, @NonNull TextView txtPowerLvName,
            @NonNull TextView txtWaterName) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a LinearLayout, since the success path casts it; any other root type fails
     * with ClassCastException, but only after all seven lookups pass.
     */
    @NonNull
    public static LayoutCleanConfigBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        // A break leaves the labelled block and skips the return, so control reaches the throw
        // with id still set to the lookup that failed, for example R.id.pnv_mode_tab when that tab
        // strip is absent.
        missingId: {
            id = R.id.fl_water_title_content;
            // findChildViewById returns null when no view below rootView carries the id.
            LinearLayout flWaterTitleContent = ViewBindings.findChildViewById(rootView, id);
            if (flWaterTitleContent == null) {
                break missingId;
            }

            id = R.id.pnv_mode_tab;
            PageNavigationView pnvModeTab = ViewBindings.findChildViewById(rootView, id);
            if (pnvModeTab == null) {
                break missingId;
            }

            id = R.id.pnv_power_lv_tab;
            PageNavigationView pnvPowerLvTab = ViewBindings.findChildViewById(rootView, id);
            if (pnvPowerLvTab == null) {
                break missingId;
            }

            id = R.id.pnv_water_tab;
            PageNavigationView pnvWaterTab = ViewBindings.findChildViewById(rootView, id);
            if (pnvWaterTab == null) {
                break missingId;
            }

            id = R.id.txt_mode_name;
            TextView txtModeName = ViewBindings.findChildViewById(rootView, id);
            if (txtModeName == null) {
                break missingId;
            }

            id = R.id.txt_power_lv_name;
            TextView txtPowerLvName = ViewBindings.findChildViewById(rootView, id);
            if (txtPowerLvName == null) {
                break missingId;
            }

            id = R.id.txt_water_name;
            TextView txtWaterName = ViewBindings.findChildViewById(rootView, id);
            if (txtWaterName == null) {
                break missingId;
            }

            return new LayoutCleanConfigBinding((LinearLayout) rootView, flWaterTitleContent,
                    pnvModeTab, pnvPowerLvTab, pnvWaterTab, txtModeName, txtPowerLvName,
                    txtWaterName);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
