/*
 * Base binding for the Mine tab layout. It exposes the account text view and a checkbox, both
 * found by id, and holds the handler and fragment variables that the subclass's setters fill. The
 * getters return whatever was last stored, or null before any setter runs.
 */
package com.quadanex.mine.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.mine.ui.MineFragment;

/**
 * Base binding for the Mine tab: the account line and the rows that call the handler.
 */
public abstract class FragmentMineMainBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox cbMineIsShow;

    @NonNull
    public final TextView tvMineUserAccount;

    /**
     * Read by the subclass when a row is clicked, not when bindings run.
     */
    @Bindable
    protected MineFragment.NavigationActions mHandler;

    @Bindable
    protected MineFragment mFragment;

    protected FragmentMineMainBinding(
        Object _bindingComponent,
        View _root, int _localFieldCount
        , CheckBox cbMineIsShow, TextView tvMineUserAccount
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
            this.cbMineIsShow = cbMineIsShow;
            this.tvMineUserAccount = tvMineUserAccount;
    }

    public abstract void setHandler(@Nullable MineFragment.NavigationActions Handler);

    @Nullable
    public MineFragment.NavigationActions getHandler() {
        return mHandler;
    }

    public abstract void setFragment(@Nullable MineFragment Fragment);

    @Nullable
    public MineFragment getFragment() {
        return mFragment;
    }

}
