/*
 * Binds the settings main screen's views: it routes clicks on 23 of them to a MenuClickHandler
 * presenter and keeps the root LinearLayout's top padding equal to the activity's statusBarHeight
 * field. The constructor maps the views, builds one PositionClickListener for each source id from
 * 1 to 23, then calls invalidateAll. setActivity, setPresenter and changes to the observed
 * statusBarHeight field set bits in mDirtyFlags under a lock and request a rebind. executeBindings
 * takes and clears those bits and does only the work they mark. onItemClick reads the presenter at
 * click time, so replacing the presenter needs no view update.
 */
package com.quadanex.settings.databinding;

import app.click.PositionClickListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.settings.R;

import binding.BR;

import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

/**
 * Implements ItemClickCallback so that every PositionClickListener built here calls back into
 * onItemClick with the source id it was given.
 */
public class ActivitySettingsMainBindingImpl extends ActivitySettingsMainBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expressions; mapBindings puts each one it finds at the
     * listed slot, 25 to 31, of the array it returns. Slots 0 to 24 hold the root and the other
     * views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_settings_plan_count, 25);
        sViewsWithIds.put(R.id.tv_ai_recognition, 26);
        sViewsWithIds.put(R.id.tv_quiet, 27);
        sViewsWithIds.put(R.id.tv_setting_quiet_time, 28);
        sViewsWithIds.put(R.id.fl_water_elect, 29);
        sViewsWithIds.put(R.id.tv_robot_name, 30);
        sViewsWithIds.put(R.id.tv_setting_robot_version, 31);
    }

    /**
     * Receives a top padding equal to the status bar height in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * These FrameLayouts are held only in this class, not in the parent binding; settingItemV to
     * settingItemE get click listeners in executeBindings.
     */
    @NonNull
    private final android.widget.FrameLayout settingItemU;
    @NonNull
    private final android.widget.FrameLayout settingItemV;
    @NonNull
    private final android.widget.FrameLayout settingItemW;
    @NonNull
    private final android.widget.FrameLayout settingItemX;
    @NonNull
    private final android.widget.FrameLayout settingItemY;
    @NonNull
    private final android.widget.FrameLayout settingItemZ;
    @NonNull
    private final android.widget.FrameLayout settingItemA;
    @NonNull
    private final android.widget.FrameLayout settingItemB;
    @NonNull
    private final android.widget.FrameLayout settingItemC;
    @NonNull
    private final android.widget.FrameLayout settingItemD;
    @NonNull
    private final android.widget.FrameLayout settingItemE;
    /**
     * Each mCallbackN is built in the constructor with source id N and attached to one view when
     * executeBindings runs with flag 0x8.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    /* flag mapping
        flag 0 (0x1L): statusBarHeight
        flag 1 (0x2L): activity
        flag 2 (0x4L): presenter
        flag 3 (0x8L): invalidate all
    flag mapping end*/
    private long mDirtyFlags = -1L;

    /**
     * Walks the inflated root once through mapBindings and hands the resulting view array to the
     * private constructor.
     */
    public ActivitySettingsMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the array size, covering slots 0 to 31, the highest slot used in sViewsWithIds and
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private ActivitySettingsMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local field slots; slot 0 is the statusBarHeight field
        // that updateRegistration(0, …) and onFieldChange case 0 use. Each cast picks the view
        // that mapBindings placed at that index.
        super(bindingComponent, root, 1, (android.widget.Switch) bindings[10], (android.widget.FrameLayout) bindings[9], (android.widget.FrameLayout) bindings[5], (android.widget.FrameLayout) bindings[6], (android.widget.FrameLayout) bindings[2], (android.widget.FrameLayout) bindings[13], (android.widget.FrameLayout) bindings[7], (android.widget.FrameLayout) bindings[3], (android.widget.FrameLayout) bindings[8], (android.widget.FrameLayout) bindings[15], (android.widget.FrameLayout) bindings[4], (android.widget.FrameLayout) bindings[29], (android.widget.Switch) bindings[11], (android.widget.TextView) bindings[26], (android.widget.TextView) bindings[27], (android.widget.TextView) bindings[30], (android.widget.TextView) bindings[28], (android.widget.TextView) bindings[31], (android.widget.TextView) bindings[25], (android.widget.Switch) bindings[14]);
        // Clears the tags on the mapped views so the layout's tag values do not stay on them once
        // the views are held in fields.
        this.mainSwitch.setTag(null);
        this.frameLayout1.setTag(null);
        this.frameLayout2.setTag(null);
        this.frameLayout3.setTag(null);
        this.frameLayout4.setTag(null);
        this.frameLayout5.setTag(null);
        this.frameLayout6.setTag(null);
        this.frameLayout7.setTag(null);
        this.frameLayout8.setTag(null);
        this.frameLayout9.setTag(null);
        this.frameLayout10.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.settingItemU = (android.widget.FrameLayout) bindings[1];
        this.settingItemU.setTag(null);
        this.settingItemV = (android.widget.FrameLayout) bindings[12];
        this.settingItemV.setTag(null);
        this.settingItemW = (android.widget.FrameLayout) bindings[16];
        this.settingItemW.setTag(null);
        this.settingItemX = (android.widget.FrameLayout) bindings[17];
        this.settingItemX.setTag(null);
        this.settingItemY = (android.widget.FrameLayout) bindings[18];
        this.settingItemY.setTag(null);
        this.settingItemZ = (android.widget.FrameLayout) bindings[19];
        this.settingItemZ.setTag(null);
        this.settingItemA = (android.widget.FrameLayout) bindings[20];
        this.settingItemA.setTag(null);
        this.settingItemB = (android.widget.FrameLayout) bindings[21];
        this.settingItemB.setTag(null);
        this.settingItemC = (android.widget.FrameLayout) bindings[22];
        this.settingItemC.setTag(null);
        this.settingItemD = (android.widget.FrameLayout) bindings[23];
        this.settingItemD.setTag(null);
        this.settingItemE = (android.widget.FrameLayout) bindings[24];
        this.settingItemE.setTag(null);
        this.secondSwitch.setTag(null);
        this.thirdSwitch.setTag(null);
        // Ties this binding to the root view so the binding can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback12 = new PositionClickListener(this, 12);
        // Like mCallback12 above, each listener takes the number in its field name as its source
        // id, which onItemClick switches on; the order of these assignments has no effect.
        mCallback20 = new PositionClickListener(this, 20);
        mCallback8 = new PositionClickListener(this, 8);
        mCallback16 = new PositionClickListener(this, 16);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback13 = new PositionClickListener(this, 13);
        mCallback9 = new PositionClickListener(this, 9);
        mCallback21 = new PositionClickListener(this, 21);
        mCallback6 = new PositionClickListener(this, 6);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback14 = new PositionClickListener(this, 14);
        mCallback22 = new PositionClickListener(this, 22);
        mCallback10 = new PositionClickListener(this, 10);
        mCallback18 = new PositionClickListener(this, 18);
        mCallback5 = new PositionClickListener(this, 5);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback17 = new PositionClickListener(this, 17);
        mCallback11 = new PositionClickListener(this, 11);
        mCallback23 = new PositionClickListener(this, 23);
        mCallback7 = new PositionClickListener(this, 7);
        mCallback19 = new PositionClickListener(this, 19);
        mCallback15 = new PositionClickListener(this, 15);
        mCallback4 = new PositionClickListener(this, 4);
        // Runs after every listener field is set, so the first pass, marked by flag 0x8, attaches
        // non-null listeners and applies the padding.
        invalidateAll();
    }

    /**
     * Only a whole-object change (BR._all) sets flag 0x1 and asks for a rebind. Any other
     * field id returns false and changes nothing.
     */
    private boolean onChangeStatusBarHeight(me.hgj.jetpackmvvm.callback.databind.IntObservableField StatusBarHeight, int fieldId) {
        if (fieldId == BR._all) {
            // Flag updates take this lock because executeBindings reads and clears mDirtyFlags
            // under the same lock; without it, an update could be lost.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the parent binding that a rebind is needed for this change.
            return true;
        }
        return false;
    }

    /**
     * Called by each PositionClickListener with the id it was built with, and ids 1 to 23 each map
     * to one presenter method. For example, a click on frameLayout2 carries id 4 and calls
     * onAreaEditClick. An id outside 1 to 23 matches no case and does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quadanex.settings.ui.SettingsMainActivity.MenuClickHandler presenter = mPresenter;

        // While no presenter is set, every case skips its call, so clicks are dropped and nothing
        // is queued.
        switch(sourceId) {
            // Reached from frameLayout9, whose listener is mCallback14.
            case 14: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onResetMapClick();
                }
                break;
            }
            // Reached from frameLayout2, whose listener is mCallback4.
            case 4: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onAreaEditClick();
                }
                break;
            }
            // Reached from frameLayout6, whose listener is mCallback6.
            case 6: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onAirDryClick();
                }
                break;
            }
            // Reached from frameLayout10, whose listener is mCallback3.
            case 3: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onWallEditClick();
                }
                break;
            }
            // Reached from frameLayout3, whose listener is mCallback5.
            case 5: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onCleanMopClick();
                }
                break;
            }
            // Reached from settingItemB, whose listener is mCallback20.
            case 20: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.openHelpAndFeedback();
                }
                break;
            }
            // Reached from settingItemX, whose listener is mCallback16.
            case 16: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onFindRobotClick();
                }
                break;
            }
            // Reached from frameLayout8, whose listener is mCallback7.
            case 7: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.openPlans();
                }
                break;
            }
            // Reached from frameLayout4, whose listener is mCallback1.
            case 1: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onCleanRecordClick();
                }
                break;
            }
            // Reached from secondSwitch, whose listener is mCallback10; as a click listener it
            // fires on taps, not when code calls setChecked.
            case 10: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onRepeatCleanSwitchClick();
                }
                break;
            }
            // Reached from settingItemD, whose listener is mCallback22.
            case 22: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.openMoreSettings();
                }
                break;
            }
            // Reached from settingItemZ, whose listener is mCallback18.
            case 18: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onRobotNameClick();
                }
                break;
            }
            // Reached from settingItemW, whose listener is mCallback15.
            case 15: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.openConsumables();
                }
                break;
            }
            // Reached from settingItemE, whose listener is mCallback23.
            case 23: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onResetFactoryClick();
                }
                break;
            }
            // Reached from settingItemC, whose listener is mCallback21.
            case 21: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.openPrivacySecurity();
                }
                break;
            }
            // Reached from mainSwitch, whose listener is mCallback9; it fires on user taps, not
            // when code changes the checked state.
            case 9: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onEdgeCleanSwitchClick();
                }
                break;
            }
            // Reached from frameLayout5, whose listener is mCallback12.
            case 12: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onMapBuildClick();
                }
                break;
            }
            // Reached from frameLayout7, whose listener is mCallback2.
            case 2: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onMapListClick();
                }
                break;
            }
            // Reached from frameLayout1, whose listener is mCallback8.
            case 8: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.openAiRecognition();
                }
                break;
            }
            // Reached from settingItemA, whose listener is mCallback19.
            case 19: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.openRobotUpgrade();
                }
                break;
            }
            // Reached from thirdSwitch, whose listener is mCallback13; despite the method name, it
            // runs on a click, like the other switches.
            case 13: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onRepeatCleanSwitchChanged();
                }
                break;
            }
            // Reached from settingItemY, whose listener is mCallback17.
            case 17: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.openRobotSettings();
                }
                break;
            }
            // Reached from settingItemV, whose listener is mCallback11.
            case 11: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.openQuietSettings();
                }
                break;
            }
        }
    }

    /**
     * Sets flag 0x4, which lies outside the 0xb mask that executeBindings acts on, so the rebind
     * changes no view. The new presenter takes effect on the next click, because onItemClick reads
     * mPresenter at that point.
     */
    @Override
    public void setPresenter(@Nullable com.quadanex.settings.ui.SettingsMainActivity.MenuClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Informs callbacks registered on this binding that the presenter property changed.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    /**
     * Sets flag 0x2 so the next executeBindings rereads activity.getStatusBarHeight(), moves the
     * field registration to it and reapplies the padding. Passing null gives a padding of 0.
     */
    @Override
    public void setActivity(@Nullable com.quadanex.common.app.base.BaseActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    /**
     * Local field 0 is the statusBarHeight field registered in executeBindings and is the only
     * slot, matching the count of 1 passed to the parent, so any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeStatusBarHeight((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Applies only the work that the snapshot of dirty bits marks: it refreshes the observed field
     * and padding for bits in 0xb, and attaches listeners for bit 0x8.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits that cause another pass, rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        BaseActivity activity = mActivity;
        // activity.statusBarHeight
        IntObservableField activityStatusBarHeight = null;
        // activity.statusBarHeight.get()
        int viewPaddingTopstatusBarHeightGet = 0;

        // 0xb is 0x1, 0x2 and 0x8 combined: a statusBarHeight change, a new activity or
        // invalidateAll each recompute the padding, while the presenter bit 0x4 does not.
        if ((dirtyFlags & 0xbL) != 0) {
            if (activity != null) {
                // read activity.statusBarHeight
                activityStatusBarHeight = activity.getStatusBarHeight();
            }
            // Registers even when the value is null, which drops the observer from any field
            // registered earlier, so a replaced or cleared activity stops triggering rebinds.
            updateRegistration(0, activityStatusBarHeight);
            // read activity.statusBarHeight.get()
            viewPaddingTopstatusBarHeightGet = ViewDataBinding.safeUnbox(activityStatusBarHeight != null ? activityStatusBarHeight.get() : null);
        }

        // The listeners never change after construction, so they are attached only on a full
        // invalidate: once after the constructor and again on each later invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mainSwitch.setOnClickListener(mCallback9);
            this.frameLayout1.setOnClickListener(mCallback8);
            this.frameLayout2.setOnClickListener(mCallback4);
            this.frameLayout3.setOnClickListener(mCallback5);
            this.frameLayout4.setOnClickListener(mCallback1);
            this.frameLayout5.setOnClickListener(mCallback12);
            this.frameLayout6.setOnClickListener(mCallback6);
            this.frameLayout7.setOnClickListener(mCallback2);
            this.frameLayout8.setOnClickListener(mCallback7);
            this.frameLayout9.setOnClickListener(mCallback14);
            this.frameLayout10.setOnClickListener(mCallback3);
            this.settingItemV.setOnClickListener(mCallback11);
            this.settingItemW.setOnClickListener(mCallback15);
            this.settingItemX.setOnClickListener(mCallback16);
            this.settingItemY.setOnClickListener(mCallback17);
            this.settingItemZ.setOnClickListener(mCallback18);
            this.settingItemA.setOnClickListener(mCallback19);
            this.settingItemB.setOnClickListener(mCallback20);
            this.settingItemC.setOnClickListener(mCallback21);
            this.settingItemD.setOnClickListener(mCallback22);
            this.settingItemE.setOnClickListener(mCallback23);
            this.secondSwitch.setOnClickListener(mCallback10);
            this.thirdSwitch.setOnClickListener(mCallback13);
        }
        // For example, if the field holds 72 the root gets a top padding of 72; with no activity
        // or no field, safeUnbox turns null into 0 and the padding becomes 0.
        if ((dirtyFlags & 0xbL) != 0) {
            ViewBindingAdapter.setPaddingTop(this.rootLayout, viewPaddingTopstatusBarHeightGet);
        }
    }

    /**
     * True while any bit is set, including 0x4 from setPresenter, which executeBindings clears
     * without doing any work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the BR id. A value of the wrong type for activity or presenter fails its cast
     * with ClassCastException, and an unknown id returns false without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.activity == variableId) {
                setActivity((com.quadanex.common.app.base.BaseActivity) variable);
            }
            else if (BR.presenter == variableId) {
                setPresenter((com.quadanex.settings.ui.SettingsMainActivity.MenuClickHandler) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x8, which replaces any pending bits; 0x8 alone triggers
                // both blocks in executeBindings, so no view update is lost. It also replaces the
                // initial -1.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
