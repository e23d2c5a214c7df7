/*
 * Maps layout resource ids to data-binding classes for four dialog layouts. getDataBinder turns an
 * R.layout id into a small local code, checks the root view's tag and builds the matching binding,
 * while getLayoutId goes the other way, from tag to id. All tables are filled in static
 * initializers, and collectDependencies lists the library mappers that handle layouts this one
 * does not own.
 */
package com.quadanex.res;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadanex.res.databinding.CreateMapTipDialogBindingImpl;
import com.quadanex.res.databinding.FragmentScanBleDevDialogBindingImpl;
import com.quadanex.res.databinding.ShareDealDialogBindingImpl;
import com.quadanex.res.databinding.ShareTipDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an unknown key, and
   * getDataBinder reads 0 as a layout it does not own.
   */
  private static final int LAYOUT_CREATEMAPTIPDIALOG = 1;

  private static final int LAYOUT_FRAGMENTSCANBLEDEVDIALOG = 2;

  private static final int LAYOUT_SHAREDEALDIALOG = 3;

  private static final int LAYOUT_SHARETIPDIALOG = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_map_tip_dialog, LAYOUT_CREATEMAPTIPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_ble_dev_dialog, LAYOUT_FRAGMENTSCANBLEDEVDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_deal_dialog, LAYOUT_SHAREDEALDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_tip_dialog, LAYOUT_SHARETIPDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.share_deal_dialog yields 3, while an id from another module yields 0,
    // skips the whole block and ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to a variant, so this throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CREATEMAPTIPDIALOG: {
          // Only the _0 tag variant is accepted; any other tag for a known layout throws
          // IllegalArgumentException that names the tag it received.
          if ("layout/create_map_tip_dialog_0".equals(tag)) {
            return new CreateMapTipDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_map_tip_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANBLEDEVDIALOG: {
          if ("layout/fragment_scan_ble_dev_dialog_0".equals(tag)) {
            return new FragmentScanBleDevDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_ble_dev_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREDEALDIALOG: {
          if ("layout/share_deal_dialog_0".equals(tag)) {
            return new ShareDealDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_deal_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARETIPDIALOG: {
          if ("layout/share_tip_dialog_0".equals(tag)) {
            return new ShareTipDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_tip_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside the four registered here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse lookup: an unknown tag yields 0, the same as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR id 0 is registered, as "_all"; any other id gets null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list always has three entries in this order: the data-binding base adapters, then the
    // com.chad.library and jetpackmvvm mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles layouts whose root is several views. The switch has no cases, so for each of the four
   * layouts it returns null once views[0] has a tag, and it throws if that tag is missing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Static nested holders, so each table is built on the first use of its class rather than when
   * the mapper class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tags that getDataBinder checks, and values are the same R.layout ids
     * stored in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/create_map_tip_dialog_0", com.quadanex.res.R.layout.create_map_tip_dialog);
      sKeys.put("layout/fragment_scan_ble_dev_dialog_0", com.quadanex.res.R.layout.fragment_scan_ble_dev_dialog);
      sKeys.put("layout/share_deal_dialog_0", com.quadanex.res.R.layout.share_deal_dialog);
      sKeys.put("layout/share_tip_dialog_0", com.quadanex.res.R.layout.share_tip_dialog);
    }
  }
}
