/*
 * Binds the plan-add layout to its hosting activity and a click proxy for Android data binding.
 * The constructor takes views out of the bindings array and wraps five PositionClickListener
 * instances, with ids 1 to 5, around this object. Each click comes back through onItemClick, which
 * reads the proxy at that moment and calls one of its choose methods or back. Setters mark bits in
 * mDirtyFlags and request a rebind. executeBindings then clears the bits, attaches listeners only
 * on a full invalidation and sets the root's top padding from the activity's observable status bar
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.settings.R;
import com.quadanex.settings.ui.plan330.PlanAdd330Activity;

import binding.BR;

import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

public class ActivityPlanAdd330BindingImpl extends ActivityPlanAdd330Binding implements PositionClickListener.ItemClickCallback {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids that carry no binding tag to slots 7 to 10 of the 11-slot bindings array;
        // the tagged views fill slots 0 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_plan_add_time, 7);
        sViewsWithIds.put(R.id.tv_quiet, 8);
        sViewsWithIds.put(R.id.tv_plan_add_repeat, 9);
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
    private final FrameLayout timeLayout;
    @NonNull
    private final FrameLayout quietLayout;
    @NonNull
    private final FrameLayout repeatLayout;
    // listeners
    @Nullable
    private final View.OnClickListener cleanParamsListener;
    @Nullable
    private final View.OnClickListener quietListener;
    @Nullable
    private final View.OnClickListener repeatListener;
    @Nullable
    private final View.OnClickListener timeListener;
    @Nullable
    private final View.OnClickListener backListener;

    /**
     * Dispatches on the id given to each PositionClickListener in the constructor. For example, a
     * tap on timeLayout carries id 2 and reaches chooseTime. With a null proxy every click does
     * nothing, and an id outside 1 to 5 falls through the switch silently.
     */
    @Override
    public final void onItemClick(int i, View view) {
        switch (i) {
            case 2: {
                // localize variables for thread safety
                // activityPlanClick
                PlanAdd330Activity.ProxyClick activityPlanClick = mActivityPlanClick;
                // activityPlanClick != null
                boolean activityPlanClickJavaLangObjectNull = false;



                // The proxy is copied to a local first, so a concurrent setProxy cannot null it
                // between the check and the call.
                activityPlanClickJavaLangObjectNull = (activityPlanClick) != (null);
                if (activityPlanClickJavaLangObjectNull) {


                    activityPlanClick.chooseTime();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activityPlanClick
                PlanAdd330Activity.ProxyClick activityPlanClick = mActivityPlanClick;
                // activityPlanClick != null
                boolean activityPlanClickJavaLangObjectNull = false;



                activityPlanClickJavaLangObjectNull = (activityPlanClick) != (null);
                if (activityPlanClickJavaLangObjectNull) {


                    activityPlanClick.chooseQuiet();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // activityPlanClick
                PlanAdd330Activity.ProxyClick activityPlanClick = mActivityPlanClick;
                // activityPlanClick != null
                boolean activityPlanClickJavaLangObjectNull = false;



                activityPlanClickJavaLangObjectNull = (activityPlanClick) != (null);
                if (activityPlanClickJavaLangObjectNull) {


                    activityPlanClick.chooseCleanParams();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // activityPlanClick
                PlanAdd330Activity.ProxyClick activityPlanClick = mActivityPlanClick;
                // activityPlanClick != null
                boolean activityPlanClickJavaLangObjectNull = false;



                activityPlanClickJavaLangObjectNull = (activityPlanClick) != (null);
                if (activityPlanClickJavaLangObjectNull) {


                    activityPlanClick.chooseRepeat();
                }
                break;
            }
            // Id 1 comes only from backListener on the back image.
            case 1: {
                // localize variables for thread safety
                // activityPlanClick
                PlanAdd330Activity.ProxyClick activityPlanClick = mActivityPlanClick;
                // activityPlanClick != null
                boolean activityPlanClickJavaLangObjectNull = false;



                activityPlanClickJavaLangObjectNull = (activityPlanClick) != (null);
                if (activityPlanClickJavaLangObjectNull) {


                    activityPlanClick.back();
                }
                break;
            }
        }
    }


    public ActivityPlanAdd330BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover the seven tagged views plus the four id-mapped text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPlanAdd330BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field slot in the base class, used for the status bar height
        // at local id 0.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        // Clears the binding tag that mapBindings used to locate each view.
        this.frameLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (FrameLayout) bindings[1];
        this.titleBar.setTag(null);
        this.backImage = (ImageView) bindings[2];
        this.backImage.setTag(null);
        this.timeLayout = (FrameLayout) bindings[3];
        this.timeLayout.setTag(null);
        this.quietLayout = (FrameLayout) bindings[4];
        this.quietLayout.setTag(null);
        this.repeatLayout = (FrameLayout) bindings[5];
        this.repeatLayout.setTag(null);
        // Stores this binding as the root's tag so a later lookup on the same root can find it.
        setRootTag(root);
        // listeners
        cleanParamsListener = new PositionClickListener(this, 5);
        quietListener = new PositionClickListener(this, 3);
        repeatListener = new PositionClickListener(this, 4);
        timeListener = new PositionClickListener(this, 2);
        backListener = new PositionClickListener(this, 1);
        // Leaves only bit 0x8 set, so the first executeBindings attaches all listeners and
        // computes the padding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x8 falls inside both masks that executeBindings
                // tests, so it alone redoes every step.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No child bindings exist, so any set bit is the whole answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids this layout does not declare return false; a value of the wrong type fails the cast
        // with ClassCastException.
        if (BR.activity == variableId) {
            setActivity((BaseActivity) variable);
        }
        else if (BR.proxyClick == variableId) {
            setProxy((PlanAdd330Activity.ProxyClick) variable);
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
            // Bit 0x2 falls inside mask 0xb, so the next pass rereads the status bar height. It
            // falls outside 0x8, so listeners are not reset: 0x2 & 0x8 is 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    @Override
    public void setProxy(@Nullable PlanAdd330Activity.ProxyClick Proxy) {
        this.mActivityPlanClick = Proxy;
        synchronized(this) {
            // No branch of executeBindings tests 0x4 alone; the new proxy takes effect because
            // onItemClick reads the field at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.proxyClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only observed field, registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onPaddingChanged((IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onPaddingChanged(IntObservableField Padding, int fieldId) {
        // Only a whole-object change (BR._all) marks the padding dirty; returning true lets the
        // base class schedule a rebind.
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
            // Snapshotting and resetting under the lock means a flag set while bindings run is
            // kept for the following pass instead of being lost.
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

        // Mask 0xb joins the status bar height (0x1), activity (0x2) and full (0x8) bits.
        if ((dirtyFlags & 0xbL) != 0) {
            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {
                activityStatusBarHeight = activity.getStatusBarHeight();
            }
            // Re-registers local id 0 on the current observable; passing null when there is no
            // activity drops any earlier registration.
            updateRegistration(0, activityStatusBarHeight);


            if (activityStatusBarHeight != null) {
                // read activity.statusBarHeight.get()
                activityStatusBarHeightPadding = activityStatusBarHeight.get();
            }


            // safeUnbox turns a missing value into 0, so with no activity or no stored height the
            // padding becomes 0.
            androidxDatabindingViewDataBindingSafeUnboxActivityStatusBarHeightPadding = ViewDataBinding.safeUnbox(activityStatusBarHeightPadding);
        }
        // The listeners are final fields, so attaching them once per full invalidation is enough.
        if ((dirtyFlags & 0x8L) != 0) {
            this.frameLayout.setOnClickListener(cleanParamsListener);
            this.backImage.setOnClickListener(backListener);
            this.timeLayout.setOnClickListener(timeListener);
            this.quietLayout.setOnClickListener(quietListener);
            this.repeatLayout.setOnClickListener(repeatListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Uses the same mask as the read above, so the padding is applied only when it was
            // just recomputed.
            ViewBindingAdapter.setPaddingTop(this.rootLayout, androidxDatabindingViewDataBindingSafeUnboxActivityStatusBarHeightPadding);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.statusBarHeight
        flag 1 (0x2L): activity
        flag 2 (0x4L): proxy
        flag 3 (0x8L): all
    flag mapping end*/
}
