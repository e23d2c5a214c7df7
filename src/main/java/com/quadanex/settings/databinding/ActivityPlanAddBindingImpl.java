/*
 * Connects the plan-add screen's views to an activity and a PlanAddActivity.ProxyClick. The base
 * constructor takes the container frame and four text views from the mapped bindings array; this
 * constructor keeps the root, title bar, back image and three option rows. Each clickable view
 * holds a PositionClickListener with a fixed id, and onItemClick turns that id into a proxy call.
 * Changes to the activity, the proxy or the watched status bar height set dirty bits, which
 * executeBindings consumes to attach listeners and pad the root.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.settings.R;
import com.quadanex.settings.ui.plan.PlanAddActivity;

import binding.BR;

import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

public class ActivityPlanAddBindingImpl extends ActivityPlanAddBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 10 line up with the base constructor's text view arguments: tv_quiet is 7,
        // repeat 8, time 9 and clean params 10.
        sViewsWithIds.put(R.id.tv_quiet, 7);
        sViewsWithIds.put(R.id.tv_plan_add_repeat, 8);
        sViewsWithIds.put(R.id.tv_plan_add_time, 9);
        sViewsWithIds.put(R.id.tv_clean_params, 10);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final FrameLayout titleBar;
    @NonNull
    private final ImageView backImage;
    @NonNull
    private final FrameLayout quietLayout;
    @NonNull
    private final FrameLayout repeatLayout;
    @NonNull
    private final FrameLayout timeLayout;

    public ActivityPlanAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: seven tagged views at 0 to 6 and four id-mapped views at 7 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    // listeners
    @Nullable
    private final View.OnClickListener cleanParamsListener;
    @Nullable
    private final View.OnClickListener repeatListener;
    @Nullable
    private final View.OnClickListener timeListener;
    @Nullable
    private final View.OnClickListener quietListener;
    @Nullable
    private final View.OnClickListener backListener;

    private ActivityPlanAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the base signature: slot 10 goes to tvClean, 8 to
        // tvPlanAddRepeat, 9 to tvPlanAddTime and 7 to tvQuiet. The leading 1 reserves one
        // observed field.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            );
        this.container.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (FrameLayout) bindings[1];
        this.titleBar.setTag(null);
        this.backImage = (ImageView) bindings[2];
        this.backImage.setTag(null);
        // The rows sit at slot 3 (quiet), slot 4 (repeat) and slot 5 (time).
        this.quietLayout = (FrameLayout) bindings[3];
        this.quietLayout.setTag(null);
        this.repeatLayout = (FrameLayout) bindings[4];
        this.repeatLayout.setTag(null);
        this.timeLayout = (FrameLayout) bindings[5];
        this.timeLayout.setTag(null);
        setRootTag(root);
        // listeners
        cleanParamsListener = new PositionClickListener(this, 5);
        // Ids do not follow the slot order: quiet is 2, repeat 3, time 4, clean params 5 and back
        // 1. onItemClick must use the same numbers.
        repeatListener = new PositionClickListener(this, 3);
        timeListener = new PositionClickListener(this, 4);
        quietListener = new PositionClickListener(this, 2);
        backListener = new PositionClickListener(this, 1);
        // Leaves only bit 0x8 set, which makes the first pass do all of its work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any of the four bits is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown variable ids return false without touching any state.
        if (BR.activity == variableId) {
            setActivity((BaseActivity) variable);
        } else if (BR.proxyClick == variableId) {
            setProxyClick((PlanAddActivity.ProxyClick) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable BaseActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // Example: after setActivity the flags hold 0x2. 0x2 & 0xb is nonzero, so the padding
            // is recomputed; 0x2 & 0x8 is zero, so the listeners stay as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setProxyClick(@Nullable PlanAddActivity.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized (this) {
            // Bit 0x4 matches neither mask in executeBindings; only the field assignment matters,
            // and it is read on the next click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.proxyClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other local id is ignored and reports no change.
        switch (localFieldId) {
            case 0:
                return onPaddingChanged((IntObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onPaddingChanged(IntObservableField Padding, int fieldId) {
        // Other field ids leave the flags untouched and return false, so no rebind follows.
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
        synchronized (this) {
            // Taking and zeroing the flags inside one lock keeps a setter on another thread from
            // losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // activity
        BaseActivity activity = mActivity;
        // androidxDatabindingViewDataBindingSafeUnboxActivityStatusBarHeightPadding
        int androidxDatabindingViewDataBindingSafeUnboxActivityStatusBarHeightPadding = 0;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity.statusBarHeight
        IntObservableField activityStatusBarHeight = null;
        Integer activityStatusBarHeightPadding = null;

        // Runs when the activity, its height field or everything has changed.
        if ((dirtyFlags & 0xbL) != 0) {
            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {
                activityStatusBarHeight = activity.getStatusBarHeight();
            }
            // Keeps onFieldChange wired to the current activity's height field; with a null
            // activity this unregisters the old one.
            updateRegistration(0, activityStatusBarHeight);


            if (activityStatusBarHeight != null) {
                // read activity.statusBarHeight.get()
                activityStatusBarHeightPadding = activityStatusBarHeight.get();
            }


            // A null Integer unboxes to 0 here rather than throwing.
            androidxDatabindingViewDataBindingSafeUnboxActivityStatusBarHeightPadding = ViewDataBinding.safeUnbox(activityStatusBarHeightPadding);
        }
        // Runs only on a full invalidation: the container gets the clean params listener, and each
        // other view gets its matching row listener.
        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(cleanParamsListener);
            this.backImage.setOnClickListener(backListener);
            this.quietLayout.setOnClickListener(quietListener);
            this.repeatLayout.setOnClickListener(repeatListener);
            this.timeLayout.setOnClickListener(timeListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Applies the height as top padding; for example, a height of 24 sets paddingTop to 24
            // on the root layout.
            ViewBindingAdapter.setPaddingTop(this.rootLayout, androidxDatabindingViewDataBindingSafeUnboxActivityStatusBarHeightPadding);
        }
    }

    /**
     * Example: a tap on timeLayout carries id 4 and reaches chooseTime, and a tap on quietLayout
     * carries id 2 and reaches chooseQuiet. A missing proxy or an unknown id does nothing.
     */
    @Override
    public final void onItemClick(int i, View view) {
        switch (i) {
            case 2: {
                // localize variables for thread safety
                // proxyClick
                PlanAddActivity.ProxyClick proxyClick = mProxyClick;
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;


                // Testing the local copy, not the field, keeps the null check and the call on the
                // same object.
                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {


                    proxyClick.chooseQuiet();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // proxyClick
                PlanAddActivity.ProxyClick proxyClick = mProxyClick;
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;


                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {


                    proxyClick.chooseRepeat();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // proxyClick
                PlanAddActivity.ProxyClick proxyClick = mProxyClick;
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;


                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {


                    proxyClick.chooseCleanParams();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // proxyClick
                PlanAddActivity.ProxyClick proxyClick = mProxyClick;
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;


                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {


                    proxyClick.chooseTime();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // proxyClick
                PlanAddActivity.ProxyClick proxyClick = mProxyClick;
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;


                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {


                    // Id 1 comes only from the back image.
                    proxyClick.back();
                }
                break;
            }
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.statusBarHeight
        flag 1 (0x2L): activity
        flag 2 (0x4L): proxyClick
        flag 3 (0x8L): all
    flag mapping end*/
}
