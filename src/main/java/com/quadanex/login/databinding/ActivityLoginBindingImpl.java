/*
 * Concrete login binding that sets the root's top padding from the activity's status-bar height
 * and routes taps on seven views to the login click handler. The constructor maps 31 views,
 * attaches one PositionClickListener per tappable view with ids 1 to 7, and requests a full
 * rebind. Setters and the single observed field set bits in dirtyFlags, and executeBindings
 * applies them. onItemClick dispatches each tap by its source id to the handler that is current at
 * tap time.
 */
package com.quadanex.login.databinding;

import app.click.PositionClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.login.R;
import com.quadanex.login.ui.LoginActivity;
import com.quadanex.login.vm.LoginVM;

import binding.BR;

import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

public class ActivityLoginBindingImpl extends ActivityLoginBinding implements PositionClickListener.ItemClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Untagged views take slots 8 to 30. Slots 1 to 7 hold the seven exposed views and slot 0 the
   * root.
   */
  @Nullable
  private static final SparseIntArray sparseIntArray = new SparseIntArray();

  static {
    sparseIntArray.put(R.id.iv_pic_login, 8);
    sparseIntArray.put(R.id.constraintLayout, 9);
    sparseIntArray.put(R.id.cl_region_login, 10);
    sparseIntArray.put(R.id.tv_area_login, 11);
    sparseIntArray.put(R.id.iv_right, 12);
    sparseIntArray.put(R.id.tv_login_line, 13);
    sparseIntArray.put(R.id.cl_account_login, 14);
    sparseIntArray.put(R.id.et_account_login, 15);
    sparseIntArray.put(R.id.ll_pwd_login, 16);
    sparseIntArray.put(R.id.cl_pwd_login, 17);
    sparseIntArray.put(R.id.et_pwd_login, 18);
    sparseIntArray.put(R.id.cb_login_is_show_pwd, 19);
    sparseIntArray.put(R.id.tv_pwd_line_login, 20);
    sparseIntArray.put(R.id.cl_code_login, 21);
    sparseIntArray.put(R.id.et_code_login, 22);
    sparseIntArray.put(R.id.tv_code_login, 23);
    sparseIntArray.put(R.id.tv_switch_login, 24);
    sparseIntArray.put(R.id.tv_error_pwd_login, 25);
    sparseIntArray.put(R.id.tv_login_password_tip, 26);
    sparseIntArray.put(R.id.tv_account_hint_login, 27);
    sparseIntArray.put(R.id.ll_sign_in_content, 28);
    sparseIntArray.put(R.id.iv_privacy_agree, 29);
    sparseIntArray.put(R.id.tv_agree_privacy, 30);
  }

  @Nullable
  private final View.OnClickListener clickListener7;

  @NonNull
  private final ConstraintLayout rootLayout;

  @Nullable
  private final View.OnClickListener clickListener5;

  @Nullable
  private final View.OnClickListener clickListener3;

  @Nullable
  private final View.OnClickListener clickListener6;

  @Nullable
  private final View.OnClickListener clickListener4;

  @Nullable
  private final View.OnClickListener clickListener2;

  @Nullable
  private final View.OnClickListener clickListener1;

  /**
   * Bits: 0x1 height field, 0x4 activity, 0x8 handler, 0x10 full rebind. The field starts as all
   * ones, so the binding reports pending work from construction on.
   */
  private long dirtyFlags = -1;

  public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Thirty-one slots, one per mapped view, with index 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, includedLayouts, sparseIntArray));
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Dispatches by variable id and returns false only for ids this layout does not declare.
    if (BR.viewModel == variableId) {
      setViewModel((LoginVM) variable);
    }
    else if (BR.activity == variableId) {
      setActivity((BaseActivity) variable);
    }
    else if (BR.handler == variableId) {
      setHandler((LoginActivity.LoginClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the number of observed-field slots; only slot 0, the status-bar height, is used.
    // The casts must follow the parent constructor's parameter order. For example, the two labels
    // come from slots 1 and 2 and the login button from slot 5.
    super(bindingComponent, root, 1, (LinearLayout) bindings[7], (TextView) bindings[6], (Button) bindings[5], (CheckBox) bindings[19], (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[21], (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[9], (AppCompatEditText) bindings[15], (AppCompatEditText) bindings[22], (EditText) bindings[18], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[8], (CheckBox) bindings[29], (ImageView) bindings[12], (LinearLayout) bindings[16], (LinearLayout) bindings[28], (TextView) bindings[27], (TextView) bindings[30], (TextView) bindings[11], (TextView) bindings[23], (TextView) bindings[25], (TextView) bindings[13], (TextView) bindings[26], (TextView) bindings[20], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[24]);
    this.loginContainer.setTag(null);
    this.loginTitle.setTag(null);
    this.loginButton.setTag(null);
    this.loginIconOne.setTag(null);
    this.loginIconTwo.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.loginLabelOne.setTag(null);
    this.loginLabelTwo.setTag(null);
    setRootTag(root);
    // listeners
    clickListener7 = new PositionClickListener(this, 7);
    clickListener5 = new PositionClickListener(this, 5);
    clickListener3 = new PositionClickListener(this, 3);
    clickListener6 = new PositionClickListener(this, 6);
    clickListener4 = new PositionClickListener(this, 4);
    clickListener2 = new PositionClickListener(this, 2);
    clickListener1 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 alone is enough, because both masks in executeBindings include it.
      dirtyFlags = 16;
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
  public void setViewModel(@Nullable LoginVM viewModel) {
  }

  @Override
  public void setActivity(@Nullable BaseActivity activity) {
    this.activity = activity;
    synchronized(this) {
      // Bit 0x4 is in mask 0x15, so the next pass re-reads the new activity's height field and
      // moves slot 0 onto it.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.activity);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the status-bar-height field registered in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onVersionChanged((IntObservableField) object, fieldId);
    }
    return false;
  }

  private boolean onVersionChanged(IntObservableField versionChanged, int fieldId) {
    // Only a whole-field change marks bit 0x1 and returns true; any other field id leads to no
    // rebind.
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
    // The flags are copied and cleared under the lock, so bits set during binding are kept for the
    // next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int paddingTopActivityStatusBarHeightGet = 0;
    com.quadanex.common.app.base.BaseActivity activity = this.activity;
    IntObservableField activityStatusBarHeight = null;

    // Mask 0x15 is 0x10 | 0x4 | 0x1. Example: setHandler alone leaves flags at 0x8, and both 0x8 &
    // 0x15 and 0x8 & 0x10 are zero, so no view is touched.
    if ((dirtyFlags & 0x15L) != 0) {

        if (activity != null) {
          // read activity.statusBarHeight
          activityStatusBarHeight = activity.getStatusBarHeight();
        }
        // Points slot 0 at the current field, or clears it when the activity or the field is null.
        updateRegistration(0, activityStatusBarHeight);

        // A null height unboxes to 0, giving zero top padding.
        paddingTopActivityStatusBarHeightGet = ViewDataBinding.safeUnbox(activityStatusBarHeight != null ? activityStatusBarHeight.get() : null);
    }
    // Listeners are attached only on a full rebind. They need no refresh when the handler changes,
    // since the handler is read per tap.
    if ((dirtyFlags & 0x10L) != 0) {

      this.loginContainer.setOnClickListener(clickListener7);
      this.loginTitle.setOnClickListener(clickListener6);
      this.loginButton.setOnClickListener(clickListener5);
      this.loginIconOne.setOnClickListener(clickListener3);
      this.loginIconTwo.setOnClickListener(clickListener4);
      this.loginLabelOne.setOnClickListener(clickListener1);
      this.loginLabelTwo.setOnClickListener(clickListener2);
    }
    if ((dirtyFlags & 0x15L) != 0) {

      ViewBindingAdapter.setPaddingTop(this.rootLayout, paddingTopActivityStatusBarHeightGet);
    }
  }

  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    com.quadanex.login.ui.LoginActivity.LoginClickHandler loginHandler = this.loginHandler;
    boolean loginHandlerJavaLangObjectNull = false;

    loginHandlerJavaLangObjectNull = (loginHandler) != (null);
    // Taps made while no handler is set are ignored.
    if (loginHandlerJavaLangObjectNull) {

      switch(sourceId) {
        case 1: {
          loginHandler.onLabelOneClick();
          break;
        }
        case 2: {
          loginHandler.onLabelTwoClick();
          break;
        }
        case 3: {
          loginHandler.onIconOneClick();
          break;
        }
        case 4: {
          loginHandler.onIconTwoClick();
          break;
        }
        case 5: {
          loginHandler.onLoginClick();
          break;
        }
        case 6: {
          loginHandler.onTitleClick();
          break;
        }
        case 7: {
          loginHandler.onContainerClick();
          break;
        }
      }
    }
  }
  @Override
  public void setHandler(@Nullable LoginActivity.LoginClickHandler handler) {
    this.loginHandler = handler;
    synchronized(this) {
      // Bit 0x8 is in no mask in executeBindings, so the new handler takes effect on the next tap
      // without a view update.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }
}
