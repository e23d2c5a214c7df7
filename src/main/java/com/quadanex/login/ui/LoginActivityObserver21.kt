/*
 * When the observed event fires, asks the login view model to fetch the target URLs.
 */
package com.quadanex.login.ui

class LoginActivityObserver21(private val activity: LoginActivity) : Function1<Void?, Unit> {
    override fun invoke(p1: Void?) = onVoidResult(p1)

    fun onVoidResult(void: Void?) = activity.vm.getTargetUrl()
}
