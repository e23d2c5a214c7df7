/*
 * Declares the help screen binding's contract: a bindable activity field, plus setters for that
 * activity and for a help-actions handler, which ActivityRobotHelpBindingImpl implements.
 */
package com.quadanex.settings.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.settings.ui.help.RobotHelpActivity;

public abstract class ActivityRobotHelpBinding extends ViewDataBinding {
	
	// variables
	
	@Bindable
	protected BaseActivity activity;

	// concrete methods
	protected ActivityRobotHelpBinding(Object _bindingComponent, View _root, int _localFieldCount ,
	    RecyclerView rvFaqIssue) {
		// The local field count sizes the observable slots; the implementation passes 1, for the
		// status bar height field.
		super(_bindingComponent, _root, _localFieldCount);
		
	}

	// abstract getters/setters
	public abstract void setActivity(@Nullable BaseActivity activity);
	public abstract void setHandler(@Nullable RobotHelpActivity.HelpActions handler);
}
