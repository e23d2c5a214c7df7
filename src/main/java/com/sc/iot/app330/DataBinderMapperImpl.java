/*
 * Data binding mapper for a module that declares no binding layouts of its own. Both layout tables
 * are empty, so getDataBinder always returns null and getLayoutId always returns 0. The binding
 * framework therefore relies on the twelve module and library mappers returned by
 * collectDependencies. The mapper also maps the BR ids 0 to 5 to their names.
 */
package com.sc.iot.app330;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray INTERNAL_LAYOUT_IDS = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.quadanex.control.DataBinderMapperImpl());
    result.add(new com.quadanex.device.DataBinderMapperImpl());
    result.add(new com.quadanex.login.DataBinderMapperImpl());
    result.add(new com.quadanex.main.DataBinderMapperImpl());
    result.add(new com.quadanex.maps.DataBinderMapperImpl());
    result.add(new com.quadanex.mine.DataBinderMapperImpl());
    result.add(new com.quadanex.res.DataBinderMapperImpl());
    result.add(new com.quadanex.settings.DataBinderMapperImpl());
    result.add(new com.quadanex.splash.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 5.
    return InnerBrLookup.keys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for absent keys, so with the empty table this check never
    // throws and the method falls through to null.
    if (INTERNAL_LAYOUT_IDS.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer layoutId = InnerLayoutIdLookup.keys.get(tag);
    return layoutId != null ? layoutId.intValue() : 0;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The array is checked for null and emptiness before views[0] is read; otherwise it matches
    // the single-view overload.
    if (views != null && views.length != 0 && INTERNAL_LAYOUT_IDS.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> keys = new HashMap<>(0);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> keys = new SparseArray<>(6);

    static {
      keys.put(0, "_all");
      keys.put(1, "activity");
      keys.put(2, "click");
      keys.put(3, "fragment");
      keys.put(4, "statusBar");
      keys.put(5, "vm");
    }
  }
}
