// Stand-in for the data-binding mapper of BaseRecyclerViewAdapterHelper (com.chad.library): the served AAR does not ship it, and the app names it.
package com.chad.library;

/** The library's generated data-binding mapper: it has no layouts of its own. */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
    return null;
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
