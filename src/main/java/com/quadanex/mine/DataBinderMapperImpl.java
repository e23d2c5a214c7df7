/*
 * Resolves this module's data-binding layouts. getDataBinder turns an R.layout id into a dense
 * local id through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the one expected
 * string, and constructs the matching binding class. getLayoutId goes the other way, from a tag
 * string to an R.layout id through InnerLayoutIdLookup, and convertBrIdToString maps a BR id to
 * its name through InnerBrLookup. The two lookup tables and the switch must list the same thirteen
 * layouts, since a layout absent from any of them makes the related lookup return null or 0.
 * collectDependencies supplies the mappers of four other modules.
 */
package com.quadanex.mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadanex.mine.databinding.ActivityAboutUsBindingImpl;
import com.quadanex.mine.databinding.ActivityAppPrivacySecurityBindingImpl;
import com.quadanex.mine.databinding.ActivityAppPrivacySecurityPermissionsBindingImpl;
import com.quadanex.mine.databinding.ActivityAppPrivacySecurityPersonInfoBindingImpl;
import com.quadanex.mine.databinding.ActivityClippictureBindingImpl;
import com.quadanex.mine.databinding.ActivityModifyPasswordBindingImpl;
import com.quadanex.mine.databinding.ActivityShareDeviceAddBindingImpl;
import com.quadanex.mine.databinding.ActivityShareDeviceBindingImpl;
import com.quadanex.mine.databinding.ActivityShareDeviceListBindingImpl;
import com.quadanex.mine.databinding.FragmentMineAboutUsBindingImpl;
import com.quadanex.mine.databinding.FragmentMineMainBindingImpl;
import com.quadanex.mine.databinding.FragmentShareDevicesBindingImpl;
import com.quadanex.mine.databinding.FragmentShareReceivesBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each method here answers only for this module's layouts and returns null or 0 for anything else.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 13 without gaps, leaving 0 free because SparseIntArray.get returns 0
   * for a missing key; getDataBinder reads 0 as a layout that is not handled here.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYAPPPRIVACYSECURITY = 2;

  private static final int LAYOUT_ACTIVITYAPPPRIVACYSECURITYPERMISSIONS = 3;

  private static final int LAYOUT_ACTIVITYAPPPRIVACYSECURITYPERSONINFO = 4;

  private static final int LAYOUT_ACTIVITYCLIPPICTURE = 5;

  private static final int LAYOUT_ACTIVITYMODIFYPASSWORD = 6;

  private static final int LAYOUT_ACTIVITYSHAREDEVICE = 7;

  private static final int LAYOUT_ACTIVITYSHAREDEVICEADD = 8;

  private static final int LAYOUT_ACTIVITYSHAREDEVICELIST = 9;

  private static final int LAYOUT_FRAGMENTMINEABOUTUS = 10;

  private static final int LAYOUT_FRAGMENTMINEMAIN = 11;

  private static final int LAYOUT_FRAGMENTSHAREDEVICES = 12;

  private static final int LAYOUT_FRAGMENTSHARERECEIVES = 13;

  /**
   * Keys are R.layout ids and values are the local constants above; the capacity of 13 equals the
   * number of entries added below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Filled once when the class loads and never written again in this class, so getDataBinder
    // only ever reads it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_privacy_security, LAYOUT_ACTIVITYAPPPRIVACYSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_privacy_security_permissions, LAYOUT_ACTIVITYAPPPRIVACYSECURITYPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_privacy_security_person_info, LAYOUT_ACTIVITYAPPPRIVACYSECURITYPERSONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clippicture, LAYOUT_ACTIVITYCLIPPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_password, LAYOUT_ACTIVITYMODIFYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_device, LAYOUT_ACTIVITYSHAREDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_device_add, LAYOUT_ACTIVITYSHAREDEVICEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_device_list, LAYOUT_ACTIVITYSHAREDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_about_us, LAYOUT_FRAGMENTMINEABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_main, LAYOUT_FRAGMENTMINEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_devices, LAYOUT_FRAGMENTSHAREDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_receives, LAYOUT_FRAGMENTSHARERECEIVES);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example R.layout.activity_modify_password yields 6, while a layout id from another
    // module yields 0 and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check runs before the switch, so a layout known here whose root view has no tag
      // throws RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name written as layout/<name>_0; any other
      // non-null tag for that layout throws IllegalArgumentException naming the layout and the tag
      // received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPPRIVACYSECURITY: {
          if ("layout/activity_app_privacy_security_0".equals(tag)) {
            return new ActivityAppPrivacySecurityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_privacy_security is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPPRIVACYSECURITYPERMISSIONS: {
          if ("layout/activity_app_privacy_security_permissions_0".equals(tag)) {
            return new ActivityAppPrivacySecurityPermissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_privacy_security_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPPRIVACYSECURITYPERSONINFO: {
          if ("layout/activity_app_privacy_security_person_info_0".equals(tag)) {
            return new ActivityAppPrivacySecurityPersonInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_privacy_security_person_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLIPPICTURE: {
          if ("layout/activity_clippicture_0".equals(tag)) {
            return new ActivityClippictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clippicture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYPASSWORD: {
          if ("layout/activity_modify_password_0".equals(tag)) {
            return new ActivityModifyPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREDEVICE: {
          if ("layout/activity_share_device_0".equals(tag)) {
            return new ActivityShareDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREDEVICEADD: {
          if ("layout/activity_share_device_add_0".equals(tag)) {
            return new ActivityShareDeviceAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_device_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREDEVICELIST: {
          if ("layout/activity_share_device_list_0".equals(tag)) {
            return new ActivityShareDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEABOUTUS: {
          if ("layout/fragment_mine_about_us_0".equals(tag)) {
            return new FragmentMineAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEMAIN: {
          if ("layout/fragment_mine_main_0".equals(tag)) {
            return new FragmentMineMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREDEVICES: {
          if ("layout/fragment_share_devices_0".equals(tag)) {
            return new FragmentShareDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARERECEIVES: {
          if ("layout/fragment_share_receives_0".equals(tag)) {
            return new FragmentShareReceivesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_receives is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of the thirteen in the lookup, because every case
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, which also keeps views[0] below from
    // failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a known layout whose first view is untagged throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so even a known layout with a tagged first view ends at return
      // null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without a map lookup, and a tag not in the table also returns 0,
    // matching the rule that 0 means not handled here.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing an absent entry, which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids that were never stored, so any id other than 0 to 3
    // yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 equals the four mappers added below, and the list keeps them in insertion
    // order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.quadanex.res.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class its table is built only when the class is first used, which is the
   * first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "fragment");
      sKeys.put(3, "statusBar");
    }
  }

  /**
   * The inverse of INTERNAL_LAYOUT_ID_LOOKUP keyed by tag, mapping each _0 tag string to its
   * R.layout id; like InnerBrLookup it is built on first use, here the first getLayoutId call with
   * a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_app_privacy_security_0", R.layout.activity_app_privacy_security);
      sKeys.put("layout/activity_app_privacy_security_permissions_0", R.layout.activity_app_privacy_security_permissions);
      sKeys.put("layout/activity_app_privacy_security_person_info_0", R.layout.activity_app_privacy_security_person_info);
      sKeys.put("layout/activity_clippicture_0", R.layout.activity_clippicture);
      sKeys.put("layout/activity_modify_password_0", R.layout.activity_modify_password);
      sKeys.put("layout/activity_share_device_0", R.layout.activity_share_device);
      sKeys.put("layout/activity_share_device_add_0", R.layout.activity_share_device_add);
      sKeys.put("layout/activity_share_device_list_0", R.layout.activity_share_device_list);
      sKeys.put("layout/fragment_mine_about_us_0", R.layout.fragment_mine_about_us);
      sKeys.put("layout/fragment_mine_main_0", R.layout.fragment_mine_main);
      sKeys.put("layout/fragment_share_devices_0", R.layout.fragment_share_devices);
      sKeys.put("layout/fragment_share_receives_0", R.layout.fragment_share_receives);
    }
  }
}
