/*
 * Shows a list of FAQ categories loaded through SettingsVM and opens a detail page for the tapped
 * one. initView binds the layout, requests the list and attaches the adapter to the RecyclerView.
 * The observer in createObserver replaces the adapter's data when the list arrives, or shows the
 * error text. Tapping a row passes that entry's value as faqTitle and its label as TypeId to
 * RobotHelpDetailActivity.
 */
package com.quadanex.settings.ui.help

import android.os.Bundle
import app.util.counter.Counter
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.initClose
import app.ui.setupRecyclerView
import com.quadanex.cleanrobot.bean.FaqResp
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.utils.LogUtils
import com.quadanex.settings.R
import com.quadanex.settings.adapter.FaqIssueListAdapter
import com.quadanex.settings.databinding.ActivityRobotHelpBinding
import com.quadanex.settings.vm.SettingsVM
import com.hjq.toast.ToastUtils
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.network.AppException

class RobotHelpActivity : BaseActivity<SettingsVM, ActivityRobotHelpBinding>() {

    private val faqAdapter = FaqIssueListAdapter(arrayListOf())

    /**
     * Returns the same instance as faqAdapter, so data set through either name reaches the list on
     * screen.
     */
    val faqIssueListAdapter: FaqIssueListAdapter
        get() = faqAdapter

    override fun createObserver() {
        super.createObserver()
        val activity = this
        vm.faqListLiveData.observe(this) { resultState ->
            //请求成功
            parseState(resultState, { tData: List<FaqResp> ->
                LogUtils.log("FAQ列表$tData")
                // The received list replaces any earlier one rather than being appended.
                faqIssueListAdapter.setList(tData)
                faqIssueListAdapter.notifyDataSetChanged()
            }, { exception: AppException ->
                //请求失败
                ToastUtils.show(exception.errorMsg)
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        binding.setHandler(HelpActions())
        val toolbar: Toolbar? = findViewById(R.id.toolbar)
        if (toolbar != null) {
            toolbar.initClose(
                title.toString(), R.mipmap.ic_arrow_left
            ) { onBackPressed() }
        }
        //获取问题列表
        vm.getFaqTypeList()
        val recyclerView = findViewById<RecyclerView>(R.id.rvFaqIssue)
        recyclerView.setupRecyclerView(
            LinearLayoutManager(this),
            faqIssueListAdapter
        )
        val activity = this
        //Item条目点击事件
        faqAdapter.setOnItemClickListener { adapter, view, position ->
            val faqResp = adapter.data[position] as FaqResp
            Counter.startActivity(
                activity, RobotHelpDetailActivity::class.java,
                Pair("faqTitle", faqResp.value),
                Pair("TypeId", faqResp.label)
            )
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_robot_help
    }

    /**
     * Bound to the layout as its handler; it declares no members.
     */
    inner class HelpActions {
    }
}
