/*
 * Binds the 330 control screen: it pads the root layout below the status bar and routes clicks on
 * eight tab views to the click handler. Setters and observable changes set bits in mDirtyFlags
 * while holding the object's lock, then request a rebind. executeBindings later takes and clears
 * those bits and applies only the blocks they mark. Clicks go through PositionClickListener
 * instances numbered 1 to 8 that call back into onItemClick, which reads mPresenter at the moment
 * of the click. The activity's status-bar field is watched through registration slot 0, so a
 * change to it re-runs the padding without setActivity being called again.
 */
package com.quadanex.control.databinding;

import app.click.PositionClickListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.control.R;
import com.quadanex.control.ui.ControlMain330Activity;

import binding.BR;


public class ActivityControlMain330BindingImpl extends ActivityControlMain330Binding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions take slots 9 to 48 of the bindings array.
        // Slots 0 to 8 are the root view and the eight tab views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_dev_name, 9);
        sViewsWithIds.put(R.id.iv_battery_image, 10);
        sViewsWithIds.put(R.id.tv_home_battery, 11);
        sViewsWithIds.put(R.id.tv_dev_status, 12);
        sViewsWithIds.put(R.id.layout_map, 13);
        sViewsWithIds.put(R.id.ll_status_cleaning_330, 14);
        sViewsWithIds.put(R.id.ll_area_layout, 15);
        sViewsWithIds.put(R.id.tv_home_area_text, 16);
        sViewsWithIds.put(R.id.tv_home_area, 17);
        sViewsWithIds.put(R.id.tv_home_time_text, 18);
        sViewsWithIds.put(R.id.tv_home_time, 19);
        sViewsWithIds.put(R.id.ll_battery_layout, 20);
        sViewsWithIds.put(R.id.tv_home_battery_status, 21);
        sViewsWithIds.put(R.id.home_right_control_layout, 22);
        sViewsWithIds.put(R.id.cl_fault_layout, 23);
        sViewsWithIds.put(R.id.iv_error_warn, 24);
        sViewsWithIds.put(R.id.tv_error_title, 25);
        sViewsWithIds.put(R.id.tv_error_content, 26);
        sViewsWithIds.put(R.id.ll_debug_log_330, 27);
        sViewsWithIds.put(R.id.tv_debug_330, 28);
        sViewsWithIds.put(R.id.tv_debug_scroll_330, 29);
        sViewsWithIds.put(R.id.lav_gif_view, 30);
        sViewsWithIds.put(R.id.cl_bottom_adjust, 31);
        sViewsWithIds.put(R.id.fl_bottom_layout_330, 32);
        sViewsWithIds.put(R.id.txt_power_name, 33);
        sViewsWithIds.put(R.id.pnv_power_tab, 34);
        sViewsWithIds.put(R.id.fl_water_title_content_330, 35);
        sViewsWithIds.put(R.id.txt_water_lv_name, 36);
        sViewsWithIds.put(R.id.pnv_water_lv_tab, 37);
        sViewsWithIds.put(R.id.ll_mode_edge, 38);
        sViewsWithIds.put(R.id.iv_mode_edge, 39);
        sViewsWithIds.put(R.id.tv_mode_edge, 40);
        sViewsWithIds.put(R.id.ll_mode_spot, 41);
        sViewsWithIds.put(R.id.iv_mode_spot, 42);
        sViewsWithIds.put(R.id.tv_mode_spot, 43);
        sViewsWithIds.put(R.id.home_control_layout, 44);
        sViewsWithIds.put(R.id.home_charge_image, 45);
        sViewsWithIds.put(R.id.home_charge_text, 46);
        sViewsWithIds.put(R.id.home_clean_image, 47);
        sViewsWithIds.put(R.id.home_clean_text, 48);
    }
    /**
     * Each listener carries the number it was built with, and onItemClick receives that number as
     * sourceId. All eight are created once, in the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bit flags: 0x1 means the status-bar field changed, 0x2 the activity was set, 0x4 the
     * presenter was set, and 0x8 asks for a full refresh. Every bit starts set until the
     * constructor's invalidateAll narrows the value to 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityControlMain330BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 49-slot array covering indices 0
        // to 48, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private ActivityControlMain330BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count and matches registration slot 0, used for the status-bar
        // field. The casts pick views by slot, so bindings[8] becomes firstTabLayout and
        // bindings[1] becomes thirdTabIcon; slot numbers must stay in step with sViewsWithIds and
        // the layout.
        super(bindingComponent, root, 1
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[46]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[48]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[42]
            , (com.airbnb.lottie.LottieAnimationView) bindings[30]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[14]
            , (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[34]
            , (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[37]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[36]
            );
        // These tags were only needed so mapBindings could find the views, and they are cleared
        // once that is done.
        this.firstTabLayout.setTag(null);
        this.secondTabLayout.setTag(null);
        this.thirdTabLayout.setTag(null);
        this.firstTabIcon.setTag(null);
        this.secondTabIcon.setTag(null);
        this.thirdTabIcon.setTag(null);
        this.fourthTabIcon.setTag(null);
        this.fifthTabIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback4 = new PositionClickListener(this, 4);
        mCallback8 = new PositionClickListener(this, 8);
        mCallback5 = new PositionClickListener(this, 5);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback6 = new PositionClickListener(this, 6);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback7 = new PositionClickListener(this, 7);
        // This must come after the listeners are created, because the 0x8 pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone is enough here: it selects the listener block and, through mask
                // 0xb, the padding block as well.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x4, which no block in executeBindings tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout variable activity feeds setActivity and click feeds setPresenter. Any other
        // id returns false, which tells the caller the variable does not belong to this layout.
        if (BR.activity == variableId) {
            setActivity((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else if (BR.click == variableId) {
            setPresenter((com.quadanex.control.ui.ControlMain330Activity.ControlClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.quadanex.control.ui.ControlMain330Activity.ControlClickHandler Presenter) {
        // Bit 0x4 lies outside both masks in executeBindings, so setting a presenter updates no
        // view. The new handler is simply read on the next click.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.quadanex.common.app.base.BaseActivity Activity) {
        // Bit 0x2 falls inside mask 0xb, so the next pass reads the new activity's status-bar
        // field and moves the slot 0 observation to it.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, made in executeBindings for the activity's status-bar
        // field. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityStatusBar((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityStatusBar(me.hgj.jetpackmvvm.callback.databind.IntObservableField ActivityStatusBar, int fieldId) {
        // Only a change reported as BR._all marks the padding dirty. Any other property id returns
        // false.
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
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter that runs while bindings
            // execute sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This stays 0 when the activity or its field is null, which gives zero top padding.
        int activityStatusBar = 0;
        com.quadanex.common.app.base.BaseActivity activity = mActivity;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField activityStatusBarSafeUnbox = null;

        // Mask 0xb is 0x1 | 0x2 | 0x8: the status-bar field changed, a new activity was set, or a
        // full refresh was asked for.
        if ((dirtyFlags & 0xbL) != 0) {



                if (activity != null) {
                    // read activity.statusBar
                    activityStatusBarSafeUnbox = activity.getStatusBarHeight();
                }
            // Registers slot 0 on the current field. Passing null drops the earlier observation,
            // so an activity that has been replaced no longer drives the padding.
            updateRegistration(0, activityStatusBarSafeUnbox);


                // safeUnbox turns a null Integer into 0 instead of throwing.
                if (activityStatusBarSafeUnbox != null) {
                    // read activity.statusBar.get()
                    activityStatusBar = safeUnbox(activityStatusBarSafeUnbox.get());
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Example: secondTabLayout gets the listener numbered 6, so a click on it reaches case
            // 6 in onItemClick and calls onChargeClick. The pairs here and the cases there must be
            // changed together.
            this.firstTabLayout.setOnClickListener(mCallback8);
            this.secondTabLayout.setOnClickListener(mCallback6);
            this.thirdTabLayout.setOnClickListener(mCallback7);
            this.firstTabIcon.setOnClickListener(mCallback5);
            this.secondTabIcon.setOnClickListener(mCallback4);
            this.thirdTabIcon.setOnClickListener(mCallback1);
            this.fourthTabIcon.setOnClickListener(mCallback2);
            this.fifthTabIcon.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            android.widget.LinearLayout viewBase = this.mboundView0;
            // Example: a status-bar height of 72 gives the root layout a top padding of 72.
            ViewBindingAdapter.setPaddingTop(viewBase, activityStatusBar);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Read at click time rather than at bind time, so a presenter set after the first pass
        // works without a rebind. If it is null, the click is ignored.
        ControlMain330Activity.ControlClickHandler presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {








            // sourceId is the listener number: 8 is firstTabLayout, 6 secondTabLayout, 7
            // thirdTabLayout, 5 firstTabIcon, 4 secondTabIcon, 1 thirdTabIcon, 2 fourthTabIcon and
            // 3 fifthTabIcon.
            switch(sourceId) {
                case 1: {
                    // presenter.onCloseClick()
                    presenter.onCloseClick();
                    break;
                }
                case 8: {
                    // presenter.toggleBottomSheet()
                    presenter.toggleBottomSheet();
                    break;
                }
                case 5: {
                    // presenter.collapseBottomSheet()
                    presenter.collapseBottomSheet();
                    break;
                }
                case 4: {
                    // presenter.onFaultDismiss()
                    presenter.onFaultDismiss();
                    break;
                }
                case 6: {
                    // presenter.onChargeClick()
                    presenter.onChargeClick();
                    break;
                }
                case 7: {
                    // presenter.onHomeCleanClick()
                    presenter.onHomeCleanClick();
                    break;
                }
                case 2: {
                    // presenter.onSettingsClick()
                    presenter.onSettingsClick();
                    break;
                }
                case 3: {
                    // presenter.onCleanToggle()
                    presenter.onCleanToggle();
                    break;
                }
            }
        }
    }

}
