/*
 * Binds the robot settings screen. The root layout's top padding follows the activity's observable
 * status bar height, and four frames pass clicks to a SettingsClickHandler. setActivity,
 * setHandler and changes to the watched height field record bits in dirtyFlags and request a
 * rebind. executeBindings takes and clears the bits under the lock; it refreshes the padding on
 * bits 0, 1 or 3 and attaches listeners on bit 3. Each PositionClickListener carries a source id
 * that onItemClick maps to one handler method, reading the handler only at click time.
 */
package com.quadanex.settings.databinding;

import app.click.PositionClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.settings.R;
import com.quadanex.settings.ui.robot.RobotSettingActivity;

import binding.BR;

import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

public class ActivityRobotSettingBindingImpl extends ActivityRobotSettingBinding implements PositionClickListener.ItemClickCallback {
	
	@Nullable
	private static final  ViewDataBinding.IncludedLayouts includedLayouts = null;
	@Nullable
	private static final  SparseIntArray sparseIntArray = new SparseIntArray();
	static {
		// These three ids fill slots 6 to 8; the remaining slots, 0 to 5, are filled without an id
		// entry.
		sparseIntArray.put(R.id.fl_voice_layout, 6);
		sparseIntArray.put(R.id.setting_voice_switch, 7);
		sparseIntArray.put(R.id.tv_setting_volume, 8);
	}
	// views
	@NonNull
	private final  LinearLayout rootLayout;
	@NonNull
	private final  FrameLayout flSettingOne;
	@NonNull
	private final  FrameLayout flSettingTwo;
	@Nullable
	private final View.OnClickListener clickListenerOne;
	@Nullable
	private final View.OnClickListener clickListenerTwo;
	@Nullable
	private final View.OnClickListener clickListenerThree;
	@Nullable
	private final View.OnClickListener clickListenerFour;
	// bit 0: status bar height changed, bit 1: activity, bit 2: handler, bit 3: full rebind
	private long dirtyFlags = -1L ;
	/**
	 * Instantiates a new instance.
	 *
	 * @param bindingComponent       An instance of the DataBindingComponent
	 * @param root				    The root View for this ViewDataBinding, available via getRoot().
	 */
	public ActivityRobotSettingBindingImpl(@Nullable DataBindingComponent bindingComponent , @NonNull View root ){
		// Nine slots, indexes 0 to 8, as read by the private constructor.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, sparseIntArray));
		
	}
	private ActivityRobotSettingBindingImpl(DataBindingComponent bindingComponent , View root , Object[] bindings ) {
		// Slot order differs from parameter order: 2 is flOptionOne, 4 flOptionTwo, 6 the voice
		// layout, 3 flOptionThree, 7 the switch, 8 the volume text.
		super(bindingComponent, root, 1
			, (FrameLayout) bindings[2]	, (FrameLayout) bindings[4]	, (FrameLayout) bindings[6]	, (FrameLayout) bindings[3]	, (Switch) bindings[7]	, (TextView) bindings[8]		);
		this.flOptionOne.setTag(null);
		this.flOptionTwo.setTag(null);
		this.flOptionThree.setTag(null);
		rootLayout = (LinearLayout) bindings[0];
		rootLayout.setTag(null);
		// flSettingOne (slot 1) and flSettingTwo (slot 5) are held privately, and only
		// flSettingTwo gets a listener.
		flSettingOne = (FrameLayout) bindings[1];
		flSettingOne.setTag(null);
		flSettingTwo = (FrameLayout) bindings[5];
		flSettingTwo.setTag(null);
		setRootTag(root);
		// listeners
		clickListenerFour = new PositionClickListener (this, 4);
		clickListenerTwo = new PositionClickListener (this, 2);
		clickListenerThree = new PositionClickListener (this, 3);
		clickListenerOne = new PositionClickListener (this, 1);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 8 sets only bit 3: 8 & 0xb = 8 redoes the padding and 8 & 0x8 = 8 attaches the
			// listeners.
			dirtyFlags = 8 ;
		}
		requestRebind();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return  true;
			}
		}
		return  false;
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Returns false for any id other than activity and handler.
		if (BR.activity == variableId) {
			setActivity((BaseActivity) variable);
		}
		else if (BR.handler == variableId) {
			setHandler((RobotSettingActivity.SettingsClickHandler) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
	@Override
	public void setHandler(@Nullable RobotSettingActivity.SettingsClickHandler Handler) {
		this.handler = Handler;
		synchronized(this) {
			// Value 4 is outside both masks (0xb, 0x8). The handler is read in onItemClick, so
			// this rebind changes no view.
			dirtyFlags |= 4L;
		}
		notifyPropertyChanged(BR.handler);
		super.requestRebind();
	}
	@Override
	public void setActivity(@Nullable BaseActivity Activity) {
		this.activity = Activity;
		synchronized(this) {
			// Here the activity is bit 1, not bit 2 as on the help screens; 2 & 0xb = 2 triggers
			// the padding step.
			dirtyFlags |= 2L;
		}
		notifyPropertyChanged(BR.activity);
		super.requestRebind();
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				// Slot 0 is the status bar height field; other slots return false.
				return onPaddingFieldChanged((IntObservableField) object, fieldId);
		}
		return false;
	}
	private boolean onPaddingFieldChanged(IntObservableField Padding, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				// 1 & 0xb = 1, so only the padding is redone.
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
			dirtyFlags = this.dirtyFlags;
			// Zeroing under the lock keeps bits set by concurrent setters for the next pass.
			this.dirtyFlags = 0;
		}
		BaseActivity activity = null;
		int paddingTopInt = 0;
		IntObservableField paddingPadding = null;
		activity = this.activity;
		
		// 0xb is bits 0, 1 and 3: a height change, a new activity, or a full rebind.
		if ((dirtyFlags & 0xbL) != 0) {
			
			
			if (activity != null) {
				paddingPadding = activity.getStatusBarHeight();
			}
        // Registers null when there is no activity, which drops the earlier registration on slot
        // 0.
        updateRegistration(0, paddingPadding);
		
			if (paddingPadding != null) {
				// safeUnbox gives 0 for a null Integer.
				paddingTopInt = ViewDataBinding.safeUnbox(paddingPadding.get());
			}
		}
		if ((dirtyFlags & 0xbL) != 0) {
			
			// The padding falls back to 0 when there is no activity or no value.
			ViewBindingAdapter.setPaddingTop(this.rootLayout, paddingTopInt);
		}
		// The listeners are final, so they are attached only on a full rebind.
		if ((dirtyFlags & 0x8L) != 0) {
			
			this.flOptionOne.setOnClickListener(clickListenerOne);
			// flOptionTwo gets id 3 (leveling), flOptionThree gets id 2 (volume), and flSettingTwo
			// gets id 4 (manual control).
			this.flOptionTwo.setOnClickListener(clickListenerThree);
			this.flOptionThree.setOnClickListener(clickListenerTwo);
			this.flSettingTwo.setOnClickListener(clickListenerFour);
		}
	}
	@Override
	public final void onItemClick(int sourceId , View callbackArg_0) {
		// localize variables for thread safety
		// handler != null
		boolean handlerJavaLangObjectNull = false;
		// handler
		RobotSettingActivity.SettingsClickHandler handler = this.handler;



		// The handler is read once into a local, so the check and the call use the same object; if
		// it is null, every click is ignored.
		handlerJavaLangObjectNull = (handler) != (null);
		// Source ids outside 1 to 4 do nothing.
		switch(sourceId) {
			case 1: {
				if (handlerJavaLangObjectNull) {
					
					handler.openCarpetSettings();
				}
				break;
			}
			case 2: {
				if (handlerJavaLangObjectNull) {
					
					handler.onVolumeClick();
				}
				break;
			}
			case 3: {
				if (handlerJavaLangObjectNull) {
					
					handler.onLevelingClick();
				}
				break;
			}
			case 4: {
				if (handlerJavaLangObjectNull) {
					
					handler.onManualControlClick();
				}
				break;
			}
		}
	}
}
