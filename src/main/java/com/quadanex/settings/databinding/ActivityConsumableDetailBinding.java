/*
 * Abstract binding for a consumable's detail screen. It holds a reset navigator handler and the
 * hosting activity as bindable variables, whose setters a subclass supplies. Its constructor takes
 * the item image and three text views, but forwards only the component, root and observed field
 * count to ViewDataBinding.
 */
package com.quadanex.settings.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.settings.ui.consumables.ConsumableDetailActivity;

public abstract class ActivityConsumableDetailBinding extends ViewDataBinding {
  @Bindable
  protected ConsumableDetailActivity.ResetNavigator mHandler;

  @Bindable
  protected BaseActivity mActivity;

  protected ActivityConsumableDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cdParentImg, TextView cdTvItem, TextView cdTvResetSurplus,
      TextView tvResetUnit) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHandler(@Nullable ConsumableDetailActivity.ResetNavigator handler);

  public abstract void setActivity(@Nullable BaseActivity activity);
}
