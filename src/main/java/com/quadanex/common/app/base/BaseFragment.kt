/*
 * Fragment version of BaseActivity. It gets the same app-scoped AppViewModel and EventViewModel
 * and passes MQTT replies to its own ViewModel. It logs entry in initData and exit in onDestroy,
 * and hides the keyboard whenever it pauses. Unlike the activity, it reacts to no kick-out, device
 * or log events.
 */
package com.quadanex.common.app.base

import androidx.databinding.ViewDataBinding
import app.ui.hideKeyboard
import app.ui.hideFragmentLoading
import app.ui.showFragmentLoading
import com.quadanex.common.app.event.AppViewModel
import com.quadanex.common.app.event.EventViewModel
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.utils.FileLogUtils
import me.hgj.jetpackmvvm.base.BaseApp
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {

    /**
     * 共享作用域内获取，例如获取 Application 输入的ViewModel
     */
    private val appViewModel: AppViewModel by lazy {
        // requireActivity throws if the fragment is not attached, so first access must happen
        // while it is attached.
        val app = requireActivity().application as? BaseApp
            ?: throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
        app.getAppViewModelProvider().get(AppViewModel::class.java)
    }

    /**
     * 事件回调对象
     */
    val eventViewModel: EventViewModel  by lazy {
        // The same instance the host activity uses, so one MQTT reply reaches both the activity's
        // ViewModel and this fragment's.
        val app = requireActivity().application as? BaseApp
            ?: throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
        app.getAppViewModelProvider().get(EventViewModel::class.java)
    }


    override fun lazyLoadData() {
    }

    /**
     * Subclasses that override this lose the entry log unless they call super.
     */
    override fun initData() {
        FileLogUtils.recordAppRun("App进入-->" + javaClass.simpleName)
    }

    override fun showLoading() {
        // 打开加载进度弹窗
        showFragmentLoading()
    }

    override fun dismissLoading() {
        // 关闭加载进度弹窗
        hideFragmentLoading()
    }

    /**
     * Only MQTT replies are observed here; the fragment registers no other event.
     */
    override fun createObserver() {
        //监听LiveData数据回调
        eventViewModel.mqttResp.observe(this) {
            onMqttResp(this,it)
        }
    }

    fun logEvent(str: String) {
        FileLogUtils.recordAppRun("${javaClass.simpleName}<->$str")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Writes the exit log after super.onDestroy has finished.
        FileLogUtils.recordAppRun("App退出-->" + javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the fragment pauses, so it does not stay open on the
        // next screen.
        activity.hideKeyboard()
    }

    /**
     * MQTT 数据交给 ViewModel 处理
     * @param data MqttResp
     */
    private fun onMqttResp(activity: BaseFragment<VM, DB>, data: MqttResp) {
        activity.vm.onMqttReply(data)
    }
}
