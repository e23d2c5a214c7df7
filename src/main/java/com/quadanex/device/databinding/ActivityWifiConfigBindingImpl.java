/*
 * Binds the Wi-Fi configuration screen's views to a BaseActivity view model and a click handler.
 * Setters and observable-field changes set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and does only the work they
 * select: the root's top padding from the view model's status bar height, and the one-time wiring
 * of four click listeners. Clicks come back through onItemClick, which reads the current handler
 * at click time, so a new handler needs no view update.
 */
package com.quadanex.device.databinding;

import app.click.PositionClickListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.device.R;

import binding.BR;

public class ActivityWifiConfigBindingImpl extends ActivityWifiConfigBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached by id rather than by binding tag, each keyed to its slot (5 to 8) in the
     * nine-slot bindings array built by mapBindings in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.etWifiPsd, 7);
        sViewsWithIds.put(R.id.llEdit, 6);
        sViewsWithIds.put(R.id.tvWifiName, 5);
        sViewsWithIds.put(R.id.tvWifiTip, 8);
    }

    private final android.widget.LinearLayout mboundView0;
    /**
     * Four click listeners, created once in the constructor with ids 1 to 4 that match the cases
     * in onItemClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Dirty bits: 0x1 means the observed status bar field changed, 0x2 the view model was set, 0x4
     * the handler was set and 0x8 a full invalidation. The field starts with all bits set until
     * the constructor's invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ActivityWifiConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityWifiConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.EditText) bindings[7]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[3]
        );
        // The views located through their layout tags get those tags cleared once mapBindings has
        // placed them in the array.
        this.ivShowPsd.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.btnNext.setTag(null);
        this.tvOption.setTag(null);
        setRootTag(root);
        // Each id pairs a listener with a case in onItemClick: 1 back image, 2 show-password icon,
        // 3 option text, 4 next button, as wired in executeBindings.
        mCallback4 = new PositionClickListener(this, 4);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        // Sets the 0x8 bit and requests the first pass, which applies both the padding and the
        // listeners.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned, not ORed, because 0x8 alone passes both the 0xb and the 0x8
            // masks in executeBindings, so every step reruns.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the status bar IntObservableField registered by updateRegistration(0,
        // ...) in executeBindings.
        switch (localFieldId) {
            case 0:
                return onPaddingChanged((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onPaddingChanged(me.hgj.jetpackmvvm.callback.databind.IntObservableField PaddingObservableField, int fieldId) {
        // Only a whole-object change (BR._all) marks the padding dirty; any other field id returns
        // false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared in one locked step, so changes that arrive while this
        // pass runs set fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadanex.common.app.base.BaseActivity viewModel = mViewModel;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField PaddingObservableField = null;
        int viewModelStatusBar = 0;

        // 0xb covers 0x1, 0x2 and 0x8, so the padding is recomputed when the field changes, the
        // view model is replaced or everything is invalidated. Example: after setViewModel alone
        // the flags are 0x2; 0x2 & 0xb is 0x2, so the padding updates, while 0x2 & 0x8 is 0, so
        // the listeners stay as they are.
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                // read viewModel.statusBar
                PaddingObservableField = viewModel.getStatusBarHeight();
            }
            // This runs even with a null field, which drops the watch on any earlier view model's
            // field and keeps local field 0 tied to the current one.
            updateRegistration(0, PaddingObservableField);


            // With no view model or no field the padding stays 0, and safeUnbox also turns a null
            // value into 0.
            if (PaddingObservableField != null) {
                // read viewModel.statusBar.get()
                viewModelStatusBar = androidx.databinding.ViewDataBinding.safeUnbox(PaddingObservableField.get());
            }
        }
        // Listeners are set only on full invalidation, since the callbacks never change and look
        // up the handler when clicked.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ivShowPsd.setOnClickListener(mCallback2);
            this.mboundView1.setOnClickListener(mCallback1);
            this.btnNext.setOnClickListener(mCallback4);
            this.tvOption.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, viewModelStatusBar);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than viewModel or click returns false, telling the caller that this layout
        // has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.quadanex.common.app.base.BaseActivity) variable);
        } else if (BR.click == variableId) {
            setHandler((com.quadanex.device.ui.WifiConfigActivity.ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quadanex.common.app.base.BaseActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 lies inside 0xb, so the next pass re-reads the status bar field of the new
            // view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable com.quadanex.device.ui.WifiConfigActivity.ClickHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // Bit 0x4 lies in neither mask, so the pass changes no view; the new handler is used
            // from the next click on.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    // Dispatches clicks of the bound views by their callback id
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // The handler is read once, so the null check and the call use the same object even if
        // setHandler runs in between; with no handler the click is ignored.
        com.quadanex.device.ui.WifiConfigActivity.ClickHandler Handler = mHandler;



        switch (sourceId) {
            case 1: {
                handlerJavaLangObjectNull = (Handler) != (null);
                if (handlerJavaLangObjectNull) {
                    Handler.onBackClick();
                }
                break;
            }
            case 2: {
                handlerJavaLangObjectNull = (Handler) != (null);
                if (handlerJavaLangObjectNull) {
                    Handler.togglePasswordVisibility();
                }
                break;
            }
            case 3: {
                handlerJavaLangObjectNull = (Handler) != (null);
                if (handlerJavaLangObjectNull) {
                    Handler.openWifiSettings();
                }
                break;
            }
            case 4: {
                handlerJavaLangObjectNull = (Handler) != (null);
                if (handlerJavaLangObjectNull) {
                    Handler.submitWifiConfig();
                }
                break;
            }
        }
    }
}
