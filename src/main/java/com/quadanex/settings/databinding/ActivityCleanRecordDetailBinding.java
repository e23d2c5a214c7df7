/*
 * Abstract binding for a single cleaning record's detail screen. It has the hosting activity as
 * its one bindable variable and an abstract setter for it. The constructor accepts the detail
 * area, map frame and image, and the time and area text views, forwarding only the component, root
 * and observed field count to ViewDataBinding.
 */
package com.quadanex.settings.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;

public abstract class ActivityCleanRecordDetailBinding extends ViewDataBinding {
  @Bindable
  protected BaseActivity mActivity;

  protected ActivityCleanRecordDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCleanDetailArea, FrameLayout flMapCleanDetail,
      ImageView recordDetailMapImage, TextView tvCleanUnit, TextView tvRecordCleanText,
      TextView tvRecordTimeText, TextView tvTimeUnit) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setActivity(@Nullable BaseActivity activity);
}
