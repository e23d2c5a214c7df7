/*
 * Shows the answer entries for one FAQ issue. The issue title and its type id come from the
 * "faqTitle" and "TypeId" intent extras. initView asks SettingsVM for that type's content. The
 * view model answers through faqContentLiveData, which createObserver watches and passes to
 * handleResult. On success a list adapter is built from the records and attached to the
 * RecyclerView; on failure the error message is shown as a toast.
 */
package com.quadanex.settings.ui.help

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.response.FaqDetailResp
import me.hgj.jetpackmvvm.state.ResultState
import com.hjq.toast.ToastUtils
import app.ui.initClose
import app.ui.setupRecyclerView
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.utils.LogUtils
import com.quadanex.settings.R
import com.quadanex.settings.adapter.FaqIssueDetailAdapter
import com.quadanex.settings.databinding.ActivityRobotHelpDetailBinding
import com.quadanex.settings.vm.SettingsVM
import androidx.recyclerview.widget.RecyclerView
import me.hgj.jetpackmvvm.ext.parseState

class RobotHelpDetailActivity :
    BaseActivity<SettingsVM, ActivityRobotHelpDetailBinding>() {

    override fun layoutId(): Int {
        return R.layout.activity_robot_help_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        binding.setHandler(EventHandler())
        val faqTitle = intent.getStringExtra("faqTitle")
        val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        toolbar?.let {
            // When the caller sent no "faqTitle" extra, the activity's own title is used instead.
            toolbar.initClose(faqTitle?:title.toString(), R.mipmap.ic_arrow_left) {
                onBackPressed()
            }
        }
        // Adds the FAQ Detail of that issue in details
        val faqType = intent.getStringExtra("TypeId")
        // The `!!` throws a NullPointerException if the intent has no "TypeId" extra, so callers
        // must always supply it.
        vm.getFaqContent(faqType!!)
    }

    private fun handleResult(result: ResultState<FaqDetailResp>) {

        parseState(
            result,
            {
                LogUtils.d("FAQ列表${it}")
                // Each successful result builds a new adapter from a mutable copy of the records,
                // replacing any list shown before instead of adding to it.
                val faqIssueListAdapter = FaqIssueDetailAdapter(it.records.toMutableList())
                findViewById<RecyclerView>(R.id.rvFaqIssueDetail).setupRecyclerView(LinearLayoutManager(this@RobotHelpDetailActivity), faqIssueListAdapter)
            },
            {
                // Only the error message is shown; the list keeps whatever it showed before.
                ToastUtils.show(it.errorMsg)
            })
    }

    override fun createObserver() {
        super.createObserver()
        vm.faqContentLiveData.observe(this) {
            handleResult(it)
        }
    }

    inner class EventHandler {
    }
}
