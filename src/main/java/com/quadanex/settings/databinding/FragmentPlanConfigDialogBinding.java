/*
 * Holds the plan config dialog's views: a save ImageView, two PageNavigationView tab bars and the
 * TextView naming each one. A subclass maps the views from the inflated tree and passes them to
 * the constructor, which forwards the binding component, root and local field count to
 * ViewDataBinding.
 */
package com.quadanex.settings.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public abstract class FragmentPlanConfigDialogBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imSave;

  @NonNull
  public final PageNavigationView pnvPowerTab;

  @NonNull
  public final PageNavigationView pnvWaterLvTab;

  @NonNull
  public final TextView txtPowerName;

  @NonNull
  public final TextView txtWaterLvName;

  /**
   * flWaterTitleContent is accepted here but not stored in any field.
   */
  protected FragmentPlanConfigDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            LinearLayout flWaterTitleContent, ImageView imSave, PageNavigationView pnvPowerTab,
                                            PageNavigationView pnvWaterLvTab, TextView txtPowerName, TextView txtWaterLvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imSave = imSave;
    this.pnvPowerTab = pnvPowerTab;
    this.pnvWaterLvTab = pnvWaterLvTab;
    this.txtPowerName = txtPowerName;
    this.txtWaterLvName = txtWaterLvName;
  }
}
