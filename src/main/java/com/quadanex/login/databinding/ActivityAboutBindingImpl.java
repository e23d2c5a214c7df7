/*
 * Concrete About-screen binding that applies the bound activity's status-bar height as top padding
 * on the root layout and routes taps on the five item frames to the click handler. The constructor
 * maps the inflated views into an array, builds one PositionClickListener per item with ids 1 to
 * 5, and marks everything dirty. Setters and the observed-field callback set bits in dirtyFlags
 * and request a rebind. executeBindings later consumes those bits and applies only the affected
 * updates. Taps come back through onItemClick, which reads the handler current at tap time.
 */
package com.quadanex.login.databinding;

import app.click.PositionClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.login.R;
import com.quadanex.login.ui.AboutActivity;

import binding.BR;

import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

public class ActivityAboutBindingImpl extends ActivityAboutBinding implements PositionClickListener.ItemClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps view ids that carry no binding tag to array slots: the container and the three text views
   * take slots 6 to 9. The root sits at 0 and the tagged item frames at 1 to 5.
   */
  @Nullable
  private static final SparseIntArray sparseIntArray = new SparseIntArray();

  static {
    sparseIntArray.put(R.id.fl_about, 6);
    sparseIntArray.put(R.id.tv_about_version, 7);
    sparseIntArray.put(R.id.tv_about_tenant_id, 8);
    sparseIntArray.put(R.id.tv_about_clear_cache, 9);
  }

  @NonNull
  private final LinearLayout rootLayout;

  @Nullable
  private final View.OnClickListener clickListener3;

  @Nullable
  private final View.OnClickListener clickListener1;

  @Nullable
  private final View.OnClickListener clickListener5;

  @Nullable
  private final View.OnClickListener clickListener2;

  @Nullable
  private final View.OnClickListener clickListener4;

  /**
   * Pending-work bits: 0x1 for a status-bar-height field change, 0x2 for a new activity, 0x4 for a
   * new handler and 0x8 for a full rebind. The field starts as all ones, so the binding reports
   * pending work from construction on.
   */
  private long dirtyFlags = -1;

  public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, sparseIntArray));
  }

  private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1, (FrameLayout) bindings[6], (FrameLayout) bindings[1], (FrameLayout) bindings[5], (FrameLayout) bindings[2], (FrameLayout) bindings[4], (FrameLayout) bindings[3], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[7]);
    this.aboutItemFive.setTag(null);
    this.aboutItemFour.setTag(null);
    this.aboutItemOne.setTag(null);
    this.aboutItemThree.setTag(null);
    this.aboutItemTwo.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    clickListener3 = new PositionClickListener(this, 3);
    clickListener1 = new PositionClickListener(this, 1);
    clickListener5 = new PositionClickListener(this, 5);
    clickListener2 = new PositionClickListener(this, 2);
    clickListener4 = new PositionClickListener(this, 4);
    // Sets the full-rebind bit so that the first executeBindings installs both the listeners and
    // the padding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because 0x8 alone is enough: both masks in executeBindings
      // include it.
      dirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for variable ids this layout does not declare, so the caller knows the value
    // was not taken.
    boolean variableSet = true;
    if (BR.activity == variableId) {
      setActivity((BaseActivity) variable);
    }
    else if (BR.handler == variableId) {
      setHandler((AboutActivity.ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandler(@Nullable AboutActivity.ClickHandler handler) {
    this.aboutHandler = handler;
    synchronized(this) {
      // Bit 0x4 is in no mask in executeBindings. The handler is read at tap time, so a new
      // handler takes effect on the next tap without any view update.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }

  @Override
  public void setActivity(@Nullable BaseActivity activity) {
    this.activity = activity;
    synchronized(this) {
      // Bit 0x2 is in mask 0xb, so the next pass re-reads the new activity's height field and
      // moves the slot-0 observer onto it.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.activity);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Slot 0 is the status-bar-height field that executeBindings registers.
      case 0 :
        return onVersionChanged((IntObservableField) object, fieldId);
    }
    return false;
  }

  private boolean onVersionChanged(IntObservableField versionChanged, int fieldId) {
    // Only a whole-field change marks the padding dirty and returns true. Any other field id
    // returns false, which leads to no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock. Bits set while binding runs therefore
    // survive for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int paddingTopActivityStatusBarHeightGet = 0;
    com.quadanex.common.app.base.BaseActivity activity = this.activity;
    IntObservableField activityStatusBarHeight = null;

    // Mask 0xb is 0x8 | 0x2 | 0x1. For example, after setActivity alone the flags are 0x2: 0x2 &
    // 0xb is nonzero, so the padding is recomputed, while 0x2 & 0x8 is zero, so the listeners are
    // left alone.
    if ((dirtyFlags & 0xbL) != 0) {

        if (activity != null) {
          // read activity.statusBarHeight
          activityStatusBarHeight = activity.getStatusBarHeight();
        }
        // Points slot 0 at the current field, or clears it when the activity or field is null, so
        // later height changes reach onFieldChange.
        updateRegistration(0, activityStatusBarHeight);

        // safeUnbox turns null into 0, so with no activity or no field the top padding becomes 0.
        paddingTopActivityStatusBarHeightGet = ViewDataBinding.safeUnbox(activityStatusBarHeight != null ? activityStatusBarHeight.get() : null);
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // Frame-to-call pairing: Five gets id 1 (onTenantClick), Four gets 5 (onFeedbackClick), One
      // gets 2 (openPrivacyPolicy), Three gets 4 (openUserAgreement) and Two gets 3
      // (onClearCacheClick).
      this.aboutItemFive.setOnClickListener(clickListener1);
      this.aboutItemFour.setOnClickListener(clickListener5);
      this.aboutItemOne.setOnClickListener(clickListener2);
      this.aboutItemThree.setOnClickListener(clickListener4);
      this.aboutItemTwo.setOnClickListener(clickListener3);
    }
    if ((dirtyFlags & 0xbL) != 0) {

      ViewBindingAdapter.setPaddingTop(this.rootLayout, paddingTopActivityStatusBarHeightGet);
    }
  }

  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    com.quadanex.login.ui.AboutActivity.ClickHandler aboutHandler = this.aboutHandler;
    boolean aboutHandlerJavaLangObjectNull = false;

    aboutHandlerJavaLangObjectNull = (aboutHandler) != (null);
    // Taps made while no handler is set are ignored.
    if (aboutHandlerJavaLangObjectNull) {

      switch(sourceId) {
        case 1: {
          aboutHandler.onTenantClick();
          break;
        }
        case 2: {
          aboutHandler.openPrivacyPolicy();
          break;
        }
        case 3: {
          aboutHandler.onClearCacheClick();
          break;
        }
        case 4: {
          aboutHandler.openUserAgreement();
          break;
        }
        case 5: {
          aboutHandler.onFeedbackClick();
          break;
        }
      }
    }
  }
}
