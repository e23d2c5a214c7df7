/*
 * Turns the inflated activity_control_main layout into typed view fields and keeps two things
 * current: the root's top padding and ten click listeners. Setting the activity, or a change in
 * its status bar observable, marks dirty bits and requests a rebind. executeBindings then
 * snapshots and clears those bits, registers the observable as local field 0 and writes the
 * padding. Listeners are attached only on a full rebind. Each listener carries a fixed source id,
 * which onItemClick maps to one ProxyClick method; the proxy is read at click time, so clicks
 * before a proxy is set do nothing.
 */
package com.quadanex.control.databinding;

import app.click.PositionClickListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.control.R;
import com.quadanex.control.ui.ControlMainActivity;

import binding.BR;

/**
 * Binds activity_control_main. It sets the root's top padding from the activity's status bar
 * height and routes ten clicks (the toolbar sides, the seven working-mode icons and the map's
 * locate icon) to the proxy.
 */
public class ActivityControlMainBindingImpl extends ActivityControlMainBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Null because no included layout gets its own binding during mapping; slots 42 and 44 are
     * wrapped with their bind methods in the constructor instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root
        // and the highest slot used is 44, which is why the public constructor asks for 45 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.first_toolbar_text, 1);
        sViewsWithIds.put(R.id.first_toolbar_icon, 2);
        sViewsWithIds.put(R.id.first_toolbar_text1, 3);
        sViewsWithIds.put(R.id.first_toolbar_text2, 4);
        sViewsWithIds.put(R.id.first_toolbar_text3, 5);
        sViewsWithIds.put(R.id.first_toolbar_text4, 6);
        sViewsWithIds.put(R.id.card_view, 7);
        sViewsWithIds.put(R.id.page_placeholder, 8);
        sViewsWithIds.put(R.id.iv_control_map_image, 9);
        sViewsWithIds.put(R.id.lottie_animation_view, 10);
        sViewsWithIds.put(R.id.iv_control_show_map_control, 11);
        sViewsWithIds.put(R.id.control_layout_330, 12);
        sViewsWithIds.put(R.id.iv_control_map_image1, 13);
        sViewsWithIds.put(R.id.txt_working_mode01, 14);
        sViewsWithIds.put(R.id.iv_control_show_map_control1, 15);
        sViewsWithIds.put(R.id.txt_working_mode02, 16);
        sViewsWithIds.put(R.id.iv_control_show_map_control2, 17);
        sViewsWithIds.put(R.id.txt_working_mode03, 18);
        sViewsWithIds.put(R.id.iv_control_show_map_control3, 19);
        sViewsWithIds.put(R.id.txt_working_mode04, 20);
        sViewsWithIds.put(R.id.control_layout_360, 21);
        sViewsWithIds.put(R.id.iv_control_show_map_control4, 22);
        sViewsWithIds.put(R.id.txt_working_mode05, 23);
        sViewsWithIds.put(R.id.iv_control_show_map_control5, 24);
        sViewsWithIds.put(R.id.txt_working_mode06, 25);
        sViewsWithIds.put(R.id.iv_control_show_map_control6, 26);
        sViewsWithIds.put(R.id.txt_working_mode07, 27);
        sViewsWithIds.put(R.id.bottom, 28);
        sViewsWithIds.put(R.id.segment_group, 29);
        sViewsWithIds.put(R.id.rb_01, 30);
        sViewsWithIds.put(R.id.rb_02, 31);
        sViewsWithIds.put(R.id.tab_mode, 32);
        sViewsWithIds.put(R.id.fl_bottom_layout, 33);
        sViewsWithIds.put(R.id.panel_root_layout, 34);
        sViewsWithIds.put(R.id.txt_page_01, 35);
        sViewsWithIds.put(R.id.panel_power_layout, 36);
        sViewsWithIds.put(R.id.txt_power, 37);
        sViewsWithIds.put(R.id.panel_water_layout, 38);
        sViewsWithIds.put(R.id.fl_water_title_content, 39);
        sViewsWithIds.put(R.id.txt_water, 40);
        sViewsWithIds.put(R.id.panel_mode_layout, 41);
        sViewsWithIds.put(R.id.clean_config, 42);
        sViewsWithIds.put(R.id.txt_page_02, 43);
        sViewsWithIds.put(R.id.clean_custom, 44);
    }
    /**
     * Ten listeners, one per clickable view, created once in the constructor. They differ only in
     * the source id they pass to onItemClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Root view whose top padding follows the status bar height.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 11 is also handed to the superclass; this private copy is the view that receives
     * mCallback10, the locate click.
     */
    @NonNull
    private final android.widget.ImageView mboundView11;
    /**
     * Bits are 0x1 for a status bar field change, 0x2 for activity set, 0x4 for proxy set and
     * 0x8 for a full rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityControlMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the tree once into a 45-slot array, which the private constructor then casts into
        // fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private ActivityControlMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: a single observable, the status bar height, can be
        // registered as field 0. Each cast relies on the view at that slot having that type; a
        // mismatch throws ClassCastException here.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[26]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (bindings[42] != null) ? LayoutCleanConfigBinding.bind((android.view.View) bindings[42]) : null
            , (bindings[44] != null) ? LayoutCleanCustomBinding.bind((android.view.View) bindings[44]) : null
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.RadioButton) bindings[30]
            , (android.widget.RadioButton) bindings[31]
            , (com.quadanex.control.view.SegmentedGroup) bindings[29]
            , (com.google.android.material.tabs.TabLayout) bindings[32]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback5 = new PositionClickListener(this, 5);
        mCallback6 = new PositionClickListener(this, 6);
        mCallback7 = new PositionClickListener(this, 7);
        mCallback8 = new PositionClickListener(this, 8);
        mCallback9 = new PositionClickListener(this, 9);
        mCallback10 = new PositionClickListener(this, 10);
        // Runs last so the listeners already exist when the first full rebind attaches them; it
        // also replaces the all-ones starting flags with 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 lies inside both masks in executeBindings, so on
                // its own it covers the status bar re-read and the listener setup.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the flags start
            // non-zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id this layout does not declare, so the caller can tell
        // the value was ignored.
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else if (BR.click == variableId) {
            setProxyClick((com.quadanex.control.ui.ControlMainActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProxyClick(@Nullable com.quadanex.control.ui.ControlMainActivity.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // 0x4 lies outside both masks checked in executeBindings, so a new proxy changes no
            // view. It takes effect because onItemClick reads mProxyClick when each click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.quadanex.common.app.base.BaseActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x2 falls inside the 0xb mask, so the next pass re-reads getStatusBarHeight from the
            // new activity and moves the registration to that activity's observable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the observable registered in executeBindings; no other field id is
        // registered.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityStatusBar((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityStatusBar(me.hgj.jetpackmvvm.callback.databind.IntObservableField ActivityStatusBar, int fieldId) {
        // Only a whole-object change marks the padding dirty. Any other property id returns false
        // and requests no rebind.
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
            // Snapshot and clear under the lock, so a change that arrives while views are being
            // updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int activityStatusBar = 0;
        com.quadanex.common.app.base.BaseActivity activity = mActivity;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField activityStatusBarSafeUnbox = null;

        // 0xb is 0x1 | 0x2 | 0x8: a status bar change, a new activity or a full rebind, but not a
        // new proxy.
        if ((dirtyFlags & 0xbL) != 0) {

                if (activity != null) {
                    // read activity.statusBar
                    activityStatusBarSafeUnbox = activity.getStatusBarHeight();
                }
            // Called even with null, which drops any observer left on a previous activity's
            // observable. A non-null value is observed, so that later changes reach
            // onChangeActivityStatusBar.
            updateRegistration(0, activityStatusBarSafeUnbox);

                // safeUnbox turns a null Integer into 0, so a missing activity, observable or
                // value gives zero padding. A height of 72 gives a top padding of 72.
                if (activityStatusBarSafeUnbox != null) {
                    // read activity.statusBar.get()
                    activityStatusBar = safeUnbox(activityStatusBarSafeUnbox.get());
                }
        }
        // Listeners are set only on a full rebind, that is the first pass or a later
        // invalidateAll; setting the activity alone does not reattach them.
        if ((dirtyFlags & 0x8L) != 0) {
            this.leftLayout.setOnClickListener(mCallback1);
            this.rightLayout.setOnClickListener(mCallback2);
            this.firstIcon.setOnClickListener(mCallback3);
            this.secondIcon.setOnClickListener(mCallback4);
            this.thirdIcon.setOnClickListener(mCallback5);
            this.fourthIcon.setOnClickListener(mCallback6);
            this.fifthIcon.setOnClickListener(mCallback7);
            this.sixthIcon.setOnClickListener(mCallback8);
            this.seventhIcon.setOnClickListener(mCallback9);
            this.mboundView11.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Uses the same mask as the read above, so activityStatusBar is always freshly
            // computed whenever this line runs.
            ViewBindingAdapter.setPaddingTop(this.mboundView0, activityStatusBar);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Read once into a local so the null check and the call use the same proxy, even if
        // setProxyClick runs meanwhile.
        ControlMainActivity.ProxyClick proxyClick = mProxyClick;
        // proxyClick != null
        boolean proxyClickJavaLangObjectNull = false;

        proxyClickJavaLangObjectNull = (proxyClick) != (null);
        // With no proxy set, every click is dropped.
        if (proxyClickJavaLangObjectNull) {

            // Ids 1 and 2 are the two toolbar sides, 3 to 9 are the seven mode icons in order, and
            // 10 is the locate icon in slot 11. Any other id matches no case and does nothing.
            switch(sourceId) {
                case 1: {
                    // proxyClick.close()
                    proxyClick.close();
                    break;
                }
                case 2: {
                    // proxyClick.settings()
                    proxyClick.settings();
                    break;
                }
                case 3: {
                    // proxyClick.createMap()
                    proxyClick.createMap();
                    break;
                }
                case 4: {
                    // proxyClick.clean()
                    proxyClick.clean();
                    break;
                }
                case 5: {
                    // proxyClick.recharge()
                    proxyClick.recharge();
                    break;
                }
                case 6: {
                    // proxyClick.zoneClean()
                    proxyClick.zoneClean();
                    break;
                }
                case 7: {
                    // proxyClick.spotClean()
                    proxyClick.spotClean();
                    break;
                }
                case 8: {
                    // proxyClick.washMop()
                    proxyClick.washMop();
                    break;
                }
                case 9: {
                    // proxyClick.mopRoute()
                    proxyClick.mopRoute();
                    break;
                }
                case 10: {
                    // proxyClick.locate()
                    proxyClick.locate();
                    break;
                }
            }
        }
    }

}
