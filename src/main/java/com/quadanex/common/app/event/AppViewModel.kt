package com.quadanex.common.app.event

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * App-scope ViewModel, held by the Application's ViewModel store.
 */
class AppViewModel : BaseViewModel()
