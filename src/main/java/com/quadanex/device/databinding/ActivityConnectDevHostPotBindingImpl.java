/*
 * Binds the hotspot connection screen to an activity and a Wi-Fi settings handler. The root
 * layout's top padding tracks the activity's status bar height, and three views forward clicks.
 * Setters and the field-change callback record bits in dirtyFlags and request a rebind.
 * executeBindings then clears those bits and applies the matching updates. Clicks go through
 * PositionClickListener ids 1 to 3 into onItemClick, which reads the handler at click time.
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
import com.quadanex.device.R;
import com.quadanex.device.ui.ConnectDevHostPotActivity;

import binding.BR;

import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

public class ActivityConnectDevHostPotBindingImpl extends ActivityConnectDevHostPotBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // tvDevName gets slot 4 of the five-slot array. It has no binding expression here and is
        // only passed to the superclass as devName.
        sViewsWithIds.put(R.id.tvDevName, 4);
    }


    /**
     * Bits guarded by this object's monitor: 1 means the status bar height value changed, 2 the
     * activity was set, 4 the handler was set, and 8 a full rebind including listeners.
     */
    private long dirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;

    private final View.OnClickListener firstCallback;
    private final View.OnClickListener secondCallback;
    private final View.OnClickListener thirdCallback;

    public ActivityConnectDevHostPotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityConnectDevHostPotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots do not follow parameter order: potImage is slot 2, devName slot 4 and potText slot
        // 3. One observed local field, the status bar height, uses slot 0.
        super(bindingComponent, root, 1, (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
        dirtyFlags = -1L;
        potImage.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (ImageView) bindings[1];
        mboundView1.setTag(null);
        potText.setTag(null);
        setRootTag(root);
        thirdCallback = new PositionClickListener(this, 3);
        firstCallback = new PositionClickListener(this, 1);
        secondCallback = new PositionClickListener(this, 2);
        // Overrides the -1 above with 8, so the first pass computes padding and attaches
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 is enough because it lies in both the 0xb and 0x8 masks checked by
            // executeBindings.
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
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the activity's status bar height, registered in executeBindings.
                return onTopPaddingChanged((IntObservableField) observable, fieldId);
        }
        return false;
    }

    private boolean onTopPaddingChanged(IntObservableField intObservableField, int fieldId) {
        // Only BR._all counts as a change here; other field ids return false and schedule nothing.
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
        if (BR.activity == variableId) {
            setActivity((BaseActivity) variable);
        } else if (BR.handler == variableId) {
            setHandler((ConnectDevHostPotActivity.WifiSettingsHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable ConnectDevHostPotActivity.WifiSettingsHandler Handler) {
        this.handler = Handler;
        synchronized (this) {
            // Bit 4 is checked by no mask in executeBindings; handler swaps take effect at the
            // next click because onItemClick reads the field then.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable BaseActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    /**
     * Executes pending data binding updates.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Take and zero the bits atomically, so a concurrent setter's bit survives for the
            // following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int activityStatusBarHeightGet = 0;
        BaseActivity activity = this.activity;
        IntObservableField activityStatusBarHeight = null;

        // 0xb is 1|2|8. For example, setActivity alone leaves 2, and 2 & 0xb is non-zero, so the
        // padding is recomputed.
        if ((dirtyFlags & 0xbL) != 0) {

            // read activity.statusBarHeight
            activityStatusBarHeight = activity != null ? activity.getStatusBarHeight() : null;
            // Moves observation slot 0 onto the new activity's field, so later changes to it mark
            // bit 1.
            updateRegistration(0, activityStatusBarHeight);


            // read activity.statusBarHeight.get()
            final Integer activityStatusBarHeightGet1 = activityStatusBarHeight != null ? activityStatusBarHeight.get() : null;
            // A null activity or a null value becomes 0 padding.
            activityStatusBarHeightGet = ViewDataBinding.safeUnbox(activityStatusBarHeightGet1);
        }
        // Runs only on a full rebind; the callbacks are final, so there is nothing to refresh
        // otherwise.
        if ((dirtyFlags & 0x8L) != 0) {
            {
                final View.OnClickListener temp0 = secondCallback;
                final View.OnClickListener temp1 = thirdCallback;
                final View.OnClickListener temp2 = firstCallback;
                this.potImage.setOnClickListener(temp0);
                // mboundView1 sends id 1 (close), potImage sends 2 and potText sends 3; both 2 and
                // 3 open Wi-Fi settings.
                this.mboundView1.setOnClickListener(temp2);
                this.potText.setOnClickListener(temp1);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            ViewBindingAdapter.setPaddingTop(this.mboundView0, activityStatusBarHeightGet);
        }
    }

    @Override
    public final void onItemClick(int argClickCallback, View argView) {
        // Each case copies the handler to a local and calls it only if it is non-null, so a click
        // with no handler set is dropped.
        switch (argClickCallback) {
            case 1:
                final ConnectDevHostPotActivity.WifiSettingsHandler handlerCloseIsNull = this.handler;
                final boolean handlerCloseIsNull_1 = handlerCloseIsNull != null;
                if (handlerCloseIsNull_1) {
                    handlerCloseIsNull.close();
                }
                break;
            case 2:
                final ConnectDevHostPotActivity.WifiSettingsHandler handlerOpenWifiSettingsIsNull = this.handler;
                final boolean handlerOpenWifiSettingsIsNull_1 = handlerOpenWifiSettingsIsNull != null;
                if (handlerOpenWifiSettingsIsNull_1) {
                    handlerOpenWifiSettingsIsNull.openWifiSettings();
                }
                break;
            case 3:
                final ConnectDevHostPotActivity.WifiSettingsHandler handlerOpenWifiSettingsIsNull1 = this.handler;
                final boolean handlerOpenWifiSettingsIsNull1_1 = handlerOpenWifiSettingsIsNull1 != null;
                if (handlerOpenWifiSettingsIsNull1_1) {
                    handlerOpenWifiSettingsIsNull1.openWifiSettings();
                }
                break;
        }
    }
}
