/*
 * Resolves the maps module's five data-binding layouts to their generated binding classes. A
 * layout resource id is turned into a local constant from 1 to 5 through layoutIds, and the root
 * view's tag is then checked against the expected "layout/<name>_0" string; only a match produces
 * a binding. The reverse lookups, from tag to layout id and from BR id to name, live in nested
 * holder classes. Layouts this module does not own return null, so the runtime can try the mappers
 * from collectDependencies.
 */
package com.quadanex.maps;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadanex.maps.databinding.ActivityAreaSettingBindingImpl;
import com.quadanex.maps.databinding.ActivityMapCreateTipBindingImpl;
import com.quadanex.maps.databinding.ActivityMapDetailBindingImpl;
import com.quadanex.maps.databinding.ActivityMapListBindingImpl;
import com.quadanex.maps.databinding.ActivityWallSettingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYAREASETTING = 1;

  private static final int LAYOUT_ACTIVITYMAPCREATETIP = 2;

  private static final int LAYOUT_ACTIVITYMAPDETAIL = 3;

  private static final int LAYOUT_ACTIVITYMAPLIST = 4;

  private static final int LAYOUT_ACTIVITYWALLSETTING = 5;

  /**
   * Filled once by the static block below; maps R.layout ids to the local constants above.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(5);

  static {
    layoutIds.put(com.quadanex.maps.R.layout.activity_area_setting, LAYOUT_ACTIVITYAREASETTING);
    layoutIds.put(com.quadanex.maps.R.layout.activity_map_create_tip, LAYOUT_ACTIVITYMAPCREATETIP);
    layoutIds.put(com.quadanex.maps.R.layout.activity_map_detail, LAYOUT_ACTIVITYMAPDETAIL);
    layoutIds.put(com.quadanex.maps.R.layout.activity_map_list, LAYOUT_ACTIVITYMAPLIST);
    layoutIds.put(com.quadanex.maps.R.layout.activity_wall_setting, LAYOUT_ACTIVITYWALLSETTING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_map_list maps to 4, so the tag must be
    // "layout/activity_map_list_0" and an ActivityMapListBindingImpl is returned; an unregistered
    // id yields 0 and falls through to null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAREASETTING: {
          if ("layout/activity_area_setting_0".equals(tag)) {
            return new ActivityAreaSettingBindingImpl(component, view);
          }
          // A tag naming another layout or variant, for example one ending in "_1", is rejected
          // here rather than bound to the wrong class.
          throw new IllegalArgumentException("The tag for activity_area_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPCREATETIP: {
          if ("layout/activity_map_create_tip_0".equals(tag)) {
            return new ActivityMapCreateTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_create_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPDETAIL: {
          if ("layout/activity_map_detail_0".equals(tag)) {
            return new ActivityMapDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPLIST: {
          if ("layout/activity_map_list_0".equals(tag)) {
            return new ActivityMapListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLSETTING: {
          if ("layout/activity_wall_setting_0".equals(tag)) {
            return new ActivityWallSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wall_setting is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts this module does not own.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup; otherwise only the first view's tag is
    // examined.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case exists, so a known layout whose first view has a tag still ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null tags and tags missing from the map both yield 0; the Integer is unboxed only when it is
    // non-null.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, 1 and 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Mappers from the libraries this module builds on; the data-binding runtime consults them for
    // layouts not listed here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the BR name table is built only when convertBrIdToString first uses it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "statusBar");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_area_setting_0", com.quadanex.maps.R.layout.activity_area_setting);
      sKeys.put("layout/activity_map_create_tip_0", com.quadanex.maps.R.layout.activity_map_create_tip);
      sKeys.put("layout/activity_map_detail_0", com.quadanex.maps.R.layout.activity_map_detail);
      sKeys.put("layout/activity_map_list_0", com.quadanex.maps.R.layout.activity_map_list);
      sKeys.put("layout/activity_wall_setting_0", com.quadanex.maps.R.layout.activity_wall_setting);
    }
  }
}
