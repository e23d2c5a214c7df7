/*
 * Connects the settings screen views to two variables: the activity, whose observable status bar
 * height becomes the root layout's top padding, and the presenter, which receives row taps. The
 * setters and the observed field set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock, then reapplies only the parts they touch. Each
 * tappable row gets a PositionClickListener with a fixed position, and onItemClick turns that
 * position into one presenter call. The constructor runs invalidateAll so that the first pass
 * installs the listeners.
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

import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

/**
 * Binds the activity's status bar height to the root's top padding and routes each row's taps to the presenter.
 */
public class ActivitySettingsMain330BindingImpl extends ActivitySettingsMain330Binding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by ID rather than by binding tag. They fill slots 17 to 22 of the
        // bindings array, which the constructor casts to the six public fields; slots 0 to 16 hold
        // the tagged root and rows.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_robot_name, 17);
        sViewsWithIds.put(R.id.tv_setting_robot_version, 18);
        sViewsWithIds.put(R.id.tv_setting_quiet_time, 19);
        sViewsWithIds.put(R.id.broken_clean_switch, 20);
        sViewsWithIds.put(R.id.carpet_turbo_switch, 21);
        sViewsWithIds.put(R.id.edge_clean_switch, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Row N sits in bindings slot N, and where it has a listener, that listener reports position
     * N.
     */
    @NonNull
    private final android.widget.FrameLayout row1;
    @NonNull
    private final android.widget.FrameLayout row2;
    @NonNull
    private final android.widget.FrameLayout row3;
    @NonNull
    private final android.widget.FrameLayout row4;
    @NonNull
    private final android.widget.FrameLayout row5;
    @NonNull
    private final android.widget.FrameLayout row6;
    @NonNull
    private final android.widget.FrameLayout row7;
    @NonNull
    private final android.widget.FrameLayout row8;
    @NonNull
    private final android.widget.FrameLayout row9;
    @NonNull
    private final android.widget.FrameLayout row10;
    @NonNull
    private final android.widget.FrameLayout row11;
    @NonNull
    private final android.widget.FrameLayout row12;
    @NonNull
    private final android.widget.FrameLayout row13;
    @NonNull
    private final android.widget.FrameLayout row14;
    @NonNull
    private final android.widget.FrameLayout row15;
    @NonNull
    private final android.widget.FrameLayout row16;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;
    @Nullable
    private final android.view.View.OnClickListener clickListener3;
    @Nullable
    private final android.view.View.OnClickListener clickListener6;
    @Nullable
    private final android.view.View.OnClickListener clickListener7;
    @Nullable
    private final android.view.View.OnClickListener clickListener8;
    @Nullable
    private final android.view.View.OnClickListener clickListener9;
    @Nullable
    private final android.view.View.OnClickListener clickListener10;
    @Nullable
    private final android.view.View.OnClickListener clickListener11;
    @Nullable
    private final android.view.View.OnClickListener clickListener12;
    @Nullable
    private final android.view.View.OnClickListener clickListener13;
    @Nullable
    private final android.view.View.OnClickListener clickListener14;
    @Nullable
    private final android.view.View.OnClickListener clickListener15;
    @Nullable
    private final android.view.View.OnClickListener clickListener16;

    /**
     * Bit 0x1 means the status bar height field changed, 0x2 the presenter was set, 0x4 the
     * activity was set, and 0x8 a full invalidation. The field starts with all bits set, then the
     * constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    public ActivitySettingsMain330BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the slot count: 17 tagged views (the root plus 16 rows) and 6 views with IDs.
        // mapBindings walks the tree under root and fills each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsMain330BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, id 0, for the activity's status
        // bar height field that executeBindings registers.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.Switch) bindings[20]
            , (android.widget.Switch) bindings[21]
            , (android.widget.Switch) bindings[22]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.row1 = (android.widget.FrameLayout) bindings[1];
        this.row1.setTag(null);
        this.row2 = (android.widget.FrameLayout) bindings[2];
        this.row2.setTag(null);
        this.row3 = (android.widget.FrameLayout) bindings[3];
        this.row3.setTag(null);
        this.row4 = (android.widget.FrameLayout) bindings[4];
        this.row4.setTag(null);
        this.row5 = (android.widget.FrameLayout) bindings[5];
        this.row5.setTag(null);
        this.row6 = (android.widget.FrameLayout) bindings[6];
        this.row6.setTag(null);
        this.row7 = (android.widget.FrameLayout) bindings[7];
        this.row7.setTag(null);
        this.row8 = (android.widget.FrameLayout) bindings[8];
        this.row8.setTag(null);
        this.row9 = (android.widget.FrameLayout) bindings[9];
        this.row9.setTag(null);
        this.row10 = (android.widget.FrameLayout) bindings[10];
        this.row10.setTag(null);
        this.row11 = (android.widget.FrameLayout) bindings[11];
        this.row11.setTag(null);
        this.row12 = (android.widget.FrameLayout) bindings[12];
        this.row12.setTag(null);
        this.row13 = (android.widget.FrameLayout) bindings[13];
        this.row13.setTag(null);
        this.row14 = (android.widget.FrameLayout) bindings[14];
        this.row14.setTag(null);
        this.row15 = (android.widget.FrameLayout) bindings[15];
        this.row15.setTag(null);
        this.row16 = (android.widget.FrameLayout) bindings[16];
        this.row16.setTag(null);
        setRootTag(root);
        // listeners
        clickListener1 = new PositionClickListener(this, 1);
        clickListener2 = new PositionClickListener(this, 2);
        clickListener3 = new PositionClickListener(this, 3);
        clickListener6 = new PositionClickListener(this, 6);
        clickListener7 = new PositionClickListener(this, 7);
        clickListener8 = new PositionClickListener(this, 8);
        clickListener9 = new PositionClickListener(this, 9);
        clickListener10 = new PositionClickListener(this, 10);
        clickListener11 = new PositionClickListener(this, 11);
        clickListener12 = new PositionClickListener(this, 12);
        clickListener13 = new PositionClickListener(this, 13);
        clickListener14 = new PositionClickListener(this, 14);
        clickListener15 = new PositionClickListener(this, 15);
        clickListener16 = new PositionClickListener(this, 16);
        // Marks everything dirty so that the first executeBindings sets the padding and installs
        // the row listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x8 alone satisfies both masks in executeBindings,
                // so any bits it overwrites are recomputed anyway.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x2, whose presenter is read only at tap time.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id that this layout does not declare, so the caller can
        // tell the value was not applied.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.quadanex.settings.ui.SettingsMain330Activity.SettingsClickHandler) variable);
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
    public void setPresenter(@Nullable com.quadanex.settings.ui.SettingsMain330Activity.SettingsClickHandler Presenter) {
        // onItemClick reads this field directly, so a new presenter takes effect on the next tap
        // even before any rebind runs.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.quadanex.common.app.base.BaseActivity Activity) {
        // A new activity sets 0x4, which is inside mask 0xd. The next pass therefore re-reads its
        // status bar height field and moves the observer registration to it.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, registered by updateRegistration(0, ...) in
        // executeBindings. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityStatusBarHeight((IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityStatusBarHeight(IntObservableField ActivityStatusBarHeight, int fieldId) {
            // Only a whole-object change (BR._all) sets 0x1 and returns true to report that the
            // binding is dirty. Other property ids are ignored.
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
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // therefore sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IntObservableField activityStatusBarHeight = null;
        int activityStatusBarHeightGet = 0;
        com.quadanex.common.app.base.BaseActivity activity = mActivity;

        // 0xd is 0x1 | 0x4 | 0x8: the height changed, the activity changed, or everything was
        // invalidated. A presenter-only change skips this block, e.g. flags 0x2 & 0xd = 0.
        if ((dirtyFlags & 0xdL) != 0) {
                if (activity != null) {
                    // read activity.statusBarHeight
                    activityStatusBarHeight = activity.getStatusBarHeight();
                }
                // This is called even when the field is null, so slot 0 never keeps listening to a
                // previous activity's field.
                updateRegistration(0, activityStatusBarHeight);
                if (activityStatusBarHeight != null) {
                    // read activity.statusBarHeight.get()
                    activityStatusBarHeightGet = ViewDataBinding.safeUnbox(activityStatusBarHeight.get());
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With no activity or no field, the padding falls back to 0. Otherwise the field's
            // value is used directly, e.g. a value of 48 becomes a top padding of 48.
            ViewBindingAdapter.setPaddingTop(this.rootLayout, activityStatusBarHeightGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are installed only on the 0x8 pass, since they are final and never change.
            // Rows 4 and 5 get none.
            this.row1.setOnClickListener(clickListener1);
            this.row2.setOnClickListener(clickListener2);
            this.row3.setOnClickListener(clickListener3);
            this.row6.setOnClickListener(clickListener6);
            this.row7.setOnClickListener(clickListener7);
            this.row8.setOnClickListener(clickListener8);
            this.row9.setOnClickListener(clickListener9);
            this.row10.setOnClickListener(clickListener10);
            this.row11.setOnClickListener(clickListener11);
            this.row12.setOnClickListener(clickListener12);
            this.row13.setOnClickListener(clickListener13);
            this.row14.setOnClickListener(clickListener14);
            this.row15.setOnClickListener(clickListener15);
            this.row16.setOnClickListener(clickListener16);
        }
    }
    // callback impls

    @Override
    public final void onItemClick(int position, View clickView) {
        // The presenter is read once into a local so every case sees the same one. When no
        // presenter is set, every tap is ignored.
        com.quadanex.settings.ui.SettingsMain330Activity.SettingsClickHandler presenter = mPresenter;
        // Positions match the numbers given to the listeners in the constructor. 4 and 5 have no
        // listener and no case, and any other unmatched position does nothing.
        switch (position) {
            case 1: {
                if (presenter != null) {
                    presenter.editRobotName();
                }
                break;
            }
            case 2: {
                if (presenter != null) {
                    presenter.openRobotUpgrade();
                }
                break;
            }
            case 3: {
                if (presenter != null) {
                    presenter.refreshStatus();
                }
                break;
            }
            // A tap on row 6 is reported as a toggle. The edgeCleanSwitch view is not consulted
            // here.
            case 6: {
                if (presenter != null) {
                    presenter.onEdgeCleanToggled();
                }
                break;
            }
            case 7: {
                if (presenter != null) {
                    presenter.openQuietSettings();
                }
                break;
            }
            case 8: {
                if (presenter != null) {
                    presenter.openPlans();
                }
                break;
            }
            case 9: {
                if (presenter != null) {
                    presenter.openCleanRecords();
                }
                break;
            }
            case 10: {
                if (presenter != null) {
                    presenter.openConsumables();
                }
                break;
            }
            case 11: {
                if (presenter != null) {
                    presenter.openRobotSettings();
                }
                break;
            }
            case 12: {
                if (presenter != null) {
                    presenter.openMoreSettings();
                }
                break;
            }
            case 13: {
                if (presenter != null) {
                    presenter.openPrivacySecurity();
                }
                break;
            }
            case 14: {
                if (presenter != null) {
                    presenter.openHelpFeedback();
                }
                break;
            }
            case 15: {
                if (presenter != null) {
                    presenter.openManualBook();
                }
                break;
            }
            case 16: {
                if (presenter != null) {
                    presenter.onResetFactoryClicked();
                }
                break;
            }
        }
    }
}
