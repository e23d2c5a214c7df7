/*
 * Shows the help-and-feedback menu screen, reachable through the "/settings/faq" route, with a
 * toolbar whose back arrow calls onBackPressed. The layout is bound to this activity and to a
 * Navigator presenter, whose two methods each start one follow-up screen: the help list or the
 * feedback form.
 */
package com.quadanex.settings.ui.help

import android.os.Bundle
import app.ui.initClose
import app.util.counter.Counter
import com.alibaba.android.arouter.facade.annotation.Route
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.settings.R
import com.quadanex.settings.adapter.FaqIssueListAdapter
import com.quadanex.settings.databinding.ActivityRobotHelpAndFeedbackBinding
import com.quadanex.settings.vm.SettingsVM

@Route(path = "/settings/faq")
class RobotHelpAndFeedBackActivity : BaseActivity<SettingsVM, ActivityRobotHelpAndFeedbackBinding>() {
    private val faqIssueListAdapter = FaqIssueListAdapter(ArrayList())

    override fun createObserver() {
        super.createObserver()
    }

    override fun layoutId(): Int {
        return R.layout.activity_robot_help_and_feedback
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
// 通过 DataBinding 设置绑定对象
        binding.setPresenter(Navigator())

        val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        toolbar?.let {
            // The toolbar title is the activity's own title, and the callback runs the normal back
            // behaviour, so no extra state is saved.
            toolbar.initClose(title.toString(), R.mipmap.ic_arrow_left) {
                onBackPressed()
            }
        }
    }

    /**
     * Handed to the layout as its presenter, so views in the layout can call these methods
     * directly; each call starts a new screen through Counter with this activity as the context.
     */
    inner class Navigator {
        fun openHelp() {
            Counter.startActivity(this@RobotHelpAndFeedBackActivity, RobotHelpActivity::class.java)
        }

        fun openFeedback() {
            Counter.startActivity(this@RobotHelpAndFeedBackActivity, RobotFeedBackActivity::class.java)
        }
    }
}
