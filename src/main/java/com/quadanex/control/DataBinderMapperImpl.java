/*
 * Maps this module's data-binding layouts between layout resource ids, root view tags, binding
 * classes and variable names. A layout id is first turned into a local number from 1 to 6 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks the root view's tag against that layout
 * before it builds the matching binding. getLayoutId goes the other way, from tag to layout id,
 * and convertBrIdToString turns a variable number into its name. Layouts or ids not known here
 * give null or 0, so the mappers returned by collectDependencies can resolve them instead.
 */
package com.quadanex.control;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadanex.control.databinding.ActivityControlMain330BindingImpl;
import com.quadanex.control.databinding.ActivityControlMainBindingImpl;
import com.quadanex.control.databinding.ActivityCustomCleanSettingsBindingImpl;
import com.quadanex.control.databinding.ActivityCustomSortRoomBindingImpl;
import com.quadanex.control.databinding.ActivityDeviceControlBindingImpl;
import com.quadanex.control.databinding.FragmentCleanConfigDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYCONTROLMAIN = 1;

  private static final int LAYOUT_ACTIVITYCONTROLMAIN330 = 2;

  private static final int LAYOUT_ACTIVITYCUSTOMCLEANSETTINGS = 3;

  private static final int LAYOUT_ACTIVITYCUSTOMSORTROOM = 4;

  private static final int LAYOUT_ACTIVITYDEVICECONTROL = 5;

  private static final int LAYOUT_FRAGMENTCLEANCONFIGDIALOG = 6;

  /**
   * Keys are R.layout ids and values are the local numbers above. SparseIntArray.get returns 0 for
   * a missing key, which is why no local number uses 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_control_main, LAYOUT_ACTIVITYCONTROLMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_control_main_330, LAYOUT_ACTIVITYCONTROLMAIN330);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_custom_clean_settings, LAYOUT_ACTIVITYCUSTOMCLEANSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_custom_sort_room, LAYOUT_ACTIVITYCUSTOMSORTROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_device_control, LAYOUT_ACTIVITYDEVICECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.fragment_clean_config_dialog, LAYOUT_FRAGMENTCLEANCONFIGDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_device_control gives 5, while a layout from another module gives
    // 0, skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to a layout variant, so this throws rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag ending in _0 for its layout; case 5, for instance,
      // needs "layout/activity_device_control_0". Any other tag throws IllegalArgumentException
      // with the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONTROLMAIN: {
          if ("layout/activity_control_main_0".equals(tag)) {
            return new ActivityControlMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_control_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTROLMAIN330: {
          if ("layout/activity_control_main_330_0".equals(tag)) {
            return new ActivityControlMain330BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_control_main_330 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMCLEANSETTINGS: {
          if ("layout/activity_custom_clean_settings_0".equals(tag)) {
            return new ActivityCustomCleanSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_clean_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMSORTROOM: {
          if ("layout/activity_custom_sort_room_0".equals(tag)) {
            return new ActivityCustomSortRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_sort_room is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICECONTROL: {
          if ("layout/activity_device_control_0".equals(tag)) {
            return new ActivityDeviceControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_control is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLEANCONFIGDIALOG: {
          if ("layout/fragment_clean_config_dialog_0".equals(tag)) {
            return new FragmentCleanConfigDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_clean_config_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is checked. Every path through this method that
    // does not throw ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same value INTERNAL_LAYOUT_ID_LOOKUP uses for a
    // layout it does not hold.
    if (tag == null) {
      return 0;
    }
    // Matches the exact tag string; "layout/activity_custom_sort_room_0", for example, gives
    // R.layout.activity_custom_sort_room.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for ids outside 0 to 3, because SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each listed mapper covers the layouts and variables of a library this module uses, so they
    // can be resolved when this mapper has no entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.quadanex.res.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested class, this is initialised only on first use of convertBrIdToString. Id 0, "_all",
   * is the id that binding change handlers compare against for a change to every property of an
   * observable.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "click");
      sKeys.put(3, "statusBar");
    }
  }

  /**
   * Inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag. Its six tags are the same strings that
   * getDataBinder requires.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_control_main_0", com.quadanex.control.R.layout.activity_control_main);
      sKeys.put("layout/activity_control_main_330_0", com.quadanex.control.R.layout.activity_control_main_330);
      sKeys.put("layout/activity_custom_clean_settings_0", com.quadanex.control.R.layout.activity_custom_clean_settings);
      sKeys.put("layout/activity_custom_sort_room_0", com.quadanex.control.R.layout.activity_custom_sort_room);
      sKeys.put("layout/activity_device_control_0", com.quadanex.control.R.layout.activity_device_control);
      sKeys.put("layout/fragment_clean_config_dialog_0", com.quadanex.control.R.layout.fragment_clean_config_dialog);
    }
  }
}
