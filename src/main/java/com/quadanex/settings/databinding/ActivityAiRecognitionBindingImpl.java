/*
 * Binds the AI recognition layout to its activity and navigator. The root layout's top padding
 * follows the activity's observable status bar height, and taps on the end frame call
 * openIntroduce on the current handler. Setters and field changes set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and applies only the updates
 * they select. The status bar field is observed as slot 0, so its changes reach onFieldChange.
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

public class ActivityAiRecognitionBindingImpl extends ActivityAiRecognitionBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The switch's id maps to slot 3 of the bindings array, where the constructor reads it.
        // Slots 0–2 hold the views found by their binding tags.
        sViewsWithIds.put(R.id.ai_recognition_switch, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout frameStart;
    @NonNull
    private final android.widget.FrameLayout frameEnd;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    /**
     * The initial all-ones value is replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ActivityAiRecognitionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAiRecognitionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Switch) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameStart = (android.widget.FrameLayout) bindings[1];
        this.frameStart.setTag(null);
        this.frameEnd = (android.widget.FrameLayout) bindings[2];
        this.frameEnd.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x8 alone. 0x8 passes both the 0xd padding mask
                // and the 0x8 listener mask, so a full refresh reapplies everything.
                mDirtyFlags = 8L;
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
        if (BR.handler == variableId) {
            setHandler((com.quadanex.settings.ui.ai.AiRecognitionActivity.IntroduceNavigator) variable);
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
    public void setHandler(@Nullable com.quadanex.settings.ui.ai.AiRecognitionActivity.IntroduceNavigator Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 meets neither mask in executeBindings (0x2 & 0xd = 0, 0x2 & 0x8 = 0), so a
            // new handler updates no view. onItemClick reads mHandler at tap time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.quadanex.common.app.base.BaseActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 is inside 0xd, so the next pass fetches the new activity's status bar field
            // and re-registers slot 0 on it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityStatusBarHeight((IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityStatusBarHeight(IntObservableField ActivityStatusBarHeight, int fieldId) {
            // Only a BR._all notification marks the height dirty and returns true. Any other field
            // id is ignored and reports false.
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
            // Flags are taken and cleared under the lock. A change arriving while bindings run
            // therefore sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IntObservableField activityStatusBarHeight = null;
        int activityStatusBarHeightGet = 0;
        com.quadanex.common.app.base.BaseActivity activity = mActivity;

        // 0xd is 0x1 | 0x4 | 0x8: the height changed, the activity changed, or everything was
        // invalidated.
        if ((dirtyFlags & 0xdL) != 0) {



                if (activity != null) {
                    // read activity.statusBarHeight
                    activityStatusBarHeight = activity.getStatusBarHeight();
                }
                // Slot 0 now observes the current field. With a null activity the field is null
                // and the slot observes nothing.
                updateRegistration(0, activityStatusBarHeight);


                if (activityStatusBarHeight != null) {
                    // read activity.statusBarHeight.get()
                    activityStatusBarHeightGet = ViewDataBinding.safeUnbox(activityStatusBarHeight.get());
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingAdapter.setPaddingTop(this.rootLayout, activityStatusBarHeightGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.frameEnd.setOnClickListener(clickListener);
        }
    }
    // callback impls

    @Override
    public final void onItemClick(int position, View clickView) {
            // The handler is read once, so the null check and the call use the same object.
            // Position and clickView are ignored, and a tap with no handler does nothing.
            com.quadanex.settings.ui.ai.AiRecognitionActivity.IntroduceNavigator handler = mHandler;
            // handler != null
            boolean handlerJavaLangObjectNull = false;



            handlerJavaLangObjectNull = (handler) != (null);
            if (handlerJavaLangObjectNull) {


                handler.openIntroduce();
            }
    }

    // dirty flag
    /* flag mapping
        flag 0 (0x1L): activity.statusBarHeight
        flag 1 (0x2L): handler
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
