/*
 * Binds the privacy and security layout. It maps eleven views, pads the root by the activity's
 * status bar height, and turns clicks on four rows into PrivacyNavigator calls. Each of the four
 * click listeners carries a fixed position number, and the switch in onItemClick picks the
 * navigator method from that number, reading mHandler only at click time. Setters and the height
 * observer set dirty bits; executeBindings consumes them, updating the padding on 0x1, 0x2 or 0x8
 * and attaching the listeners only on 0x8.
 */
package com.quadanex.settings.databinding;

import app.click.PositionClickListener;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.settings.R;


import binding.BR;

public class ActivityPrivacySecurityBindingImpl extends ActivityPrivacySecurityBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id take indices 6 to 10; indices 0 to 5, the root and five rows, come
        // from binding tags.
        sViewsWithIds.put(R.id.fl_upload_maps, 6);
        sViewsWithIds.put(R.id.upload_maps_switch, 7);
        sViewsWithIds.put(R.id.fl_upload_records, 8);
        sViewsWithIds.put(R.id.upload_records_switch, 9);
        sViewsWithIds.put(R.id.tv_ai_recognition, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout accountRow;
    @NonNull
    private final android.widget.FrameLayout mapsRow;
    @NonNull
    private final android.widget.FrameLayout aiRow;
    @NonNull
    private final android.widget.FrameLayout recordsRow;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mboundView1android0viewViewOnClickListener;
    @Nullable
    private final android.view.View.OnClickListener mboundView5android0viewViewOnClickListener;
    @Nullable
    private final android.view.View.OnClickListener mboundView3android0viewViewOnClickListener;
    @Nullable
    private final android.view.View.OnClickListener mboundView4android0viewViewOnClickListener;

    public ActivityPrivacySecurityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPrivacySecurityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index layout: 0 root, 1 account row, 2 first row, 3 maps row, 4 AI row, 5 records row, 6
        // upload-maps frame, 7 its switch, 8 upload-records frame, 9 its switch, 10 AI recognition
        // text. The 1 is the count of observable fields this binding can watch.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Switch) bindings[7]
            , (android.widget.Switch) bindings[9]
            );
        this.firstRow.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.accountRow = (android.widget.FrameLayout) bindings[1];
        this.accountRow.setTag(null);
        this.mapsRow = (android.widget.FrameLayout) bindings[3];
        this.mapsRow.setTag(null);
        this.aiRow = (android.widget.FrameLayout) bindings[4];
        this.aiRow.setTag(null);
        this.recordsRow = (android.widget.FrameLayout) bindings[5];
        this.recordsRow.setTag(null);
        setRootTag(root);
        // listeners
        mboundView1android0viewViewOnClickListener = new PositionClickListener(this, 1);
        mboundView5android0viewViewOnClickListener = new PositionClickListener(this, 4);
        mboundView3android0viewViewOnClickListener = new PositionClickListener(this, 2);
        mboundView4android0viewViewOnClickListener = new PositionClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with 0x8, which is inside the 0xb padding mask and is
                // also the bit that attaches the four row listeners.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than activity or handler, so the caller can tell this
        // layout has no such variable.
        if (BR.activity == variableId) {
            setActivity((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.quadanex.settings.ui.security.PrivacySecurityActivity.PrivacyNavigator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.quadanex.settings.ui.security.PrivacySecurityActivity.PrivacyNavigator Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x4 is outside the 0xb mask, so a new handler triggers no view work; it is read only
            // when a row is clicked.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.quadanex.common.app.base.BaseActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x2 is inside 0xb, so the next pass reads the new activity's status bar height field
            // and registers it in slot 0.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIntFieldChanged((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onIntFieldChanged(me.hgj.jetpackmvvm.callback.databind.IntObservableField IntObservableField, int fieldId) {
        switch (fieldId) {
            // Only a BR._all change from the height field sets 0x1; other field ids return false
            // and schedule nothing.
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change arriving while views are
            // updated keeps its bit for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer statusBarHeightGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxActivityGetStatusBarHeightGet = 0;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField activityGetStatusBarHeight = null;
        com.quadanex.common.app.base.BaseActivity activity = mActivity;

        if ((dirtyFlags & 0xbL) != 0) {



                if (activity != null) {
                    // read activity.statusBarHeight
                    activityGetStatusBarHeight = activity.getStatusBarHeight();
                }
                // Registering null when there is no activity removes the watch on any earlier
                // height field.
                updateRegistration(0, activityGetStatusBarHeight);


                if (activityGetStatusBarHeight != null) {
                    // read activity.statusBarHeight.get()
                    statusBarHeightGet = activityGetStatusBarHeight.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(activity.statusBarHeight.get())
                androidxDatabindingViewDataBindingSafeUnboxActivityGetStatusBarHeightGet = androidx.databinding.ViewDataBinding.safeUnbox(statusBarHeightGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener objects are final, so they are attached only on a full refresh (0x8).
            // Swapping the handler later needs no reattach, because onItemClick reads mHandler on
            // each click.
            this.firstRow.setOnClickListener(mboundView1android0viewViewOnClickListener);
            this.mapsRow.setOnClickListener(mboundView3android0viewViewOnClickListener);
            this.aiRow.setOnClickListener(mboundView4android0viewViewOnClickListener);
            this.recordsRow.setOnClickListener(mboundView5android0viewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // A null activity, field or value unboxes to 0, giving no top padding; a height of 72
            // gives a top padding of 72.
            ViewBindingAdapter.setPaddingTop(this.rootLayout, androidxDatabindingViewDataBindingSafeUnboxActivityGetStatusBarHeightGet);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int arg0, android.view.View arg1) {
        com.quadanex.settings.ui.security.PrivacySecurityActivity.PrivacyNavigator handler = mHandler;
        boolean handlerJavaLangObjectNull = false;

            // The listener built with 1 (first row) leads to openAiRecognition, 2 (maps row) to
            // openUserAgreement, 3 (AI row) to openPrivacyPolicy, and 4 (records row) to
            // withdrawAuthorization. Any other number matches no case and does nothing.
            switch(arg0) {
                case 1: {


                    // Each case checks for a handler, so clicks before setHandler, or after it is
                    // set to null, are ignored.
                    handlerJavaLangObjectNull = (handler) != (null);
                    if (handlerJavaLangObjectNull) {


                        handler.openAiRecognition();
                    }
                    break;
                }
                case 2: {


                    handlerJavaLangObjectNull = (handler) != (null);
                    if (handlerJavaLangObjectNull) {


                        handler.openUserAgreement();
                    }
                    break;
                }
                case 3: {


                    handlerJavaLangObjectNull = (handler) != (null);
                    if (handlerJavaLangObjectNull) {


                        handler.openPrivacyPolicy();
                    }
                    break;
                }
                case 4: {


                    handlerJavaLangObjectNull = (handler) != (null);
                    if (handlerJavaLangObjectNull) {


                        handler.withdrawAuthorization();
                    }
                    break;
                }
            }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.statusBarHeight
        flag 1 (0x2L): activity
        flag 2 (0x4L): handler
        flag 3 (0x8L): null
    flag mapping end*/
}
