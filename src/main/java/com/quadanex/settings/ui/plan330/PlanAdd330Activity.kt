/*
 * Builds a plan for the 330 device from either a copy of the OrderData extra or defaults. The
 * defaults come from the current time and the device's current suction and water levels. Time and
 * suction/water changes arrive through callbacks, and repeat days through onActivityResult. Each
 * change updates plan and calls showPlan, which rewrites the summary rows. Saving and deleting go
 * through PlanVM, and the screen finishes on the next orderLiveData emission.
 */
package com.quadanex.settings.ui.plan330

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
import com.quadanex.settings.bean.OrderData330
import com.quadanex.settings.databinding.ActivityPlanAdd330Binding
import com.quadanex.settings.dialog.PlanConfigDialogFragment
import com.quadanex.settings.ui.plan.PlanAddRepeatActivity
import com.quadanex.settings.ui.quiet.QuietSettingActivity
import com.quadanex.settings.vm.PlanVM
import planutils.PlanWeekUtils
import time.TimeFormatter
import java.util.Calendar
import java.util.TimeZone

/**
 * Adds a 330 plan, or edits the one passed as "OrderData": time, repeat days and suction/water. The back row
 * saves the plan (add_order with the whole plan) and closes once the robot has answered.
 */
class PlanAdd330Activity : BaseActivity<PlanVM, ActivityPlanAdd330Binding>() {

    private lateinit var plan: OrderData330
    private var isEdit = false

    override fun layoutId(): Int = R.layout.activity_plan_add_330

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        binding.setProxy(ProxyClick())
        val edited = intent.getSerializableExtra("OrderData") as OrderData330?
        isEdit = edited != null
        val now = Calendar.getInstance()
        // New plans start enabled at the current time with the device's current suction level, and
        // water level 1 when the device reports none. timeZone is the UTC offset in seconds.
        plan = edited?.copy() ?: OrderData330(
            enable = 1,
            hour = now.get(Calendar.HOUR_OF_DAY),
            minute = now.get(Calendar.MINUTE),
            timeZone = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000,
            wind = IotBase.currentDevProperties.wind,
            water = IotBase.currentDevProperties.water ?: 1
        )
        findViewById<Toolbar>(R.id.toolbar)?.let {
            it.initClose(title.toString(), R.mipmap.ic_arrow_left) { onBackPressed() }
            if (isEdit) {
                it.menu.add(R.string.settings_plan_delete).setOnMenuItemClickListener {
                    // Delete is offered only in edit mode and runs after confirmation with the id
                    // of the plan being edited.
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
            // Finishes on any emission, for save and delete alike.
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on resume so that changes made in QuietSettingActivity show on return.
        findViewById<TextView>(R.id.tv_quiet).text = PlanWeekUtils.quietText(this)
    }

    private fun showPlan() {
        findViewById<TextView>(R.id.tv_plan_add_time).text = TimeFormatter.format(this, plan.hour, plan.minute)
        findViewById<TextView>(R.id.tv_plan_add_repeat).text = when {
            // repeat 0 wins over the mask. 127 and 62 get dedicated labels, and any other mask is
            // spelled out day by day.
            plan.repeat == 0 || plan.day == 0 -> getString(R.string.settings_plan_clean_not_repeat)
            plan.day == 0b1111111 -> getString(R.string.plan_daily)
            plan.day == 0b0111110 -> getString(R.string.plan_work_daily)
            else -> PlanWeekUtils.getWeekText(this, plan.day)
        }
        // Levels are 1-based: wind 1 to 4 picks from powers and water 1 to 3 from waters, after
        // subtracting 1.
        val powers = arrayOf(R.string.control_home_power_quiet, R.string.control_home_power_stand,
            R.string.control_home_power_mid, R.string.control_home_power_strong)
        val waters = arrayOf(R.string.control_home_water_1, R.string.control_home_water_2, R.string.control_home_water_3)
        // Out-of-range levels are clamped instead of throwing. For example, wind 0 gives index -1,
        // clamped to 0 (quiet), and water 5 gives index 4, clamped to 2.
        findViewById<TextView>(R.id.tv_clean_params).text =
            getString(powers[(plan.wind - 1).coerceIn(0, 3)]) + " | " + getString(waters[(plan.water - 1).coerceIn(0, 2)])
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_REPEAT && resultCode == Activity.RESULT_OK && data != null) {
            plan.day = data.getIntExtra("day", 0)
            // A missing day extra reads as 0 and turns repeat off. Any non-zero mask turns it on.
            plan.repeat = if (plan.day > 0) 1 else 0
            showPlan()
        }
    }

    inner class ProxyClick {
        fun back() {
            // This only sends the save. The observer closes the screen when the answer arrives.
            vm.addPlan330(plan)
        }

        fun chooseTime() {
            PlanWeekUtils.pickTime(this@PlanAdd330Activity, plan.hour, plan.minute) { hour, minute ->
                plan.hour = hour
                plan.minute = minute
                // The picker callback writes straight into plan, so the new time reaches the
                // device only when back() is tapped later.
                showPlan()
            }
        }

        fun chooseRepeat() {
            startActivityForResult(
                Intent(this@PlanAdd330Activity, PlanAddRepeatActivity::class.java)
                    .putExtra("weekDays", plan.day)
                    .putExtra("repeat", plan.repeat),
                REQUEST_REPEAT
            )
        }

        fun chooseQuiet() {
            Counter.startActivity(this@PlanAdd330Activity, QuietSettingActivity::class.java)
        }

        fun chooseCleanParams() {
            // Opens the dialog at the plan's current levels. Each change is written to plan and
            // redrawn at once, so nothing is left to apply when the dialog closes.
            PlanConfigDialogFragment.create()
                .withLevels(plan.wind, plan.water)
                .setCleanConfigChangeListener(object : PlanConfigDialogFragment.CleanConfigChangeListener {
                    override fun onPowerLevelChanged(level: Int) {
                        plan.wind = level
                        showPlan()
                    }

                    override fun onWaterLevelChanged(level: Int) {
                        plan.water = level
                        showPlan()
                    }

                    // Nothing to do here, since both level listeners have already updated plan.
                    override fun onClose() {
                    }
                })
                .show(supportFragmentManager, "planConfigDialog")
        }
    }

    companion object {
        /**
         * Only the repeat picker returns a result here; suction and water come back through the
         * dialog listener.
         */
        private const val REQUEST_REPEAT = 1
    }
}
