/*
 * Binds the device connection screen, which shows three step groups. Each group's spinner and
 * image visibilities are derived from the connect activity's step state. The root layout's top
 * padding follows the base activity's status bar height, and four views send clicks to a
 * navigation handler. Setters and the two observed-field callbacks set bits in dirtyFlags.
 * executeBindings clears those bits and reruns only the blocks whose masks they hit. Click ids 1
 * to 4 reach onItemClick through PositionClickListener, which reads the handler at click time.
 */
package com.quadanex.device.databinding;

import app.click.PositionClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.device.R;
import com.quadanex.device.ui.ConnectDeviceActivity;

import binding.BR;

import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

public class ActivityConnectDeviceBindingImpl extends ActivityConnectDeviceBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Six views without binding expressions take slots 11 to 16 of the 17-slot array; clTitle
        // becomes the rootLayout argument.
        sViewsWithIds.put(R.id.clTitle, 11);
        sViewsWithIds.put(R.id.im_bind_step, 12);
        sViewsWithIds.put(R.id.tvComuunictionTip, 13);
        sViewsWithIds.put(R.id.txt_step_1, 14);
        sViewsWithIds.put(R.id.txt_step_2, 15);
        sViewsWithIds.put(R.id.txt_step_3, 16);
    }


    /**
     * Bits guarded by this object's monitor: 1 means the step state value changed (slot 0), 2 the
     * status bar height changed (slot 1), 4 the base activity was set, 8 the connect activity was
     * set, 16 the handler was set, and 32 a full rebind.
     */
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;

    private final View.OnClickListener firstCallback;
    private final View.OnClickListener fourthCallback;
    private final View.OnClickListener secondCallback;
    private final View.OnClickListener thirdCallback;

    public ActivityConnectDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityConnectDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields. Slot mapping: progress bars are slots 2, 4 and 7; images 3, 5
        // and 8; texts 6, 9 and 10; the two fixed slots are 0 and 1.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[11], (ImageView) bindings[12],
                (ImageView) bindings[3], (ImageView) bindings[5], (ImageView) bindings[8],
                (ProgressBar) bindings[2], (ProgressBar) bindings[4], (ProgressBar) bindings[7],
                (TextView) bindings[13], (TextView) bindings[6], (TextView) bindings[9], (TextView) bindings[10],
                (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16]);
        dirtyFlags = -1L;
        imageFirst.setTag(null);
        imageSecond.setTag(null);
        imageThird.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (ImageView) bindings[1];
        mboundView1.setTag(null);
        progressFirst.setTag(null);
        progressSecond.setTag(null);
        progressThird.setTag(null);
        textFirst.setTag(null);
        textSecond.setTag(null);
        textThird.setTag(null);
        setRootTag(root);
        fourthCallback = new PositionClickListener(this, 4);
        firstCallback = new PositionClickListener(this, 1);
        thirdCallback = new PositionClickListener(this, 3);
        secondCallback = new PositionClickListener(this, 2);
        // Replaces the -1 above with 32, so the first pass does padding, visibilities and
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 lies inside all three masks (0x26, 0x29, 0x20), so one pass recomputes
            // everything.
            dirtyFlags = 32;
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
                // Slot 0 is the connect activity's step state; slot 1 is the base activity's
                // status bar height.
                return onStatusChanged((IntObservableField) observable, fieldId);
            case 1:
                return onPaddingChanged((IntObservableField) observable, fieldId);
        }
        return false;
    }

    private boolean onStatusChanged(IntObservableField intObservableField, int fieldId) {
        // Only BR._all marks the step views dirty; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onPaddingChanged(IntObservableField intObservableField, int fieldId) {
        // Same rule for the height field, setting bit 2 so the 0x26 block reruns.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.activity feeds setBaseActivity; there is no separate baseActivity id.
        if (BR.activity == variableId) {
            setBaseActivity((BaseActivity) variable);
        } else if (BR.connectActivity == variableId) {
            setConnectActivity((ConnectDeviceActivity) variable);
        } else if (BR.handler == variableId) {
            setHandler((ConnectDeviceActivity.NavigationActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setConnectActivity(@Nullable ConnectDeviceActivity ConnectActivity) {
        this.connectActivity = ConnectActivity;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.connectActivity);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable ConnectDeviceActivity.NavigationActions Handler) {
        this.handler = Handler;
        synchronized (this) {
            // Bit 16 is in no mask; onItemClick reads the handler directly, so no view update is
            // needed.
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setBaseActivity(@Nullable BaseActivity Activity) {
        this.baseActivity = Activity;
        synchronized (this) {
            // Bit 4 lies in 0x26, so the padding is recomputed. The change is announced under
            // BR.activity, the id that setVariable maps to this setter.
            dirtyFlags |= 4;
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
            // Copy and clear under the lock, so bits set during this pass carry over to the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        BaseActivity baseActivity = this.baseActivity;
        ConnectDeviceActivity connectActivity = this.connectActivity;
        int baseActivityStatusBarHeightGet = 0;
        int imageFirstVisibility = 0;
        int imageSecondVisibility = 0;
        int imageThirdVisibility = 0;
        int progressFirstVisibility = 0;
        int progressSecondVisibility = 0;
        int progressThirdVisibility = 0;

        // 0x26 is 2|4|32: the height value changed, the base activity was replaced, or a full
        // rebind.
        if ((dirtyFlags & 0x26L) != 0) {

            // read baseActivity.statusBarHeight
            final IntObservableField baseActivityStatusBarHeight = baseActivity != null ? baseActivity.getStatusBarHeight() : null;
            // Points slot 1 at the current base activity's field; later changes then set bit 2
            // through onPaddingChanged.
            updateRegistration(1, baseActivityStatusBarHeight);


            // read baseActivity.statusBarHeight.get()
            final Integer baseActivityStatusBarHeightGet1 = baseActivityStatusBarHeight != null ? baseActivityStatusBarHeight.get() : null;
            // A null activity or a null value yields 0 padding.
            baseActivityStatusBarHeightGet = ViewDataBinding.safeUnbox(baseActivityStatusBarHeightGet1);
        }
        // 0x29 is 1|8|32: the step value changed, the connect activity was replaced, or a full
        // rebind.
        if ((dirtyFlags & 0x29L) != 0) {

            // read connectActivity.stepState
            final IntObservableField connectActivityStepState = connectActivity != null ? connectActivity.getStepState() : null;
            // Points slot 0 at the current step state field, so updates to it set bit 1.
            updateRegistration(0, connectActivityStepState);


            // read connectActivity.stepState.get()
            final Integer connectActivityStepStateGet = connectActivityStepState != null ? connectActivityStepState.get() : null;
            // A null activity or a null value unboxes to 0, which makes all six step views GONE.
            final int stepState = ViewDataBinding.safeUnbox(connectActivityStepStateGet);
            final boolean stepStateAboveOne = stepState > 1;
            final boolean stepStateIsOne = stepState == 1;
            final boolean stepStateIsThree = stepState == 3;
            final boolean stepStateAboveTwo = stepState > 2;
            final boolean stepStateIsTwo = stepState == 2;
            final boolean stepStateAboveThree = stepState > 3;

            // mark which branch of each step condition was taken
            if (stepStateAboveOne) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
            if (stepStateIsOne) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
            if (stepStateIsThree) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }
            if (stepStateAboveTwo) {
                dirtyFlags |= 0x20000L;
            } else {
                dirtyFlags |= 0x10000L;
            }
            if (stepStateIsTwo) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
            if (stepStateAboveThree) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }

            // A step shows its spinner while it is current and its image once it is passed. For
            // stepState 2: imageFirst is visible (2 > 1) and progressSecond is visible (2 == 2);
            // the other four views are gone. For stepState 4, all three images show and no spinner
            // does.
            imageFirstVisibility = stepStateAboveOne ? View.VISIBLE : View.GONE;
            progressFirstVisibility = stepStateIsOne ? View.VISIBLE : View.GONE;
            progressThirdVisibility = stepStateIsThree ? View.VISIBLE : View.GONE;
            imageSecondVisibility = stepStateAboveTwo ? View.VISIBLE : View.GONE;
            progressSecondVisibility = stepStateIsTwo ? View.VISIBLE : View.GONE;
            imageThirdVisibility = stepStateAboveThree ? View.VISIBLE : View.GONE;
        }
        // This uses the same mask as the computing block, so the values written are freshly
        // computed, never the zero defaults.
        if ((dirtyFlags & 0x29L) != 0) {
            this.imageFirst.setVisibility(imageFirstVisibility);
            this.imageSecond.setVisibility(imageSecondVisibility);
            this.imageThird.setVisibility(imageThirdVisibility);
            this.progressFirst.setVisibility(progressFirstVisibility);
            this.progressSecond.setVisibility(progressSecondVisibility);
            this.progressThird.setVisibility(progressThirdVisibility);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // Applies the status bar height as top padding of the root ConstraintLayout.
            ViewBindingAdapter.setPaddingTop(this.mboundView0, baseActivityStatusBarHeightGet);
        }
        // Listeners are attached only on a full rebind; the four callbacks are final.
        if ((dirtyFlags & 0x20L) != 0) {
            {
                final View.OnClickListener temp0 = fourthCallback;
                final View.OnClickListener temp1 = secondCallback;
                final View.OnClickListener temp2 = firstCallback;
                final View.OnClickListener temp3 = thirdCallback;
                // mboundView1 sends 1, textFirst 2, textSecond 3 and textThird 4.
                this.mboundView1.setOnClickListener(temp2);
                this.textFirst.setOnClickListener(temp1);
                this.textSecond.setOnClickListener(temp3);
                this.textThird.setOnClickListener(temp0);
            }
        }
    }

    @Override
    public final void onItemClick(int argClickCallback, View argView) {
        // Id 1 closes the screen, ids 2 and 3 both go to the network error path, and id 4 goes to
        // Wi-Fi config. Each call happens only when the handler is non-null.
        switch (argClickCallback) {
            case 1:
                final ConnectDeviceActivity.NavigationActions handlerCloseIsNull = this.handler;
                final boolean handlerCloseIsNull_1 = handlerCloseIsNull != null;
                if (handlerCloseIsNull_1) {
                    handlerCloseIsNull.closeScreen();
                }
                break;
            case 2:
                final ConnectDeviceActivity.NavigationActions handlerGoToNetworkErrIsNull = this.handler;
                final boolean handlerGoToNetworkErrIsNull_1 = handlerGoToNetworkErrIsNull != null;
                if (handlerGoToNetworkErrIsNull_1) {
                    handlerGoToNetworkErrIsNull.goToNetworkErr();
                }
                break;
            case 3:
                final ConnectDeviceActivity.NavigationActions handlerGoToNetworkErrIsNull1 = this.handler;
                final boolean handlerGoToNetworkErrIsNull1_1 = handlerGoToNetworkErrIsNull1 != null;
                if (handlerGoToNetworkErrIsNull1_1) {
                    handlerGoToNetworkErrIsNull1.goToNetworkErr();
                }
                break;
            case 4:
                final ConnectDeviceActivity.NavigationActions handlerGoToWifiConfigIsNull = this.handler;
                final boolean handlerGoToWifiConfigIsNull_1 = handlerGoToWifiConfigIsNull != null;
                if (handlerGoToWifiConfigIsNull_1) {
                    handlerGoToWifiConfigIsNull.goToWifiConfig();
                }
                break;
        }
    }
}
