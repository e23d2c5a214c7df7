/*
 * Binds the privacy and security layout: the root LinearLayout is padded by the activity's status
 * bar height, and the FrameLayout rows at indexes 2 to 6 forward clicks to the presenter. Each row
 * gets a PositionClickListener built with a fixed source id, and onItemClick switches on the
 * source id it receives to call one ClickProxy method, reading mPresenter at click time. The dirty
 * bits are 0x1 for a height field change, 0x2 for a new presenter, 0x4 for a new activity and 0x8
 * for a full invalidate. Padding depends on 0x1, 0x4 and 0x8, and the listeners depend only on
 * 0x8.
 */
package com.quadanex.mine.databinding;

import app.click.PositionClickListener;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

import binding.BR;

public class ActivityAppPrivacySecurityBindingImpl extends ActivityAppPrivacySecurityBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    /**
     * -1 marks every bit pending until invalidateAll in the constructor replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityAppPrivacySecurityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 7 view slots, the root LinearLayout at 0 and six FrameLayouts at 1 to 6;
        // sViewsWithIds is null because no view is needed by id alone.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityAppPrivacySecurityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable slot, used for the status bar height field.
        super(bindingComponent, root, 1);

        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);

        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);

        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);

        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);

        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);

        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);

        setRootTag(root);
        // listeners
        mCallback9 = new PositionClickListener(this, 5);
        // The source ids map to targets as 1 openPersonInfo, 2 openUserAgreement, 3
        // openPrivacyPolicy, 4 withdrawAuthorization and 5 openPermissions; the callback field
        // numbers differ from these ids, so follow the id argument.
        mCallback10 = new PositionClickListener(this, 3);
        mCallback11 = new PositionClickListener(this, 4);
        mCallback12 = new PositionClickListener(this, 1);
        mCallback13 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This sets only 0x8, which lies in both masks tested by executeBindings, so the next
            // pass applies the padding and attaches the listeners.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onIntFieldChange((IntObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onIntFieldChange(IntObservableField IntObservable, int fieldId) {
        // Only _all notifications mark the height dirty; a specific property id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any other id, so the caller can tell the variable does not belong to
        // this layout.
        if (BR.presenter == variableId) {
            setPresenter((com.quadanex.mine.ui.security.AppPrivacySecurityActivity.ClickProxy) variable);
        } else if (BR.activity == variableId) {
            setActivity((com.quadanex.common.app.base.BaseActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.quadanex.mine.ui.security.AppPrivacySecurityActivity.ClickProxy Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // 0x2 is outside both masks 0xd and 0x8, so a new presenter reruns executeBindings
            // without touching any view; clicks still pick it up because onItemClick reads
            // mPresenter directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable com.quadanex.common.app.base.BaseActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // 0x4 is inside 0xd, so a new activity makes the next pass re-read its height field
            // and move the registration to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means changes that arrive during the pass set
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ActivityStatusBarHeight = 0;
        com.quadanex.common.app.base.BaseActivity Activity = mActivity;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField ActivityStatusBarHeightGetJavaLangObject = null;

        // 0xd is 0x1 | 0x4 | 0x8 (binary 1101): the height changed, the activity changed or a full
        // invalidate ran; a presenter change alone (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {



            if (Activity != null) {
                // read Activity.statusBarHeight
                ActivityStatusBarHeightGetJavaLangObject = Activity.getStatusBarHeight();
            }
            // Re-registered on each pass so the listener follows the current activity's field;
            // null releases slot 0.
            updateRegistration(0, ActivityStatusBarHeightGetJavaLangObject);


            if (ActivityStatusBarHeightGetJavaLangObject != null) {
                // read Activity.statusBarHeight.get()
                ActivityStatusBarHeight = ViewDataBinding.safeUnbox(ActivityStatusBarHeightGetJavaLangObject.get());
            }
        }
        // To trace a row to its action: mboundView2 takes mCallback12 with id 1, so tapping it
        // calls openPersonInfo, and mboundView6 takes mCallback9 with id 5, so it calls
        // openPermissions. The listeners depend on no variable and are attached only on a full
        // invalidate.
        if ((dirtyFlags & 0x8L) != 0) {
            // the first frame has no click handler

            this.mboundView2.setOnClickListener(mCallback12);
            this.mboundView3.setOnClickListener(mCallback13);
            this.mboundView4.setOnClickListener(mCallback10);
            this.mboundView5.setOnClickListener(mCallback11);
            this.mboundView6.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Uses the height computed above, which is 0 when there is no activity or no field.
            ViewBindingAdapter.setPaddingTop(this.mboundView0, ActivityStatusBarHeight);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mPresenter and does nothing when it is null, so clicks before
        // setPresenter are ignored; an id outside 1 to 5 matches no case.
        switch(sourceId) {
            case 1: {
                // is Presenter != null
                boolean PresenterJavaLangObjectNull = false;
                // Presenter
                com.quadanex.mine.ui.security.AppPrivacySecurityActivity.ClickProxy Presenter = mPresenter;


                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {




                    Presenter.openPersonInfo();
                }
                break;
            }
            case 2: {
                // is Presenter != null
                boolean PresenterJavaLangObjectNull = false;
                // Presenter
                com.quadanex.mine.ui.security.AppPrivacySecurityActivity.ClickProxy Presenter = mPresenter;


                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {




                    Presenter.openUserAgreement();
                }
                break;
            }
            case 3: {
                // is Presenter != null
                boolean PresenterJavaLangObjectNull = false;
                // Presenter
                com.quadanex.mine.ui.security.AppPrivacySecurityActivity.ClickProxy Presenter = mPresenter;


                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {




                    Presenter.openPrivacyPolicy();
                }
                break;
            }
            case 4: {
                // is Presenter != null
                boolean PresenterJavaLangObjectNull = false;
                // Presenter
                com.quadanex.mine.ui.security.AppPrivacySecurityActivity.ClickProxy Presenter = mPresenter;


                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {




                    Presenter.withdrawAuthorization();
                }
                break;
            }
            case 5: {
                // is Presenter != null
                boolean PresenterJavaLangObjectNull = false;
                // Presenter
                com.quadanex.mine.ui.security.AppPrivacySecurityActivity.ClickProxy Presenter = mPresenter;


                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {




                    Presenter.openPermissions();
                }
                break;
            }
        }
    }
}
