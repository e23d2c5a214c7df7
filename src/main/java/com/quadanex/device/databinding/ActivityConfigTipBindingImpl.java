/*
 * Binds the config tip screen's views to an activity and a click handler. The root layout's top
 * padding follows the activity's status bar height, and three views forward clicks to the handler.
 * Setters and observable-field callbacks only set bits in dirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits and applies just the updates they select.
 * Clicks reach onItemClick through PositionClickListener objects tagged 1 to 3, which read the
 * current handler at click time.
 */
package com.quadanex.device.databinding;

import app.click.PositionClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.device.R;
import com.quadanex.device.ui.ConfigTipActivity;

import binding.BR;

import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

public class ActivityConfigTipBindingImpl extends ActivityConfigTipBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four view ids to slots 4 to 7 of the eight-slot array built by mapBindings. Views
     * without binding expressions land in these slots. The remaining slots come from view tags,
     * which the constructor clears with setTag(null).
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_robot_guide_image, 4);
        sViewsWithIds.put(R.id.tvGuideText, 5);
        sViewsWithIds.put(R.id.ivCheck, 6);
        sViewsWithIds.put(R.id.config_light_text, 7);
    }


    /**
     * Pending-work bits, guarded by this object's monitor: 1 means the observed status bar height
     * changed, 2 the activity was replaced, 4 the handler was replaced, and 8 a full rebind
     * including click listeners.
     */
    private long dirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;

    private final View.OnClickListener firstCallback;
    private final View.OnClickListener secondCallback;
    private final View.OnClickListener thirdCallback;

    public ActivityConfigTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityConfigTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, in slot 0: the activity's status bar height.
        super(bindingComponent, root, 1, (RelativeLayout) bindings[2], (TextView) bindings[7], (ImageView) bindings[6],
                (ImageView) bindings[4], (TextView) bindings[3], (TextView) bindings[5]);
        dirtyFlags = -1L;
        checkView.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (ImageView) bindings[1];
        mboundView1.setTag(null);
        nextView.setTag(null);
        setRootTag(root);
        // Each listener carries a fixed id that onItemClick switches on, so only the id matters,
        // not the order of construction.
        secondCallback = new PositionClickListener(this, 2);
        thirdCallback = new PositionClickListener(this, 3);
        firstCallback = new PositionClickListener(this, 1);
        // Replaces the -1 set above with 8, so the first executeBindings both wires the listeners
        // and computes the padding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 8 falls inside both the 0xb padding mask and the 0x8
            // listener mask, so one pass redoes everything and any earlier bits are redundant.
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
                // Slot 0 is registered in executeBindings with the activity's status bar height
                // field.
                return onTopPaddingChanged((IntObservableField) observable, fieldId);
        }
        return false;
    }

    private boolean onTopPaddingChanged(IntObservableField intObservableField, int fieldId) {
        // Only a whole-object change (BR._all) marks the padding dirty; any other field id returns
        // false and triggers no rebind.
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
            setHandler((ConfigTipActivity.ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable ConfigTipActivity.ClickHandler Handler) {
        this.handler = Handler;
        synchronized (this) {
            // Bit 4 is in neither execute mask: the handler needs no view update because
            // onItemClick reads this.handler when a click arrives.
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
            // Snapshot and clear under the lock, so a setter running during this pass queues its
            // bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int activityStatusBarHeightGet = 0;
        BaseActivity activity = this.activity;
        IntObservableField activityStatusBarHeight = null;

        // 0xb is 1|2|8, so this runs when the height value changed, the activity was replaced, or
        // everything was invalidated.
        if ((dirtyFlags & 0xbL) != 0) {

            // read activity.statusBarHeight
            activityStatusBarHeight = activity != null ? activity.getStatusBarHeight() : null;
            // Re-points observation slot 0 at the current activity's field, so a later change to
            // that field reaches onFieldChange.
            updateRegistration(0, activityStatusBarHeight);


            // read activity.statusBarHeight.get()
            final Integer activityStatusBarHeightGet1 = activityStatusBarHeight != null ? activityStatusBarHeight.get() : null;
            // A null activity or a null value unboxes to 0, which gives zero top padding.
            activityStatusBarHeightGet = ViewDataBinding.safeUnbox(activityStatusBarHeightGet1);
        }
        // Listeners are attached only on a full invalidate, since the three callback objects never
        // change after construction.
        if ((dirtyFlags & 0x8L) != 0) {
            {
                final View.OnClickListener temp0 = secondCallback;
                final View.OnClickListener temp1 = thirdCallback;
                final View.OnClickListener temp2 = firstCallback;
                this.checkView.setOnClickListener(temp0);
                this.mboundView1.setOnClickListener(temp2);
                this.nextView.setOnClickListener(temp1);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            ViewBindingAdapter.setPaddingTop(this.mboundView0, activityStatusBarHeightGet);
        }
    }

    @Override
    public final void onItemClick(int argClickCallback, View argView) {
        // mboundView1 sends 1 (back), checkView sends 2 (check) and nextView sends 3 (next). Each
        // case calls the handler only if it is non-null, so clicks before setHandler, or after it
        // is set to null, do nothing.
        switch (argClickCallback) {
            case 1:
                final ConfigTipActivity.ClickHandler handlerClickIsNull = this.handler;
                final boolean handlerClickIsNull_1 = handlerClickIsNull != null;
                if (handlerClickIsNull_1) {
                    handlerClickIsNull.onBackClick();
                }
                break;
            case 2:
                final ConfigTipActivity.ClickHandler handlerClickIsNull1 = this.handler;
                final boolean handlerClickIsNull1_1 = handlerClickIsNull1 != null;
                if (handlerClickIsNull1_1) {
                    handlerClickIsNull1.onCheckClick();
                }
                break;
            case 3:
                final ConfigTipActivity.ClickHandler handlerClickIsNull2 = this.handler;
                final boolean handlerClickIsNull2_1 = handlerClickIsNull2 != null;
                if (handlerClickIsNull2_1) {
                    handlerClickIsNull2.onNextClick();
                }
                break;
        }
    }
}
