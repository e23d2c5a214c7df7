/*
 * Connects seven clickable rows of the Mine tab to a navigation handler. The constructor takes the
 * rows from binding slots 1 to 7 and makes one position-tagged click listener per row, and the
 * first pass after invalidateAll attaches them. A click reaches onItemClick with its row number,
 * and onItemClick reads the current handler and calls the matching action. So setHandler takes
 * effect on the next click without any rebinding. setFragment only stores the fragment and
 * schedules a pass that changes no view.
 */
package com.quadanex.mine.databinding;

import app.click.PositionClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadanex.mine.R;
import com.quadanex.mine.ui.MineFragment;

import binding.BR;

/**
 * Sends clicks on the seven rows (slots 1 to 7) to the handler: share devices, change password,
 * privacy and security, FAQ, about, log out, delete account.
 */
public class FragmentMineMainBindingImpl extends FragmentMineMainBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two id-only views take slots 8 and 9, after the seven rows held in slots 1 to 7 and
        // the root in slot 0, so mapBindings is asked for 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_mine_user_account, 8);
        sViewsWithIds.put(R.id.cb_mine_is_show, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Sized 8 so that the row number is the index: index 0 stays empty, and indexes 1 to 7 hold
     * the rows and, in the next array, their listeners.
     */
    @NonNull
    private final View[] mboundRows = new View[8];
    @Nullable
    private final View.OnClickListener[] mCallbacks = new View.OnClickListener[8];

    /**
     * Bits: 0x1 handler, 0x2 fragment, 0x4 full rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentMineMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMineMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[9]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        for (int i = 1; i <= 7; i++) {
            this.mboundRows[i] = (View) bindings[i];
            this.mboundRows[i].setTag(null);
        }
        setRootTag(root);
        // listeners
        for (int i = 1; i <= 7; i++) {
            // Each listener gets this binding as its callback and the row number, which comes back
            // as sourceId in onItemClick; the listeners are made once and reused by every pass.
            mCallbacks[i] = new PositionClickListener(this, i);
        }
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 is the only one executeBindings checks; setting it reattaches the same
            // listener objects.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts BR.handler and BR.fragment; any other id returns false.
        if (BR.handler == variableId) {
            setHandler((MineFragment.NavigationActions) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((MineFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable MineFragment.NavigationActions Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 is recorded and a pass is scheduled, but executeBindings tests only 0x4, so
            // no view changes here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable MineFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Likewise, bit 0x2 leads to a pass that leaves the views as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The handler is read at click time, so the listeners are set once.
        if ((dirtyFlags & 0x4L) != 0) {
            // Row i gets mCallbacks[i]; both arrays are filled from index 1, matching the row
            // numbers.
            for (int i = 1; i <= 7; i++) {
                this.mboundRows[i].setOnClickListener(mCallbacks[i]);
            }
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Read once into a local, so the null check and the call see the same handler even if
        // setHandler runs in between.
        MineFragment.NavigationActions handler = mHandler;
        // With no handler, a click is dropped silently.
        if (handler == null) {
            return;
        }
        // Maps the row number to an action: a tap on row 5 calls navigateToAboutUs and row 7 calls
        // deleteAccountAction, while a sourceId outside 1 to 7 does nothing.
        switch(sourceId) {
            case 1:
                handler.navigateToShareDevice();
                break;
            case 2:
                handler.navigateToModifyPassword();
                break;
            case 3:
                handler.navigateToPrivacySecurity();
                break;
            case 4:
                handler.navigateToFaq();
                break;
            case 5:
                handler.navigateToAboutUs();
                break;
            case 6:
                handler.logoutAction();
                break;
            case 7:
                handler.deleteAccountAction();
                break;
        }
    }
}
