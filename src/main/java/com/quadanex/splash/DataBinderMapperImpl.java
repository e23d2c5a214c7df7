/*
 * Maps the splash layout's resource id to its data-binding class and back. `getDataBinder` looks
 * the id up, checks the root view's tag and builds `ActivitySplashBindingImpl`, while
 * `getLayoutId` turns that tag back into the resource id. Multi-root binding, variable names and
 * dependent mappers are not provided.
 */
package com.quadanex.splash;

import com.quadanex.splash.databinding.ActivitySplashBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  private static final int LAYOUT_ACTIVITYSPLASH = 1;

  /**
   * `SparseIntArray.get` returns 0 for a missing key, so the stored value starts at 1 and the
   * lookup tests for > 0.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.splash.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // An untagged view throws, and so does a wrong tag, so only a layout id unknown to this
      // mapper returns null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if ("layout/activity_splash_0".equals(tag)) {
        return new ActivitySplashBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // An unknown tag gives 0, meaning no layout.
    return "layout/activity_splash_0".equals(tag) ? com.quadanex.splash.R.layout.activity_splash : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    return new ArrayList<>(0);
  }
}
