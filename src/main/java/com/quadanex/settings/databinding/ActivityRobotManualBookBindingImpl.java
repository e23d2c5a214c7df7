/*
 * Binds the manual-book screen. The root layout's top padding follows the activity's observable
 * status bar height, and the PDF view and web view are found and handed to the base class.
 * setActivity and changes to the watched height field set bits in dirtyFlags and request a rebind.
 * executeBindings reads and clears those bits under the lock and reapplies the padding when any
 * bit in mask 0xd is set.
 */
package com.quadanex.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.github.barteksc.pdfviewer.PDFView;
import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.settings.R;
import com.quadanex.settings.ui.manual.RobotManualBookActivity;

import binding.BR;

import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

public class ActivityRobotManualBookBindingImpl extends ActivityRobotManualBookBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIntArray;

    static {
        sparseIntArray = new SparseIntArray();
        // The PDF view goes to slot 2 and the web view to slot 3; the constructor passes both in
        // that order to the base class.
        sparseIntArray.put(R.id.pdf_view, 2);
        sparseIntArray.put(R.id.wv_manual, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final FrameLayout flContent;
    // bit 0: status bar height changed, bit 2: activity, bit 3: full rebind
    private long dirtyFlags = -1;

    public ActivityRobotManualBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root layout, 1 the content frame, 2 the PDF view, 3 the web view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sparseIntArray));
    }

    private ActivityRobotManualBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for the status bar height field.
        super(bindingComponent, root, 1
                , (PDFView) bindings[2]
                , (WebView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.flContent = (FrameLayout) bindings[1];
        this.flContent.setTag(null);
        setRootTag(root);
        // A full rebind at construction makes the first pass apply the padding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 3 is set; 8 & 0xd = 8, so the padding step runs.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction (flags start at -1) until executeBindings zeroes them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for the handler and activity ids and false otherwise.
        if (BR.handler == variableId) {
            setHandler((RobotManualBookActivity.EventHandler) variable);
        } else if (BR.activity == variableId) {
            setActivity((BaseActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable RobotManualBookActivity.EventHandler Handler) {
    }

    @Override
    public void setActivity(@Nullable BaseActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // 4 & 0xd = 4, so a changed activity makes the next pass fetch and register its height
            // field.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the status bar height field; other slots return false and request no
                // rebind.
                return onPaddingFieldChanged((IntObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onPaddingFieldChanged(IntObservableField Padding, int fieldId) {
        // Only whole-field changes count. Returning true schedules a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                // Setting bit 0 gives 1 & 0xd = 1, which reruns only the padding step.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock ensures that bits set while this pass runs are not lost.
            this.dirtyFlags = 0;
        }
        BaseActivity activity = null;
        int paddingTopInt = 0;
        IntObservableField paddingPadding = null;
        activity = this.activity;

        if ((dirtyFlags & 0xdL) != 0) {


            if (activity != null) {
                paddingPadding = activity.getStatusBarHeight();
            }
            // When there is no activity this registers null, removing the listener from the
            // previous field.
            updateRegistration(0, paddingPadding);

            if (paddingPadding != null) {
                // safeUnbox yields 0 for a null Integer.
                paddingTopInt = ViewDataBinding.safeUnbox(paddingPadding.get());
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The padding falls back to 0 when there is no activity or no value.
            ViewBindingAdapter.setPaddingTop(this.rootLayout, paddingTopInt);
        }
    }
}
