/*
 * Builds a cleaning plan from either a copy of the OrderData extra or fresh defaults, shows it,
 * and lets the user change its time, repeat days and room settings. Repeat days and room settings
 * return through onActivityResult, and the time through a picker callback. Each change updates
 * plan, then showPlan redraws the three summary rows. Saving and deleting only send requests
 * through PlanVM, and the screen closes on the next orderLiveData emission.
 */
package com.quadanex.settings.ui.plan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.ui.initClose
import app.util.counter.Counter
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.settings.R
import com.quadanex.settings.bean.OrderData
import com.quadanex.settings.databinding.ActivityPlanAddBinding
import com.quadanex.settings.ui.quiet.QuietSettingActivity
import com.quadanex.settings.vm.PlanVM
import planutils.PlanWeekUtils
import time.TimeFormatter
import java.util.Calendar
import java.util.TimeZone

/**
 * Adds a plan, or edits the one passed as "OrderData" ("isEdit"): time, repeat days, and the rooms and clean
 * settings chosen on the map. The back row saves the plan (add_order with the whole plan) and closes once the
 * robot has answered.
 */
class PlanAddActivity : BaseActivity<PlanVM, ActivityPlanAddBinding>() {

    /**
     * Set in initView before anything reads it. It is replaced as a whole when the clean-plan
     * screen returns a new OrderData.
     */
    private lateinit var plan: OrderData
    private var isEdit = false

    override fun layoutId(): Int = R.layout.activity_plan_add

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        binding.setProxyClick(ProxyClick())
        val edited = intent.getSerializableExtra("OrderData") as OrderData?
        isEdit = intent.getBooleanExtra("isEdit", false) && edited != null
        val now = Calendar.getInstance()
        // New plans start enabled at the current time, on the current map (0 when none), covering
        // the whole map. timeZone is the UTC offset in seconds including daylight saving, e.g.
        // UTC+8 gives 28,800,000 ms / 1000 = 28800.
        plan = edited?.copy() ?: OrderData(
            enable = 1,
            hour = now.get(Calendar.HOUR_OF_DAY),
            minute = now.get(Calendar.MINUTE),
            mapId = IotBase.currentDevProperties.current_map_id ?: 0,
            timeZone = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000,
            isGlobal = 1
        )
        findViewById<Toolbar>(R.id.toolbar)?.let {
            it.initClose(title.toString(), R.mipmap.ic_arrow_left) { onBackPressed() }
            if (isEdit) {
                // Delete is offered only in edit mode, where plan.id comes from the passed plan.
                it.menu.add(R.string.settings_plan_delete).setOnMenuItemClickListener {
                    PlanWeekUtils.confirmDelete(this) { vm.delPlan(plan.id) }
                    true
                }
            }
        }
        showPlan()
    }

    override fun createObserver() {
        super.createObserver()
        // add_order and del_order are answered by a fresh get_order
        vm.orderLiveData.observe(this) {
            // Any emission closes the screen, whether it answers a save or a delete. The value
            // itself is not used.
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so returning from QuietSettingActivity shows the new quiet
        // setting.
        findViewById<TextView>(R.id.tv_quiet).text = PlanWeekUtils.quietText(this)
    }

    private fun showPlan() {
        findViewById<TextView>(R.id.tv_plan_add_time).text = TimeFormatter.format(this, plan.hour, plan.minute)
        findViewById<TextView>(R.id.tv_plan_add_repeat).text = when {
            // This is checked first, so a plan with repeat 0 reads as not repeating whatever its
            // day bits are.
            plan.repeat == 0 || plan.day == 0 -> getString(R.string.settings_plan_clean_not_repeat)
            // day is a 7-bit mask. 0b1111111 (127) has every bit set, and 0b0111110 (62) has bits
            // 1 to 5 set and bits 0 and 6 clear.
            plan.day == 0b1111111 -> getString(R.string.plan_daily)
            plan.day == 0b0111110 -> getString(R.string.plan_work_daily)
            else -> PlanWeekUtils.getWeekText(this, plan.day)
        }
        // For a room-specific plan, each roomPreference entry contributes its element at index 1,
        // joined with spaces. A short entry adds an empty string, and a null list gives empty
        // text.
        findViewById<TextView>(R.id.tv_clean_params).text = if (plan.isGlobal == 1) {
            getString(R.string.settings_plan_clean_all)
        } else {
            (plan.roomPreference ?: emptyList()).joinToString(" ") { it.getOrNull(1)?.toString() ?: "" }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_REPEAT && resultCode == Activity.RESULT_OK && data != null) {
            // A missing extra reads as 0, which makes the plan non-repeating. A mask of 62, for
            // example, sets repeat to 1.
            plan.day = data.getIntExtra("day", 0)
            plan.repeat = if (plan.day > 0) 1 else 0
            showPlan()
        }
        // The clean-plan screen returns a whole plan, which replaces this one, including its time
        // and repeat. A null extra leaves the plan untouched.
        if (requestCode == REQUEST_CLEAN_PLAN && resultCode == Activity.RESULT_OK && data != null) {
            (data.getSerializableExtra("OrderData") as OrderData?)?.let {
                plan = it
                showPlan()
            }
        }
    }

    inner class ProxyClick {
        fun back() {
            // This only sends the request. finish happens in the orderLiveData observer once the
            // answer arrives.
            vm.addPlan(plan)
        }

        fun chooseTime() {
            PlanWeekUtils.pickTime(this@PlanAddActivity, plan.hour, plan.minute) { hour, minute ->
                plan.hour = hour
                plan.minute = minute
                showPlan()
            }
        }

        fun chooseRepeat() {
            // Passes the current mask and repeat so the picker starts from them. The result
            // arrives under REQUEST_REPEAT.
            startActivityForResult(
                Intent(this@PlanAddActivity, PlanAddRepeatActivity::class.java)
                    .putExtra("weekDays", plan.day)
                    .putExtra("repeat", plan.repeat),
                REQUEST_REPEAT
            )
        }

        fun chooseQuiet() {
            Counter.startActivity(this@PlanAddActivity, QuietSettingActivity::class.java)
        }

        fun chooseCleanParams() {
            // Sends the current plan and mode. The plan that comes back replaces this one under
            // REQUEST_CLEAN_PLAN.
            startActivityForResult(
                Intent(this@PlanAddActivity, PlanAddCleanPlanActivity::class.java)
                    .putExtra("OrderData", plan)
                    .putExtra("isEdit", isEdit),
                REQUEST_CLEAN_PLAN
            )
        }
    }

    companion object {
        /**
         * Distinct codes let onActivityResult tell the repeat result from the clean-plan result.
         */
        private const val REQUEST_REPEAT = 1
        private const val REQUEST_CLEAN_PLAN = 2
    }
}
