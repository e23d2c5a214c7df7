package com.quadanex.mine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the Mine tab's about page. It has no bindable state.
 */
public abstract class FragmentMineAboutUsBinding extends ViewDataBinding {

    protected FragmentMineAboutUsBinding(
        Object _bindingComponent,
        View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }

}
