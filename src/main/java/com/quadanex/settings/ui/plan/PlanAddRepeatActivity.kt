/*
 * Lets the user pick repeat days as a bitmask and returns the chosen mask. The "weekDays" int
 * extra seeds seven checkable rows, with bit i checking row i. Tapping a row flips its flag. The
 * toolbar close action folds the flags back into a mask, sets it as the "day" extra with
 * RESULT_OK, and then leaves the screen.
 */
package com.quadanex.settings.ui.plan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.initClose
import app.ui.setupRecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.settings.R
import com.quadanex.settings.adapter.PlanRepeatListAdapter
import com.quadanex.settings.databinding.ActivityPlanAddRepeatBinding
import com.quadanex.settings.vm.SettingsVM

import app.response.PlanTimeInfo

class PlanAddRepeatActivity : BaseActivity<SettingsVM, ActivityPlanAddRepeatBinding>() {

    /**
     * Seven rows in bit order, so a row's index is the bit it stands for in both the incoming and
     * the returned mask.
     */
    private val dayItems = mutableListOf<PlanTimeInfo>()

    val adapter = PlanRepeatListAdapter(mutableListOf())

    override fun layoutId(): Int = R.layout.activity_plan_add_repeat

    override fun initView(state: Bundle?) {
        binding.setActivity(this)
        binding.setProxyClick(BackPressHandler())

        findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            toolbar.initClose(title.toString(), R.mipmap.ic_arrow_left) {
                // Each checked row at index i sets bit i. With the second and fourth rows checked,
                // the mask is (1 shl 1) or (1 shl 3) = 2 or 8 = 10. An empty list returns 0.
                var result = 0
                if (adapter.data.size > 0) {
                    adapter.data.forEachIndexed { index, item ->
                        result = result or (if(item.isChecked) (1 shl index) else 0 ) //Use the bit shift left operator of day = day | (1 << index)
                    }
                }
                // The result is set before onBackPressed because it is delivered when the activity
                // finishes.
                setResult(Activity.RESULT_OK, Intent().putExtra("day", result))
                onBackPressed()
            }
        }

        val repeat = intent.getIntExtra("weekDays",0)
        val type = intent.getIntExtra("repeat",0)

        val weekDays = arrayOf(
            getString(R.string.plan_week_sun),
            getString(R.string.plan_week_mon),
            getString(R.string.plan_week_tue),
            getString(R.string.plan_week_wed),
            getString(R.string.plan_week_thu),
            getString(R.string.plan_week_fri),
            getString(R.string.plan_week_sat)
        )
        // Only bits 0 to 6 are read, so any higher bits in the extra are absent from the mask
        // returned on close.
        for (i in 0..6) {
            val info = PlanTimeInfo().apply {
                time = getString(R.string.plan_day) + weekDays[i]
                // With repeat = 65 (bits 0 and 6), only the plan_week_sun and plan_week_sat rows
                // start checked.
                isChecked = ((1 shl i) and repeat) > 0 //bit i of the mask marks day i as selected
            }
            dayItems.add(info)
        }
        adapter.setList(dayItems)

        findViewById<RecyclerView>(R.id.rv_plan_repeat_list_view).setupRecyclerView(LinearLayoutManager(this), adapter)

        adapter.setOnItemClickListener { adapter, view, position ->
            toggleDay(adapter, view, position)
        }
    }

    /**
     * Flips the flag of the row at the tapped position and redraws the list; the close action
     * later reads these flags from adapter.data, which was filled from dayItems.
     */
    private fun toggleDay(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        dayItems.forEachIndexed { index, item ->
            if (position == index) {
                item.isChecked = !item.isChecked
                adapter.notifyDataSetChanged()
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun createObserver() {
        super.createObserver()
    }

    inner class BackPressHandler {

    }

}
