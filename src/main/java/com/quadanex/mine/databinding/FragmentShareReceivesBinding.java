/*
 * Base binding for the received-shares tab. It exposes the empty-state view, the list and the
 * refresh layout around it, each set once from the constructor. It declares no variables, so the
 * subclass binds nothing and the views are reached only through these fields.
 */
package com.quadanex.mine.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding for the tab of the shares received. It has no bindable state.
 */
public abstract class FragmentShareReceivesBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llNoData;

    @NonNull
    public final RecyclerView rvShareList;

    @NonNull
    public final SmartRefreshLayout srContent;

    protected FragmentShareReceivesBinding(
        Object _bindingComponent,
        View _root, int _localFieldCount
        , LinearLayout llNoData
        , RecyclerView rvShareList
        , SmartRefreshLayout srContent
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
            this.llNoData = llNoData;
            this.rvShareList = rvShareList;
            this.srContent = srContent;
    }

}
