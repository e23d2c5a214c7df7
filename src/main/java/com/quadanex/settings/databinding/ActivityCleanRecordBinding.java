/*
 * Abstract binding for the cleaning record screen. It keeps the hosting activity as its single
 * bindable variable, with the setter left to a subclass. Its constructor takes the record views:
 * back icon, time and area texts with units, record list, and empty-history layout and image. It
 * forwards only the component, root and observed field count to ViewDataBinding.
 */
package com.quadanex.settings.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.common.app.base.BaseActivity;

public abstract class ActivityCleanRecordBinding extends ViewDataBinding {
  @Bindable
  protected BaseActivity mActivity;

  protected ActivityCleanRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView historyNoneImage, LinearLayout historyNoneLayout, ImageView ivHomeBack,
      ConstraintLayout layoutRecordCleanArea, RecyclerView rvRecordListView, TextView tvCleanUnit,
      TextView tvRecordCleanText, TextView tvRecordTimeText, TextView tvRecordTimesText,
      TextView tvTimeUnit) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setActivity(@Nullable BaseActivity activity);
}
