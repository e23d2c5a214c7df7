/*
 * Binds the robot feedback layout. The root LinearLayout's top padding follows the activity's
 * status bar height, and two FrameLayouts forward clicks to the presenter's contact and submit
 * methods. Setters and the observed height field set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits and updates only the views they affect. onItemClick
 * picks the presenter method from the listener id and reads the presenter at click time.
 */
package com.quadanex.settings.databinding;

import app.click.PositionClickListener;

import android.view.View;

import androidx.annotation.Nullable;

import binding.BR;

public class ActivityRobotFeedbackBindingImpl extends ActivityRobotFeedbackBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 and 5 hold the question and username EditTexts found by id. Slots 0 to 3 are the
        // tagged root and the three FrameLayouts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quadanex.settings.R.id.ed_feedback_question, 4);
        sViewsWithIds.put(com.quadanex.settings.R.id.ed_feedback_username, 5);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout mboundView1;
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout mboundView2;
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout mboundView3;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityRobotFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Six slots in all: four tagged views plus two EditTexts found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityRobotFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed-field count, used by the status bar height field in slot 0.
        super(bindingComponent, root, 1
            ,(android.widget.EditText) bindings[4]
            ,(android.widget.EditText) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        mCallback1 = new PositionClickListener(this, 1);
        // The all-ones starting flags make the first pass set the padding and both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 passes both the 0xd check and the 0x8 check, so the padding and the
                // listeners are redone.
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
        if (BR.presenter == variableId) {
            setPresenter((com.quadanex.settings.ui.help.RobotFeedBackActivity.FeedbackSubmitHandler) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.quadanex.settings.ui.help.RobotFeedBackActivity.FeedbackSubmitHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x2 & 0xd = 0, so a new presenter redraws nothing. Clicks read mPresenter when they
            // happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.quadanex.common.app.base.BaseActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 lies inside 0xd (0x1|0x4|0x8), so the next pass re-reads the height.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the height field that executeBindings registers.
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
            // Flags are read and reset under the lock, so bits set during this pass are kept for
            // the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        int activityStatusBarHeightGet = 0;
        java.lang.Integer activityStatusBarHeightObservableFieldGet = null;
        // field/variable getters
        com.quadanex.common.app.base.BaseActivity activity = mActivity;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField activityStatusBarHeight = null;

        // Example: a height change notice sets 0x1, and 0x1 & 0xd = 0x1, so the new value is read
        // and applied.
        if ((dirtyFlags & 0xdL) != 0) {



                if (activity != null) {
                    // read activity.statusBarHeight
                    activityStatusBarHeight = activity.getStatusBarHeight();
                }
                // Keeps slot 0 pointed at the current activity's height field. It is called even
                // when activity is null.
                updateRegistration(0, activityStatusBarHeight);


                if (activityStatusBarHeight != null) {
                    // read activity.statusBarHeight.get()
                    activityStatusBarHeightObservableFieldGet = activityStatusBarHeight.get();
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(activity.statusBarHeight.get())
                    activityStatusBarHeightGet = androidx.databinding.ViewDataBinding.safeUnbox(activityStatusBarHeightObservableFieldGet);
                }
        if ((dirtyFlags & 0xdL) != 0) {

            // safeUnbox gives 0 for a null Integer, so a missing activity or height value means
            // zero top padding.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, activityStatusBarHeightGet);
        }
        // Only the first pass and invalidateAll raise bit 0x8, so the listeners are not reattached
        // on every rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, View view) {
        // localize variables for thread safety
        // presenter
        com.quadanex.settings.ui.help.RobotFeedBackActivity.FeedbackSubmitHandler presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // Ids other than 1 and 2 fall through with no action. With no presenter set, both cases do
        // nothing.
        switch(sourceId) {
            case 2: {


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.submit();
                }
                break;
            }
            case 1: {


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.contact();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.statusBarHeight
        flag 1 (0x2L): presenter
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/

}
