/*
 * Abstract binding for the AI recognition screen. It holds two bindable variables, a navigator
 * handler and the hosting activity, and leaves both setters to a subclass that stores them and
 * schedules a rebind. The constructor forwards only the component, root and observed field count
 * to ViewDataBinding.
 */
package com.quadanex.settings.databinding;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.settings.ui.ai.AiRecognitionActivity;

public abstract class ActivityAiRecognitionBinding extends ViewDataBinding {
  @Bindable
  protected AiRecognitionActivity.IntroduceNavigator mHandler;

  @Bindable
  protected BaseActivity mActivity;

  protected ActivityAiRecognitionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch aiRecognitionSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHandler(@Nullable AiRecognitionActivity.IntroduceNavigator handler);

  public abstract void setActivity(@Nullable BaseActivity activity);
}
