/*
 * Ties the clean-plan screen's views to an activity and a PlanActions handler. The constructor
 * passes the card, list, map frame, control views and two included layout bindings to the base
 * class, and keeps the root, title bar, submit image and sort row. Three views get
 * PositionClickListener instances with ids 1 to 3. onItemClick routes each click by id to
 * submitPlan, toggleBottomSheet or sortRooms on whichever handler is current. executeBindings
 * attaches the listeners once and keeps the root's top padding equal to the activity's status bar
 * height.
 */
package com.quadanex.settings.databinding;

import app.click.PositionClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.tabs.TabLayout;
import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.settings.R;
import com.quadanex.control.databinding.LayoutCleanCustomBinding;
import com.quadanex.settings.ui.plan.PlanAddCleanPlanActivity;

import binding.BR;

import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

public class ActivityPlanAddCleanPlanBindingImpl extends ActivityPlanAddCleanPlanBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Filled by the static block at the end of the class; Java runs it during class
     * initialization, before any constructor can read it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final FrameLayout titleBar;
    @NonNull
    private final ImageView submitImage;
    @NonNull
    private final LinearLayout sortLayout;

    public ActivityPlanAddCleanPlanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: tagged views at 0 to 5 and id-mapped views at 6 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    // listeners
    @Nullable
    private final View.OnClickListener submitListener;
    @Nullable
    private final View.OnClickListener toggleListener;
    @Nullable
    private final View.OnClickListener sortListener;

    private ActivityPlanAddCleanPlanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6 and 7 are included layouts bound to their own binding classes; if either view is
        // absent, the base receives null instead of a failed bind call.
        super(bindingComponent, root, 1
            , (CardView) bindings[4]
            , (LinearLayout) bindings[3]
            , (FrameLayout) bindings[8]
            , (ImageView) bindings[11]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[10]
            , bindings[6] != null ? LayoutCleanConfigBinding.bind((View) bindings[6]) : null
            , bindings[7] != null ? LayoutCleanCustomBinding.bind((View) bindings[7]) : null
            , (TabLayout) bindings[9]
            );
        this.cardContainer.setTag(null);
        this.listContainer.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (FrameLayout) bindings[1];
        this.titleBar.setTag(null);
        this.submitImage = (ImageView) bindings[2];
        this.submitImage.setTag(null);
        this.sortLayout = (LinearLayout) bindings[5];
        this.sortLayout.setTag(null);
        setRootTag(root);
        // listeners
        submitListener = new PositionClickListener(this, 1);
        // The card container toggles the bottom sheet with id 2; the submit image uses 1 and the
        // sort row uses 3.
        toggleListener = new PositionClickListener(this, 2);
        sortListener = new PositionClickListener(this, 3);
        // Sets only bit 0x8, which is enough for the first pass to attach the listeners and
        // compute the padding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A variable id other than activity or proxyClick returns false and changes nothing.
        if (BR.activity == variableId) {
            setActivity((BaseActivity) variable);
        }
        else if (BR.proxyClick == variableId) {
            setProxyClick((PlanAddCleanPlanActivity.PlanActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable BaseActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x2 falls inside mask 0xb, so the padding is recomputed on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable PlanAddCleanPlanActivity.PlanActions ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // No step in executeBindings depends on 0x4; onItemClick reads the handler directly.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.proxyClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the status bar height field registered in executeBindings.
                return onPaddingChanged((IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onPaddingChanged(IntObservableField Padding, int fieldId) {
        // Only BR._all counts; returning true tells the base class to request a rebind.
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
            // Reading and clearing under the lock means any bits set during this pass wait for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // activity
        BaseActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity.statusBarHeight
        IntObservableField activityStatusBarHeight = null;
        // mActivityStatusBarHeightPadding
        int mActivityStatusBarHeightPadding = 0;
        // activity.statusBarHeight.get()
        Integer activityStatusBarHeightPadding = null;

        // Computed on every pass, but used only inside the 0xb branch.
        activityJavaLangObjectNull = (activity) != (null);

        if ((dirtyFlags & 0xbL) != 0) {
            if (activityJavaLangObjectNull) {
                // read activity.statusBarHeight
                activityStatusBarHeight = activity.getStatusBarHeight();
            }
            // Registering null when there is no activity stops listening to a former activity's
            // field.
            updateRegistration(0, activityStatusBarHeight);


            if (activityStatusBarHeight != null) {
                // read activity.statusBarHeight.get()
                activityStatusBarHeightPadding = activityStatusBarHeight.get();
            }


            // safeUnbox maps null to 0, so the root has no top padding until a height is
            // available.
            mActivityStatusBarHeightPadding = ViewDataBinding.safeUnbox(activityStatusBarHeightPadding);
        }
        // Example: right after invalidateAll the flags are 0x8, so 0x8 & 0x8 attaches the
        // listeners and 0x8 & 0xb applies the padding in the same pass.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cardContainer.setOnClickListener(toggleListener);
            this.submitImage.setOnClickListener(submitListener);
            this.sortLayout.setOnClickListener(sortListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            ViewBindingAdapter.setPaddingTop(this.rootLayout, mActivityStatusBarHeightPadding);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): activity.statusBarHeight
        flag 1 (0x2L): activity
        flag 2 (0x4L): proxyClick
        flag 3 (0x8L): all
    flag mapping end*/

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Example: tapping the sort row sends id 3 and calls sortRooms. With a null handler, or an
        // id other than 1 to 3, the tap does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // proxyClick
                PlanAddCleanPlanActivity.PlanActions proxyClick = mProxyClick;
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;


                // The local copy keeps the check and the call on the same handler even if
                // setProxyClick runs in the meantime.
                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {


                    proxyClick.toggleBottomSheet();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // proxyClick
                PlanAddCleanPlanActivity.PlanActions proxyClick = mProxyClick;
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;


                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {


                    proxyClick.sortRooms();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // proxyClick
                PlanAddCleanPlanActivity.PlanActions proxyClick = mProxyClick;
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;


                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {


                    proxyClick.submitPlan();
                }
                break;
            }
        }
    }


    static {
        // Static blocks run in source order, so placing this one after the methods still fills
        // both fields before first use. Ids 6 to 12 cover the two includes, the map frame, the tab
        // layout and the three home control views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_clean_config, 6);
        sViewsWithIds.put(R.id.layout_clean_custom, 7);
        sViewsWithIds.put(R.id.fl_map_layout, 8);
        sViewsWithIds.put(R.id.tl_control_tab, 9);
        sViewsWithIds.put(R.id.home_control_layout, 10);
        sViewsWithIds.put(R.id.home_clean_image, 11);
        sViewsWithIds.put(R.id.home_clean_text, 12);
    }
}
