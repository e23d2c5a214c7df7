/*
 * Declares the manual-book screen binding's contract: a bindable activity field plus setters for
 * that activity and an EventHandler. ActivityRobotManualBookBindingImpl implements it and supplies
 * the PDF and web views from its binding slots.
 */
package com.quadanex.settings.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.settings.ui.manual.RobotManualBookActivity;

public abstract class ActivityRobotManualBookBinding extends ViewDataBinding {
	
	// variables
	
	@Bindable
	protected BaseActivity activity;

	// concrete methods
	protected ActivityRobotManualBookBinding(Object _bindingComponent, View _root, int _localFieldCount ,
	    PDFView pdfView,
	    WebView wvManual) {
		// The local field count sizes the observable slots; the implementation passes 1, for the
		// status bar height field.
		super(_bindingComponent, _root, _localFieldCount);
		
	}

	// abstract getters/setters
	public abstract void setActivity(@Nullable BaseActivity activity);
	public abstract void setHandler(@Nullable RobotManualBookActivity.EventHandler handler);
}
