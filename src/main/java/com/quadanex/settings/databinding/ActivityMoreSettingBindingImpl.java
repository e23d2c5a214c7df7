/*
 * Binds the more-settings layout. It keeps the root's top padding equal to the activity's
 * observable status bar height and sends taps on two frames to a MoreSettingActions proxy. The two
 * click listeners carry positions 1 and 2, and onItemClick maps each position to one proxy action.
 * The proxy is read at tap time, so replacing it needs no view update. Dirty bits in mDirtyFlags,
 * set by the setters and by height notifications, are snapshotted and cleared under the lock in
 * executeBindings.
 */
package com.quadanex.settings.databinding;

import app.click.PositionClickListener;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding.BR;

import com.quadanex.settings.R;

public class ActivityMoreSettingBindingImpl extends ActivityMoreSettingBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The three text views sit at slots 4 to 6; slots 0 to 3 hold the root and three frames
        // without ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_robot_id, 4);
        sViewsWithIds.put(R.id.tv_robot_mac, 5);
        sViewsWithIds.put(R.id.tv_time_zone, 6);
    }
    // bit 0: status bar height field, bit 1: proxy, bit 2: activity, bit 3: rebind all
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    @NonNull
    private final android.widget.FrameLayout mFrameFirst;
    @NonNull
    private final android.widget.FrameLayout mFrameSecond;
    @NonNull
    private final android.widget.FrameLayout mFrameThird;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallbackSecond;
    @Nullable
    private final android.view.View.OnClickListener mCallbackFirst;

    public ActivityMoreSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, three frames and three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedViews, sViewsWithIds));
    }
    private ActivityMoreSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mFrameFirst = (android.widget.FrameLayout) bindings[1];
        this.mFrameFirst.setTag(null);
        this.mFrameSecond = (android.widget.FrameLayout) bindings[2];
        this.mFrameSecond.setTag(null);
        this.mFrameThird = (android.widget.FrameLayout) bindings[3];
        this.mFrameThird.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackSecond = new PositionClickListener(this, 2);
        mCallbackFirst = new PositionClickListener(this, 1);
        // Replaces the all-ones start value with bit 3, so the first pass sets the padding and
        // both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // BR.click is the variable id that carries the proxy.
        if (BR.click == variableId) {
            setProxy((com.quadanex.settings.ui.more.MoreSettingActivity.MoreSettingActions) variable);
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
    public void setProxy(@Nullable com.quadanex.settings.ui.more.MoreSettingActivity.MoreSettingActions Proxy) {
        this.mProxy = Proxy;
        synchronized(this) {
            // Bit 1 is outside both masks, so a new proxy updates no view; onItemClick reads
            // mProxy directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.quadanex.common.app.base.BaseActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(me.hgj.jetpackmvvm.callback.databind.IntObservableField Progress, int fieldId) {
        // Only whole-object notifications set bit 0 and return true; other ids return false.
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
        // Snapshot and clear under the lock, so bits set mid-pass survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int activityProgress = 0;
        com.quadanex.common.app.base.BaseActivity activity = mActivity;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField activityProgress1 = null;

        // 0xd selects bits 0, 2 and 3. For example, flags of 0x2 after setProxy give 0x2 & 0xd =
        // 0, so the height is neither read nor reapplied.
        if ((dirtyFlags & 0xdL) != 0) {


                if (activity != null) {
                    activityProgress1 = activity.getStatusBarHeight();
                }
                // Registering null removes the previous activity's field, so it stops triggering
                // rebinds.
                updateRegistration(0, activityProgress1);


                if (activityProgress1 != null) {
                    // Null unboxes to 0, giving no top padding.
                    activityProgress = ViewDataBinding.safeUnbox(activityProgress1.get());
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingAdapter.setPaddingTop(this.mRootLayout, activityProgress);
        }
        // The listeners never change, so they are attached only on a full rebind; the first frame
        // receives no listener.
        if ((dirtyFlags & 0x8L) != 0) {

            // The second frame gets position 1 (time zone) and the third frame gets position 2
            // (privacy policy).
            this.mFrameSecond.setOnClickListener(mCallbackFirst);
            this.mFrameThird.setOnClickListener(mCallbackSecond);
        }
    }

    @Override
    public final void onItemClick(int index, android.view.View reference) {
        // Any position other than 1 or 2 does nothing.
        switch (index) {
            case 1: {
                boolean modelInstanceJavaLangObjectNull = false;
                // Read once into a local, so the null check and the call use the same proxy; with
                // no proxy set the tap is dropped.
                com.quadanex.settings.ui.more.MoreSettingActivity.MoreSettingActions proxy = this.mProxy;


                modelInstanceJavaLangObjectNull = (proxy) != (null);
                if (modelInstanceJavaLangObjectNull) {




                    proxy.onTimeZoneClick();
                }
                break;
            }
            case 2: {
                boolean modelInstanceJavaLangObjectNull = false;
                // Same pattern as position 1: a null proxy makes the tap a no-op.
                com.quadanex.settings.ui.more.MoreSettingActivity.MoreSettingActions proxy = this.mProxy;


                modelInstanceJavaLangObjectNull = (proxy) != (null);
                if (modelInstanceJavaLangObjectNull) {




                    proxy.openPrivacyPolicy();
                }
                break;
            }
        }
    }
}
