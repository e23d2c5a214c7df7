/*
 * Lists the consumables with their remaining life and percent, and opens the detail screen for a
 * tapped item. buildConsumables creates the entries from fixed type and total-time pairs (1/360,
 * 2/180, 3/180, 4/180) and asks the view model for each one's remaining life and percent. It runs
 * in initView and again in every onResume, so a reset made on the detail screen shows when the
 * user returns. mqttResp emissions reach onRespReceived, whose body is empty.
 */
package com.quadanex.settings.ui.consumables

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtils
import com.quadanex.settings.R
import com.quadanex.settings.adapter.ConsumableListAdapter
import com.quadanex.settings.bean.ConsumableBean
import com.quadanex.settings.databinding.ActivityConsumablesBinding
import com.quadanex.settings.vm.ConsumableVM
import app.util.counter.Counter
import app.ui.initClose
import app.ui.setupRecyclerView

class ConsumablesActivity : BaseActivity<ConsumableVM, ActivityConsumablesBinding>() {
    /**
     * Created in initView and refilled in onResume, which accesses it with ?. and so skips the
     * refill while it is null.
     */
    private var listAdapter: ConsumableListAdapter? = null

    override fun layoutId(): Int = R.layout.activity_consumables

    override fun createObserver() {
        super.createObserver()
        // 设备回复
        eventViewModel.mqttResp.observe(this) { mqttResp ->
            onRespReceived(mqttResp)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        binding.setClickHandler(ListNavigator())
        // 设置Toolbar
        findViewById<Toolbar?>(R.id.toolbar)?.let {
            it.initClose(title.toString(), R.mipmap.ic_arrow_left) {
                onBackPressed()
            }
        }

        // 初始化RecyclerView
        // 设置数据
        listAdapter = ConsumableListAdapter(buildConsumables())
        findViewById<RecyclerView>(R.id.rv_consumable_list_view).setupRecyclerView(
            LinearLayoutManager(this),
            listAdapter!!
        )
        // 条目点击回调
        listAdapter?.setOnItemClickListener { adapter, view, position ->
            onItemClicked(adapter, view, position)
        }
        LogUtils.log("debug alex  " + IotBase.currentDevProperties)
    }

    /**
     * Rebuilding here asks the view model for new values, so a reset done on
     * ConsumableDetailActivity is shown when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        // 刷新自定义数据列表
        listAdapter?.setList(buildConsumables())
        // 通知RecyclerView刷新
        listAdapter?.notifyDataSetChanged()
    }

    /**
     * 构造耗材数据
     */
    private fun buildConsumables(): MutableList<ConsumableBean> {
        // Each bean takes name, use-time text, percent text, tip, icon, type and total time, in
        // that order, matching the fields ConsumableDetailActivity reads. The tip string is
        // formatted with the same total time, for example 360 for the main brush.
        val list = mutableListOf(
            ConsumableBean(
                getString(R.string.settings_consumables_main_brush),
                getString(
                    R.string.settings_consumables_use_time,
                    vm.getRemainingLife(1, 360).toString()
                ),
                vm.calculatePercent(360, 1).toString() + "%",
                getString(R.string.settings_consumables_tip_main_brush, 360),
                R.mipmap.consumables_main_brush,
                1, 360
            ),
            ConsumableBean(
                getString(R.string.settings_consumables_side_brush),
                getString(
                    R.string.settings_consumables_use_time,
                    vm.getRemainingLife(2, 180).toString()
                ),
                vm.calculatePercent(180, 2).toString() + "%",
                getString(R.string.settings_consumables_tip_side_brush, 180),
                R.mipmap.consumables_side_brush,
                2, 180
            ),
            ConsumableBean(
                getString(R.string.settings_consumables_filter),
                getString(
                    R.string.settings_consumables_use_time,
                    vm.getRemainingLife(3, 180).toString()
                ),
                vm.calculatePercent(180, 3).toString() + "%",
                getString(R.string.settings_consumables_tip_filter, 180),
                R.mipmap.consumables_filter,
                3, 180
            ),
            ConsumableBean(
                getString(R.string.settings_consumables_mop),
                getString(
                    R.string.settings_consumables_use_time,
                    vm.getRemainingLife(4, 180).toString()
                ),
                vm.calculatePercent(180, 4).toString() + "%",
                getString(R.string.settings_consumables_tip_mop, 180),
                R.mipmap.consumables_mop,
                4, 180))
        val projectName = IotBase.projectName
        // For these two project names, index 3 is removed: the mop, type 4. That leaves three
        // items. The removal depends on the mop staying last in the list above.
        if (projectName == "330A" || projectName == "3i.330A") {
            // 这两个项目不显示拖布
            list.removeAt(3)
        }
        return list
    }

    /**
     * 列表条目点击回调
     */
    private fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // adapter.data holds the list passed to the adapter's constructor or last given to
        // setList, so position indexes what is currently shown. For 330A the highest position is
        // 2.
        val bean = adapter.data[position]!!
        bean.let {
            // The bean goes under the key consumable, which ConsumableDetailActivity reads back
            // with getParcelableExtra.
            Counter.startActivity(this, ConsumableDetailActivity::class.java, "consumable" to it)
        }
    }

    /**
     * 设备回复回调
     */
    private fun onRespReceived(mqttResp: MqttResp) {
    }

    /**
     * 布局绑定用的处理类
     */
    inner class ListNavigator {
    }
}
