/*
 * Declares the help-detail screen binding's contract: a bindable activity field and setters for
 * that activity and an EventHandler, which ActivityRobotHelpDetailBindingImpl implements.
 */
package com.quadanex.settings.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.settings.ui.help.RobotHelpDetailActivity;

public abstract class ActivityRobotHelpDetailBinding extends ViewDataBinding {
	
	// variables
	
	@Bindable
	protected BaseActivity activity;

	// concrete methods
	protected ActivityRobotHelpDetailBinding(Object _bindingComponent, View _root, int _localFieldCount ,
	    RecyclerView rvFaqIssueDetail) {
		// The local field count sets how many observable slots the base class tracks; the
		// implementation passes 1.
		super(_bindingComponent, _root, _localFieldCount);
		
	}

	// abstract getters/setters
	public abstract void setActivity(@Nullable BaseActivity activity);
	public abstract void setHandler(@Nullable RobotHelpDetailActivity.EventHandler handler);
}
