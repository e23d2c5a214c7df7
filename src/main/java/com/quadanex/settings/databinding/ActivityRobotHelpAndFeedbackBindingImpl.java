/*
 * Binds a help-and-feedback screen. The root layout's top padding follows the activity's
 * observable status bar height, and two of the three item frames pass clicks to a navigator.
 * Setters record what changed as bits in dirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the object lock and reapplies only what they cover. Clicks
 * arrive through PositionClickListener instances, each with a fixed source id that onItemClick
 * maps to a navigator call, and the status bar height field is watched as observable slot 0 so its
 * changes come back through onFieldChange.
 */
package com.quadanex.settings.databinding;

import app.click.PositionClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.settings.ui.help.RobotHelpAndFeedBackActivity;

import binding.BR;

import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

public class ActivityRobotHelpAndFeedbackBindingImpl extends ActivityRobotHelpAndFeedbackBinding implements PositionClickListener.ItemClickCallback {
	
	@Nullable
	private static final  ViewDataBinding.IncludedLayouts includedLayouts = null;
	@Nullable
	private static final  SparseIntArray sparseIntArray = null;
	// views
	@NonNull
	private final  LinearLayout rootLayout;
	@NonNull
	private final  FrameLayout flFirstItem;
	@NonNull
	private final  FrameLayout flSecondItem;
	@NonNull
	private final  FrameLayout flThirdItem;
	@Nullable
	private final View.OnClickListener firstClickListener;
	@Nullable
	private final View.OnClickListener secondClickListener;
	// bit 0: status bar height changed, bit 1: presenter, bit 2: activity, bit 3: full rebind
	private long dirtyFlags = -1L ;
	/**
	 * Instantiates a new instance.
	 *
	 * @param bindingComponent       An instance of the DataBindingComponent
	 * @param root				    The root View for this ViewDataBinding, available via getRoot().
	 */
	public ActivityRobotHelpAndFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent , @NonNull View root ){
		// mapBindings fills an array of four slots, which the private constructor reads at indexes
		// 0 to 3: the root layout and the three item frames.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sparseIntArray));
		
	}
	private ActivityRobotHelpAndFeedbackBindingImpl(DataBindingComponent bindingComponent , View root , Object[] bindings ) {
		// The 1 reserves one observable slot, which executeBindings uses for the status bar height
		// field.
		super(bindingComponent, root, 1);
		rootLayout = (LinearLayout) bindings[0];
		rootLayout.setTag(null);
		flFirstItem = (FrameLayout) bindings[1];
		flFirstItem.setTag(null);
		flSecondItem = (FrameLayout) bindings[2];
		flSecondItem.setTag(null);
		flThirdItem = (FrameLayout) bindings[3];
		flThirdItem.setTag(null);
		setRootTag(root);
		// listeners
		secondClickListener = new PositionClickListener (this, 2);
		firstClickListener = new PositionClickListener (this, 1);
		// Starts with a full rebind, so the first pass sets both the padding and the click
		// listeners.
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// This assigns rather than ORs. Value 8 sets only bit 3, and both masks in
			// executeBindings include bit 3, so every binding is redone.
			dirtyFlags = 8 ;
		}
		requestRebind();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Because dirtyFlags starts at -1, this stays true from construction until the first
			// executeBindings clears it.
			if (dirtyFlags != 0) {
				return  true;
			}
		}
		return  false;
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Returns true for the handler and activity ids and false for any other id.
		if (BR.handler == variableId) {
			setPresenter((RobotHelpAndFeedBackActivity.Navigator) variable);
		}
		else if (BR.activity == variableId) {
			setActivity((BaseActivity) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
	@Override
	public void setPresenter(@Nullable RobotHelpAndFeedBackActivity.Navigator Presenter) {
		this.presenter = Presenter;
		synchronized(this) {
			// Bit 1 is in neither executeBindings mask (0xd, 0x8). The presenter is read only when
			// a click arrives, so this rebind changes no view.
			dirtyFlags |= 2L;
		}
		notifyPropertyChanged(BR.handler);
		super.requestRebind();
	}
	@Override
	public void setActivity(@Nullable BaseActivity Activity) {
		this.activity = Activity;
		synchronized(this) {
			// 4 & 0xd = 4, so a new or null activity makes the next pass fetch its height field
			// again and re-register it.
			dirtyFlags |= 4L;
		}
		notifyPropertyChanged(BR.activity);
		super.requestRebind();
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				// Slot 0 is the status bar height field registered in executeBindings; any other
				// slot id returns false and schedules nothing.
				return onPaddingFieldChanged((IntObservableField) object, fieldId);
		}
		return false;
	}
	private boolean onPaddingFieldChanged(IntObservableField Padding, int fieldId) {
		// Only whole-field changes mark bit 0. Returning true lets the base class schedule a
		// rebind.
		if (fieldId == BR._all) {
			synchronized(this) {
				// Example: a height change sets bit 0; 1 & 0xd = 1 reruns the padding step, while
				// 1 & 0x8 = 0 leaves the listeners alone.
				dirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Copying and zeroing under the lock means bits that setters add during this pass are
			// kept for the next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		BaseActivity activity = null;
		int paddingTopInt = 0;
		IntObservableField paddingPadding = null;
		activity = this.activity;
		
		// 0xd is bits 0, 2 and 3: a height change, a new activity, or a full rebind.
		if ((dirtyFlags & 0xdL) != 0) {
			
			
			if (activity != null) {
				paddingPadding = activity.getStatusBarHeight();
			}
        // With no activity this registers null, which drops the listener on the previous field, so
        // an old activity's field no longer triggers rebinds.
        updateRegistration(0, paddingPadding);
		
			if (paddingPadding != null) {
				// safeUnbox turns a null Integer into 0.
				paddingTopInt = ViewDataBinding.safeUnbox(paddingPadding.get());
			}
		}
		if ((dirtyFlags & 0xdL) != 0) {
			
			// paddingTopInt defaults to 0, so with no activity or no value the top padding is set
			// to 0.
			ViewBindingAdapter.setPaddingTop(this.rootLayout, paddingTopInt);
		}
		// The listeners are final, so they are attached only on a full rebind (value 8).
		if ((dirtyFlags & 0x8L) != 0) {
			
			// flSecondItem gets source id 1 (help) and flThirdItem gets id 2 (feedback);
			// flFirstItem gets no listener here.
			this.flSecondItem.setOnClickListener(firstClickListener);
			this.flThirdItem.setOnClickListener(secondClickListener);
		}
	}
	@Override
	public final void onItemClick(int sourceId , View callbackArg_0) {
		// localize variables for thread safety
		// presenter != null
		boolean presenterJavaLangObjectNull = false;
		// presenter
		RobotHelpAndFeedBackActivity.Navigator presenter = this.presenter;



		// The presenter is copied to a local once, so the null check and the call use the same
		// object; with a null presenter every click does nothing.
		presenterJavaLangObjectNull = (presenter) != (null);
		// Source ids other than 1 and 2 do nothing.
		switch(sourceId) {
			case 1: {
				if (presenterJavaLangObjectNull) {
					
					presenter.openHelp();
				}
				break;
			}
			case 2: {
				if (presenterJavaLangObjectNull) {
					
					presenter.openFeedback();
				}
				break;
			}
		}
	}
}
