/*
 * Abstract base for the about-us layout binding; it holds the bindable mActivity that the
 * generated subclass reads when applying top padding.
 */
package com.quadanex.mine.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;

abstract public class ActivityAboutUsBinding extends ViewDataBinding {

  @Bindable
  protected BaseActivity mActivity;

  protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAboutUsVersion) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
