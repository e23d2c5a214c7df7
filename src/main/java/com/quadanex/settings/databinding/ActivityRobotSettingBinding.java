/*
 * Declares the robot settings binding's contract: bindable activity and handler fields, the three
 * option frames as public fields, and setters for both variables, which
 * ActivityRobotSettingBindingImpl implements.
 */
package com.quadanex.settings.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.settings.ui.robot.RobotSettingActivity;

public abstract class ActivityRobotSettingBinding extends ViewDataBinding {
	
	// variables
	
	@Bindable
	protected BaseActivity activity;
	@Bindable
	protected RobotSettingActivity.SettingsClickHandler handler;

    /**
     * flOptionOne, flOptionTwo and flOptionThree are the frames the implementation attaches click
     * listeners to and clears tags on.
     */
    @NonNull
    public final FrameLayout flOptionOne;
    @NonNull
    public final FrameLayout flOptionTwo;
    @NonNull
    public final FrameLayout flOptionThree;

	// concrete methods
	protected ActivityRobotSettingBinding(Object _bindingComponent, View _root, int _localFieldCount ,
	    FrameLayout flOptionOne,
	    FrameLayout flOptionTwo,
	    FrameLayout flVoiceLayout,
	    FrameLayout flOptionThree,
	    Switch settingVoiceSwitch,
	    TextView tvSettingVolume) {
		// The local field count sizes the observable slots; the implementation passes 1.
		super(_bindingComponent, _root, _localFieldCount);
		// Of the six views passed in, only the three option frames are kept as public fields.
		this.flOptionOne = flOptionOne;
		this.flOptionTwo = flOptionTwo;
		this.flOptionThree = flOptionThree;
	}

	// abstract getters/setters
	public abstract void setActivity(@Nullable BaseActivity activity);
	public abstract void setHandler(@Nullable RobotSettingActivity.SettingsClickHandler handler);
}
