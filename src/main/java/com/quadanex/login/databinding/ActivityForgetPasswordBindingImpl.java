/*
 * Concrete forgot-password binding that applies the activity's status-bar height as root top
 * padding and mirrors the view model's code-button text and enabled flag onto forgetNextButton.
 * Setters and the three observed fields set bits in dirtyFlags and request a rebind.
 * executeBindings then takes the bits, reads only the sources whose bits are set, re-registers
 * observers on them and writes the views. Observed slot 0 is the status-bar height, slot 1 the
 * button text and slot 2 the enabled flag.
 */
package com.quadanex.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.login.R;
import com.quadanex.login.vm.VerificationVM;

import binding.BR;

import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;
import me.hgj.jetpackmvvm.callback.databind.IntObservableField;
import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

public class ActivityForgetPasswordBindingImpl extends ActivityForgetPasswordBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Untagged views take slots 3 to 8. The root sits at 0, the container at 1 and the next-step
   * text view at 2.
   */
  @Nullable
  private static final SparseIntArray sparseIntArray = new SparseIntArray();

  static {
    sparseIntArray.put(R.id.title_name, 3);
    sparseIntArray.put(R.id.ll_account_content, 4);
    sparseIntArray.put(R.id.ed_forget_account, 5);
    sparseIntArray.put(R.id.ll_code_content, 6);
    sparseIntArray.put(R.id.ed_forget_code, 7);
    sparseIntArray.put(R.id.btn_forget_next, 8);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bits: 0x1 height field, 0x2 text field, 0x4 enabled field, 0x8 activity, 0x10 view model, 0x20
   * full rebind. The field starts as all ones, so the binding reports pending work from
   * construction on.
   */
  private long dirtyFlags = -1;

  public ActivityForgetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, sparseIntArray));
  }

  private ActivityForgetPasswordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 3 is the number of observed-field slots that updateRegistration and onFieldChange use.
    super(bindingComponent, root, 3, (Button) bindings[8], (EditText) bindings[5], (EditText) bindings[7], (FrameLayout) bindings[1], (LinearLayout) bindings[4], (LinearLayout) bindings[6], (TextView) bindings[3], (TextView) bindings[2]);
    this.forgetContainer.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.forgetNextButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 alone is enough, because every mask in executeBindings includes it.
      dirtyFlags = 32;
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
    boolean variableSet = true;
    if (BR.activity == variableId) {
      setActivity((BaseActivity) variable);
    }
    else if (BR.viewModel == variableId) {
      setVerificationVM((VerificationVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable BaseActivity activity) {
    this.activity = activity;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.activity);
    super.requestRebind();
  }

  @Override
  public void setVerificationVM(@Nullable VerificationVM viewModel) {
    this.verificationVM = viewModel;
    synchronized(this) {
      // 0x10 is in masks 0x36, 0x32 and 0x34, so a new view model refreshes both the button text
      // and the enabled state, but not the padding.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // These slot ids match the updateRegistration calls in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onVersionChanged((IntObservableField) object, fieldId);
      case 1 :
        return onTextChanged((StringObservableField) object, fieldId);
      case 2 :
        return onEnabledChanged((BooleanObservableField) object, fieldId);
    }
    return false;
  }

  private boolean onVersionChanged(IntObservableField versionChanged, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onTextChanged(StringObservableField textChanged, int fieldId) {
    // Only a whole-field change of the text marks bit 0x2; any other id leads to no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onEnabledChanged(BooleanObservableField enabledChanged, int fieldId) {
    // Only a whole-field change of the enabled flag marks bit 0x4.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so changes made during binding set fresh
    // bits for the next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    IntObservableField activityStatusBarHeight = null;
    int paddingTopActivityStatusBarHeightGet = 0;
    com.quadanex.common.app.base.BaseActivity activity = this.activity;
    boolean viewModelCodeButtonEnabledGet = false;
    StringObservableField viewModelCodeButtonText = null;
    java.lang.String viewModelCodeButtonTextGet = null;
    com.quadanex.login.vm.VerificationVM viewModel = this.verificationVM;
    BooleanObservableField viewModelCodeButtonEnabled = null;

    // Mask 0x29 is 0x20 | 0x8 | 0x1: full rebind, new activity or height change.
    if ((dirtyFlags & 0x29L) != 0) {

        if (activity != null) {
          // read activity.statusBarHeight
          activityStatusBarHeight = activity.getStatusBarHeight();
        }
        updateRegistration(0, activityStatusBarHeight);

        paddingTopActivityStatusBarHeightGet = ViewDataBinding.safeUnbox(activityStatusBarHeight != null ? activityStatusBarHeight.get() : null);
    }
    // Mask 0x36 joins the two view-model branches below. When only the activity or the height
    // changed, no view-model field is read.
    if ((dirtyFlags & 0x36L) != 0) {

        // Example: a text change alone sets 0x2. Then 0x2 & 0x32 is nonzero and 0x2 & 0x34 is
        // zero, so only the text is re-read and only setText runs below.
        if ((dirtyFlags & 0x32L) != 0) {
          if (viewModel != null) {
            // read viewModel.codeButtonText
            viewModelCodeButtonText = viewModel.getCodeButtonText();
          }
          // Moves slot 1 to the current text field, or clears it when the view model or the field
          // is null.
          updateRegistration(1, viewModelCodeButtonText);

          if (viewModelCodeButtonText != null) {
            viewModelCodeButtonTextGet = viewModelCodeButtonText.get();
          }
        }
        if ((dirtyFlags & 0x34L) != 0) {
          if (viewModel != null) {
            // read viewModel.codeButtonEnabled
            viewModelCodeButtonEnabled = viewModel.getCodeButtonEnabled();
          }
          updateRegistration(2, viewModelCodeButtonEnabled);

          // A null flag unboxes to false, so with no view model the button is disabled.
          viewModelCodeButtonEnabledGet = ViewDataBinding.safeUnbox(viewModelCodeButtonEnabled != null ? viewModelCodeButtonEnabled.get() : null);
        }
    }
    if ((dirtyFlags & 0x29L) != 0) {

      ViewBindingAdapter.setPaddingTop(this.rootLayout, paddingTopActivityStatusBarHeightGet);
    }
    // Views are written only after all reads are done, each under the same mask as its read.
    if ((dirtyFlags & 0x34L) != 0) {

      this.forgetNextButton.setEnabled(viewModelCodeButtonEnabledGet);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      TextViewBindingAdapter.setText(this.forgetNextButton, viewModelCodeButtonTextGet);
    }
  }
}
