/*
 * Binds the provisioning failure layout: the root is padded by the status bar height read from the
 * view model, and taps on the icon and the text reach the handler. Setters and field-change
 * callbacks only raise dirty bits and request a rebind; executeBindings takes a snapshot of those
 * bits and updates only the views they cover. The handler is read at tap time, so the click
 * listeners are installed once, on a full rebind.
 */
package com.quadanex.device.databinding;

import app.click.PositionClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.device.ui.ConfigNetworkErrActivity;

import binding.BR;

import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

/**
 * Binding for the failure page. Dirty bits: 1 means the height value changed, 2 the view model
 * was set, 4 the handler was set, and 8 a full rebind.
 */
public class ActivityCofigNetworkErrorBindingImpl extends ActivityCofigNetworkErrorBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    private final View.OnClickListener firstCallback;
    private final View.OnClickListener secondCallback;

    public ActivityCofigNetworkErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the root, 1 the icon and 2 the text; with no id table, each is found by its
        // binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityCofigNetworkErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        dirtyFlags = -1L;
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (ImageView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        setRootTag(root);
        // 1 closes, 2 goes back to the guide.
        firstCallback = new PositionClickListener(this, 1);
        secondCallback = new PositionClickListener(this, 2);
        // Replaces the initial -1 with 8, so the first pass both installs the listeners and pads
        // the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Slot 0, the status bar height field, is the only slot registered; returning true makes
        // the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onTopPaddingChanged((IntObservableField) observable, fieldId);
        }
        return false;
    }

    private boolean onTopPaddingChanged(IntObservableField intObservableField, int fieldId) {
        // Only a whole-object notification marks bit 1; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BaseActivity) variable);
        } else if (BR.handler == variableId) {
            setHandler((ConfigNetworkErrActivity.ErrorActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 2 makes the next pass fetch the height field of the new view model and move the
            // slot-0 registration to it.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable ConfigNetworkErrActivity.ErrorActions Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // Bit 4 lies outside both masks in executeBindings, so a new handler redraws nothing;
            // onItemClick picks it up on the next tap.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the snapshot and resetting under one lock keeps a flag raised during this
            // pass for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int viewModelStatusBarHeightGet = 0;
        BaseActivity viewModel = this.mViewModel;

        // 0xb is bits 1, 2 and 8. With no view model or no field, slot 0 is unregistered and
        // safeUnbox gives 0, so the root loses its top padding.
        if ((dirtyFlags & 0xbL) != 0) {
            final IntObservableField viewModelStatusBarHeight = viewModel != null ? viewModel.getStatusBarHeight() : null;
            updateRegistration(0, viewModelStatusBarHeight);
            final Integer viewModelStatusBarHeightGet1 = viewModelStatusBarHeight != null ? viewModelStatusBarHeight.get() : null;
            viewModelStatusBarHeightGet = ViewDataBinding.safeUnbox(viewModelStatusBarHeightGet1);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(firstCallback);
            this.mboundView2.setOnClickListener(secondCallback);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            ViewBindingAdapter.setPaddingTop(this.mboundView0, viewModelStatusBarHeightGet);
        }
    }

    @Override
    public final void onItemClick(int argClickCallback, View argView) {
        // Until a handler is set, taps do nothing; ids other than 1 and 2 fall through the switch.
        final ConfigNetworkErrActivity.ErrorActions handler = this.mHandler;
        if (handler == null) {
            return;
        }
        switch (argClickCallback) {
            case 1:
                handler.onClose();
                break;
            case 2:
                handler.onConfigTip();
                break;
        }
    }
}
