package com.quadanex.common.app.event

import com.quadanex.common.IotApp
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * App-scope ViewModel, held by the Application's ViewModel store.
 */
class AppViewModel : BaseViewModel() {

    /**
     * The app-wide events, held by the same store.
     */
    val events: EventViewModel
        get() = IotApp.instance.getAppViewModelProvider().get(EventViewModel::class.java)
}
