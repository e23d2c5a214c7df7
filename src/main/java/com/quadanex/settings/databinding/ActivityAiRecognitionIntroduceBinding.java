/*
 * Abstract binding for the AI recognition introduction screen. It keeps the hosting activity as
 * its one bindable field and declares setters for a navigator handler and the activity. The
 * constructor passes the component, root and observed field count to ViewDataBinding.
 */
package com.quadanex.settings.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.settings.ui.ai.AiRecognitionIntroduceActivity;

public abstract class ActivityAiRecognitionIntroduceBinding extends ViewDataBinding {
  @Bindable
  protected BaseActivity mActivity;

  protected ActivityAiRecognitionIntroduceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvAiIntroduce) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHandler(@Nullable AiRecognitionIntroduceActivity.IntroNavigator handler);

  public abstract void setActivity(@Nullable BaseActivity activity);
}
