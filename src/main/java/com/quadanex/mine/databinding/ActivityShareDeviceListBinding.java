/*
 * Base binding for the share-device list screen. The generated subclass fills in the empty-state
 * view and the swipe list once, in the constructor. It declares setActivity so a caller can hand
 * in the activity whose status bar height sets the root padding.
 */
package com.quadanex.mine.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Base binding for the list of accounts one device is shared with. The activity is its only
 * bindable state.
 */
public abstract class ActivityShareDeviceListBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llNoData;

    @NonNull
    public final SwipeRecyclerView rvShareUserList;

    /**
     * Set only through the subclass's setActivity, which also marks it dirty and schedules a
     * rebind; null is allowed.
     */
    @Bindable
    protected BaseActivity mActivity;

    protected ActivityShareDeviceListBinding(
        Object _bindingComponent,
        View _root, int _localFieldCount
        , LinearLayout llNoData, SwipeRecyclerView rvShareUserList
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
            this.llNoData = llNoData;
            this.rvShareUserList = rvShareUserList;
    }

    public abstract void setActivity(@Nullable BaseActivity Activity);

}
