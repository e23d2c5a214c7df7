/*
 * Turns view model and activity state into view properties and routes three clicks to a click
 * proxy. Setters and field callbacks OR bits into mDirtyFlags under the object lock: 0x1 code
 * button enabled field, 0x2 status bar height field, 0x4 code button text field, 0x8 view model,
 * 0x10 activity, 0x20 click proxy, 0x40 invalidate-all. executeBindings takes and clears these
 * bits and recomputes only the expressions whose masks they hit. It re-registers observers in
 * slots 0 to 2, then writes padding, enabled state, text and listeners. Clicks pass through
 * PositionClickListener instances numbered 1 to 3 into onItemClick.
 */
package com.quadanex.login.databinding;

import app.click.PositionClickListener;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.login.R;
import com.quadanex.login.ui.RegistrationActivity;
import com.quadanex.login.vm.VerificationVM;

import binding.BR;

public class ActivityRegistrationBindingImpl extends ActivityRegistrationBinding implements PositionClickListener.ItemClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These ids fill slots 5 to 22 of the bindings array. Slot 0 (the root) and slots 1 to 4 (the
    // views with bound expressions) are found by tag instead.
    sViewsWithIds.put(R.id.tv_register, 5);
    sViewsWithIds.put(R.id.cl_register, 6);
    sViewsWithIds.put(R.id.ll_register_country_content, 7);
    sViewsWithIds.put(R.id.ll_account_content, 8);
    sViewsWithIds.put(R.id.ed_account, 9);
    sViewsWithIds.put(R.id.ll_password_content, 10);
    sViewsWithIds.put(R.id.ed_password, 11);
    sViewsWithIds.put(R.id.cb_register_is_show_pwd, 12);
    sViewsWithIds.put(R.id.ll_password_content_again, 13);
    sViewsWithIds.put(R.id.ed_password_again, 14);
    sViewsWithIds.put(R.id.cb_register_is_show_confirm_pwd, 15);
    sViewsWithIds.put(R.id.ll_code_content, 16);
    sViewsWithIds.put(R.id.ed_register_code, 17);
    sViewsWithIds.put(R.id.tv_register_password_tip, 18);
    sViewsWithIds.put(R.id.tv_register_account_tip, 19);
    sViewsWithIds.put(R.id.ll_register_privacy, 20);
    sViewsWithIds.put(R.id.iv_register_privacy_agree, 21);
    sViewsWithIds.put(R.id.tv_register_agree_privacy, 22);
  }
  /**
   * Created once in the constructor. The number given to each becomes the sourceId in onItemClick:
   * 1 privacy agree text, 2 register tip, 3 register button.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  public ActivityRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 slots: the root at 0, the four bound views at 1 to 4 and the eighteen id-only views at 5
    // to 22.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private ActivityRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 observable slots: 0 code button enabled field, 1 status bar height field, 2 code button
    // text field. The cast views must follow the superclass constructor's parameter order.
    super(bindingComponent, root, 3
        , (android.widget.Button) bindings[4]
        , (android.widget.CheckBox) bindings[15]
        , (android.widget.CheckBox) bindings[12]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.EditText) bindings[9]
        , (android.widget.EditText) bindings[11]
        , (android.widget.EditText) bindings[14]
        , (android.widget.EditText) bindings[17]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.CheckBox) bindings[21]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.FrameLayout) bindings[13]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[18]
        );
    // Clears the tags that mapBindings used to find these views.
    this.btnRegister.setTag(null);
    this.flAccountContent.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvPrivacyAgree.setTag(null);
    this.tvRegisterTip.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new PositionClickListener(this, 2);
    mCallback3 = new PositionClickListener(this, 3);
    mCallback1 = new PositionClickListener(this, 1);
    // Sets only the invalidate bit, so the first pass installs listeners and computes every value.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is in every mask in executeBindings (0x4d, 0x49, 0x4c, 0x52, 0x40), so a full
        // invalidation recomputes all bindings.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Dispatches by BR id. Returns false for an id this layout does not declare.
      if (BR.viewModel == variableId) {
        setViewModel((VerificationVM) variable);
      }
      else if (BR.activity == variableId) {
        setActivity((BaseActivity) variable);
      }
      else if (BR.clickProxy == variableId) {
        setClickProxy((RegistrationActivity.ClickProxy) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setClickProxy(@Nullable RegistrationActivity.ClickProxy ClickProxy) {
    this.mClickProxy = ClickProxy;
    synchronized(this) {
      // Bit 0x20 matches no mask in executeBindings, so a new proxy rewrites no view. onItemClick
      // reads mClickProxy at click time, so the change takes effect for the next click.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.clickProxy);
    super.requestRebind();
  }

  @Override
  public void setActivity(@Nullable BaseActivity Activity) {
    this.mActivity = Activity;
    synchronized(this) {
      // Bit 0x10 falls only in mask 0x52, so only the padding is recomputed.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.activity);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable VerificationVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 falls in masks 0x49 and 0x4c, so both the enabled state and the text are re-read
      // from the new view model.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the first argument of each updateRegistration call in executeBindings. An
    // unknown slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelAgreed((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
      case 1 :
        return onChangeActivityPaddingTop((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
      case 2 :
        return onChangeViewModelText((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelAgreed(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelAgreed, int fieldId) {
    // Only BR._all marks the enabled state dirty.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeActivityPaddingTop(me.hgj.jetpackmvvm.callback.databind.IntObservableField ActivityPaddingTop, int fieldId) {
    // Only BR._all marks the padding dirty.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelText(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelText, int fieldId) {
    // Only BR._all marks the button text dirty.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and zeroing under the lock keeps bits set during this pass for the next pass.
      mDirtyFlags = 0;
    }
    com.quadanex.login.vm.VerificationVM viewModel = mViewModel;
    me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelAgreed = null;
    boolean viewModelAgreedGet = false;
    java.lang.String viewModelTextGet = null;
    com.quadanex.common.app.base.BaseActivity activity = mActivity;
    me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelText = null;
    me.hgj.jetpackmvvm.callback.databind.IntObservableField activityPaddingTop = null;
    java.lang.Integer activityPaddingTopGet = null;
    int activityPaddingTopInt0 = 0;

    // 0x4d is the union of the two view-model masks below. The block is skipped when only
    // activity, height field or proxy bits are set.
    if ((dirtyFlags & 0x4dL) != 0) {


      // Example: the enabled field changes and sets 0x1. 0x1 & 0x49 is nonzero but 0x1 & 0x4c is
      // zero, so only the enabled state is recomputed.
      if ((dirtyFlags & 0x49L) != 0) {

        if (viewModel != null) {
          // read viewModel.getCodeButtonEnabled()
          viewModelAgreed = viewModel.getCodeButtonEnabled();
        }
        // Moves slot 0 to the field now returned by the view model. A null view model passes null.
        updateRegistration(0, viewModelAgreed);


        // Without a field, viewModelAgreedGet keeps its default of false and tvRegisterTip is
        // disabled. A null value inside the field also unboxes to false.
        if (viewModelAgreed != null) {
          // read viewModel.getCodeButtonEnabled().get()
          viewModelAgreedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAgreed.get());
        }
      }
      if ((dirtyFlags & 0x4cL) != 0) {

        if (viewModel != null) {
          // read viewModel.getCodeButtonText()
          viewModelText = viewModel.getCodeButtonText();
        }
        // Slot 2 now observes the current text field.
        updateRegistration(2, viewModelText);


        // A missing view model or field leaves the text null.
        if (viewModelText != null) {
          // read viewModel.getCodeButtonText().get()
          viewModelTextGet = viewModelText.get();
        }
      }
    }
    // 0x52 is invalidate 0x40, activity 0x10 and height field 0x2.
    if ((dirtyFlags & 0x52L) != 0) {
      if (activity != null) {
        // read activity.getStatusBarHeight()
        activityPaddingTop = activity.getStatusBarHeight();
      }
      // Slot 1 now observes the current status bar height field.
      updateRegistration(1, activityPaddingTop);


      if (activityPaddingTop != null) {
        // read activity.getStatusBarHeight().get()
        activityPaddingTopGet = activityPaddingTop.get();
      }

      // A null height unboxes to 0, giving no top padding.
      activityPaddingTopInt0 = androidx.databinding.ViewDataBinding.safeUnbox(activityPaddingTopGet);
    }
    // Listeners are set only on a full invalidation. They read the proxy when clicked, so a proxy
    // change needs no new listeners.
    if ((dirtyFlags & 0x40L) != 0) {
      this.btnRegister.setOnClickListener(mCallback3);
      this.tvPrivacyAgree.setOnClickListener(mCallback1);
      this.tvRegisterTip.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x52L) != 0) {
      androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, activityPaddingTopInt0);
    }
    if ((dirtyFlags & 0x49L) != 0) {
      // Uses the same 0x49 mask as the read above, so the value written here was computed in this
      // pass.
      this.tvRegisterTip.setEnabled(viewModelAgreedGet);
    }
    // Uses the same 0x4c mask as the read above, so the text written here was computed in this
    // pass.
    if ((dirtyFlags & 0x4cL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRegisterTip, viewModelTextGet);
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int sourceId , android.view.View view) {
    // localize variables for thread safety
    com.quadanex.login.ui.RegistrationActivity.ClickProxy clickProxy = mClickProxy;


    // mClickProxy is copied to a local before the switch, so every check and call in a case uses
    // the same reference. sourceId is the number given to the PositionClickListener. Any id other
    // than 1, 2 or 3 does nothing.
    switch(sourceId) {
      // Privacy agree text. If the proxy is null, the click is dropped.
      case 1: {
        boolean clickProxyReadNotNull = false;
        boolean clickProxyNotNull = false;
        clickProxyNotNull = clickProxy != null;
        com.quadanex.login.ui.RegistrationActivity.ClickProxy clickProxyRead = null;
        if (clickProxyNotNull) {
          if (clickProxy != null) {
            clickProxyRead = clickProxy;
          }
          clickProxyReadNotNull = (clickProxyRead) != (null);
        }
        if (clickProxyReadNotNull) {



          clickProxy.onPrivacyAgreeClick();
        }
        break;
      }
      // Register tip text. If the proxy is null, the click is dropped.
      case 2: {
        boolean clickProxyReadNotNull = false;
        boolean clickProxyNotNull = false;
        clickProxyNotNull = clickProxy != null;
        com.quadanex.login.ui.RegistrationActivity.ClickProxy clickProxyRead = null;
        if (clickProxyNotNull) {
          if (clickProxy != null) {
            clickProxyRead = clickProxy;
          }
          clickProxyReadNotNull = (clickProxyRead) != (null);
        }
        if (clickProxyReadNotNull) {



          clickProxy.onRegisterTipClick();
        }
        break;
      }
      // Register button. If the proxy is null, the click is dropped.
      case 3: {
        boolean clickProxyReadNotNull = false;
        boolean clickProxyNotNull = false;
        clickProxyNotNull = clickProxy != null;
        com.quadanex.login.ui.RegistrationActivity.ClickProxy clickProxyRead = null;
        if (clickProxyNotNull) {
          if (clickProxy != null) {
            clickProxyRead = clickProxy;
          }
          clickProxyReadNotNull = (clickProxyRead) != (null);
        }
        if (clickProxyReadNotNull) {



          clickProxy.onRegisterClick();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
