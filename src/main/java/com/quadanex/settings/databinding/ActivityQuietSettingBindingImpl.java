/*
 * Binds the quiet setting layout. The root LinearLayout's top padding tracks the activity's status
 * bar height, and the switch and time containers send clicks to the TimeClickHandler presenter.
 * Setters and the observed height field set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits and touches only the views they affect. onItemClick
 * receives the listener's id, which picks the presenter method. In this class activity is bit 0x2
 * and presenter is bit 0x4.
 */
package com.quadanex.settings.databinding;

import app.click.PositionClickListener;

import android.view.View;

import androidx.annotation.Nullable;

import binding.BR;

public class ActivityQuietSettingBindingImpl extends ActivityQuietSettingBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 7 hold the views found by id: the time label, the switch, and the start and
        // end time labels. Slots 0 to 3 are the tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quadanex.settings.R.id.tv_quiet_setting_time, 4);
        sViewsWithIds.put(com.quadanex.settings.R.id.quiet_item_switch, 5);
        sViewsWithIds.put(com.quadanex.settings.R.id.tv_start_time, 6);
        sViewsWithIds.put(com.quadanex.settings.R.id.tv_end_time, 7);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout mboundView1;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityQuietSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Eight slots in all: four tagged views and four views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityQuietSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes timeContainer and slot 2 becomes switchContainer. The 1 is the count of
        // observed fields.
        super(bindingComponent, root, 1
            ,(android.widget.FrameLayout) bindings[3]
            ,(android.widget.FrameLayout) bindings[2]
            ,(android.widget.Switch) bindings[5]
            ,(android.widget.TextView) bindings[7]
            ,(android.widget.TextView) bindings[4]
            ,(android.widget.TextView) bindings[6]
            );
        this.timeContainer.setTag(null);
        this.switchContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        // mDirtyFlags starts as all ones, so the first pass sets the padding and both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 passes both the 0xb check and the 0x8 check, so invalidation redoes the
                // padding and the listeners.
                mDirtyFlags = 0x8L;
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
        // The order of these checks does not matter, since each id matches at most one branch.
        if (BR.activity == variableId) {
            setActivity((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.quadanex.settings.ui.quiet.QuietSettingActivity.TimeClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.quadanex.settings.ui.quiet.QuietSettingActivity.TimeClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x4 lies outside 0xb, so a new presenter changes no view. onItemClick reads
            // mPresenter at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.quadanex.common.app.base.BaseActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 lies inside 0xb (0x1|0x2|0x8), so the next pass re-reads the height from
            // this activity.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the height field registered in executeBindings. No other slot is
                // observed.
                return onChangeActivityStatusBarHeight((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityStatusBarHeight(me.hgj.jetpackmvvm.callback.databind.IntObservableField ActivityStatusBarHeight, int fieldId) {
        // Only BR._all marks the height dirty. Other ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock keeps bits set mid-pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        int activityStatusBarHeightGet = 0;
        java.lang.Integer activityStatusBarHeightObservableFieldGet = null;
        // field/variable getters
        com.quadanex.common.app.base.BaseActivity activity = mActivity;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField activityStatusBarHeight = null;

        // Example: setActivity alone gives 0x2, and 0x2 & 0xb = 0x2, so the height is read.
        // setPresenter alone gives 0x4, and 0x4 & 0xb = 0, so this block is skipped.
        if ((dirtyFlags & 0xbL) != 0) {



                if (activity != null) {
                    // read activity.statusBarHeight
                    activityStatusBarHeight = activity.getStatusBarHeight();
                }
                // Keeps slot 0 observing the current activity's height field, so that changes
                // arrive in onFieldChange.
                updateRegistration(0, activityStatusBarHeight);


                if (activityStatusBarHeight != null) {
                    // read activity.statusBarHeight.get()
                    activityStatusBarHeightObservableFieldGet = activityStatusBarHeight.get();
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(activity.statusBarHeight.get())
                    activityStatusBarHeightGet = androidx.databinding.ViewDataBinding.safeUnbox(activityStatusBarHeightObservableFieldGet);
                }
        // Listeners are set only on the first pass or after invalidateAll, since only those raise
        // bit 0x8.
        if ((dirtyFlags & 0x8L) != 0) {

            this.timeContainer.setOnClickListener(mCallback2);
            this.switchContainer.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // A null activity or a null height unboxes to 0, so the padding becomes 0.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, activityStatusBarHeightGet);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, View view) {
        // localize variables for thread safety
        // presenter
        com.quadanex.settings.ui.quiet.QuietSettingActivity.TimeClickHandler presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // A sourceId other than 1 or 2 matches no case and does nothing. A null presenter also
        // makes either case a no-op.
        switch(sourceId) {
            case 1: {


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // Reached from sourceId 1, the listener placed on switchContainer.
                    presenter.onStartTimeClick();
                }
                break;
            }
            case 2: {


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // Reached from sourceId 2, the listener placed on timeContainer.
                    presenter.onEndTimeClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.statusBarHeight
        flag 1 (0x2L): activity
        flag 2 (0x4L): presenter
        flag 3 (0x8L): null
    flag mapping end*/

}
