/*
 * Bottom sheet for choosing cleaning power, water level and mode (edge or spot), reporting each
 * choice to a host listener. onAttach finds that listener, and onCreate builds the name lists that
 * label the tabs. onViewCreated then builds the power and water tab bars, picks their first
 * selection from the current values in IotBase, and wires the mode rows. Power and water are sent
 * 1-based (tab index + 1), and mode is sent as 0 for edge or 1 for spot. The tab counts built in
 * initPowerTab and initWaterTab must match powerNameList and waterLvNameList, because the tab
 * listeners index straight into those arrays.
 */
package com.quadanex.control.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadanex.common.device.IotBase
import com.quadanex.control.R
import com.quadanex.control.databinding.FragmentCleanConfigDialogBinding
import com.quadanex.res.ui.JustChangeBgItemView
import ext.hide
import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

// 使用 BottomSheetDialogFragment
class CleanConfigDialogFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so reading it before the view exists throws.
     */
    lateinit var mDataBind: FragmentCleanConfigDialogBinding

    // --- Data ---
    private var currentMode = 2

    // --- Listener / Callback ---
    private var listener: OnSettingChangeListener? = null
    private lateinit var powerNavigationController: NavigationController
    private lateinit var waterLvNavigationController: NavigationController
    /**
     * String resource ids indexed by tab position, so position i labels tab i.
     */
    private lateinit var waterLvNameList: Array<Int>
    private lateinit var powerNameList: Array<Int>

    companion object {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked first, then the host context. If neither implements the
        // interface, listener stays null and every change callback is skipped.
        listener = parentFragment as? OnSettingChangeListener ?: context as? OnSettingChangeListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置对话框的样式为 Custom
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // Three names for the three selectable water tabs. The fourth water tab is an empty
        // placeholder and has no name.
        waterLvNameList = arrayOf(
        R.string.control_home_water_1,
        R.string.control_home_water_2,
        R.string.control_home_water_3
        )

        // A windLevel of 3 gives three power names. Any other value gives four, with mid between
        // standard and strong, matching the tabs initPowerTab adds.
        powerNameList = if(IotBase.windLevel == 3){
            arrayOf(
                R.string.control_home_power_quiet,
                R.string.control_home_power_stand,
                R.string.control_home_power_strong
            )
        } else {
            arrayOf(
                R.string.control_home_power_quiet,
                R.string.control_home_power_stand,
                R.string.control_home_power_mid,
                R.string.control_home_power_strong
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The !! throws if the inflated layout is not a data-binding layout.
        mDataBind = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_clean_config_dialog, container, false))!!
        mDataBind.lifecycleOwner = this
        val view = mDataBind.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 1. 初始化底部导航栏
        initPowerTab()
        // Both tab bars take their starting selection from IotBase, so the sheet opens on the
        // device's last known wind and water values.
        initWaterTab()
        // 2. 绑定 Mode 列表点击事件
        bindModeClicks()
        mDataBind.imClose.setOnClickListener { onClose() }

        // 设置选中状态
        updateModeSelection(currentMode)

        val  projectNum = IotBase.projectName
        // For these two project names the water tab and its title row are hidden, but the water
        // controller was still built and selected above.
        if (projectNum == "330A" || projectNum == "3i.330A") {
            val pnvWaterLvTab = requireView().findViewById<PageNavigationView>(R.id.pnv_water_lv_tab)
            pnvWaterLvTab.hide()

            val flWaterTitleContent = requireView().findViewById<LinearLayout>(R.id.fl_water_title_content)
            flWaterTitleContent.hide()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onClose() {
        dismiss()
    }

    /**
     * Every call passes the coloured icon first and its grey variant second. isClick is false only
     * for the empty water placeholder.
     */
    private fun createTabItem(
        @DrawableRes resourceId: Int,
        @DrawableRes resourceIdNormal: Int,
        isClick: Boolean
    ): BaseTabItem {
        val item = JustChangeBgItemView(requireContext())
        item.setItemClick(isClick)
        item.setDrawables(resourceId, resourceIdNormal)
        return item
    }

    /**
     * Greys both mode items; callers run it first and then highlight one, so at most one mode
     * shows the accent colour.
     */
    private fun resetModeIcons() {
        requireView().findViewById<ImageView>(R.id.iv_mode_edge).setImageResource(R.mipmap.ic_home_edge_grey)
        requireView().findViewById<ImageView>(R.id.iv_mode_spot).setImageResource(R.mipmap.ic_home_spot_grey)

        val textColor = resources.getColor(R.color.textColorSecondary)
        requireView().findViewById<TextView>(R.id.tv_mode_edge).setTextColor(textColor)
        requireView().findViewById<TextView>(R.id.tv_mode_spot).setTextColor(textColor)
    }

    /**
     * The UI is highlighted locally before notifying the listener. currentMode is not updated
     * here.
     */
    private fun bindModeClicks() {
        requireView().findViewById<LinearLayout>(R.id.ll_mode_edge).setOnClickListener {
            resetModeIcons()
            requireView().findViewById<ImageView>(R.id.iv_mode_edge).setImageResource(R.mipmap.ic_home_edge)
            requireView().findViewById<TextView>(R.id.tv_mode_edge).setTextColor(resources.getColor(R.color.colorAccent))
            listener?.onModeChanged(0)
        }

        requireView().findViewById<LinearLayout>(R.id.ll_mode_spot).setOnClickListener {
            resetModeIcons()
            requireView().findViewById<ImageView>(R.id.iv_mode_spot).setImageResource(R.mipmap.ic_home_spot)
            requireView().findViewById<TextView>(R.id.tv_mode_spot).setTextColor(resources.getColor(R.color.colorAccent))
            listener?.onModeChanged(1)
        }
    }

    /**
     * Tabs run quiet, normal, [mid], strong. Example: windLevel 3 and wind 3 give index 2, the
     * strong tab. Any other windLevel with wind 3 gives index 2, the mid tab.
     */
    private fun initPowerTab() {
        // 1. 构建导航栏 Tab
        val builder = mDataBind.pnvPowerTab.custom()
        builder.addItem(createTabItem(R.mipmap.ic_power_quiet, R.mipmap.ic_power_quiet_grey, true))
        builder.addItem(createTabItem(R.mipmap.ic_power_normal, R.mipmap.ic_power_normal_grey, true))
        // A windLevel of 3 ends with the strong tab. Any other value adds the mid tab before it.
        if (IotBase.windLevel != 3) {
            builder.addItem(createTabItem(R.mipmap.ic_power_mid_range, R.mipmap.ic_power_mid_range_grey, true))
        }
        builder.addItem(createTabItem(R.mipmap.ic_power_strong, R.mipmap.ic_power_strong_grey, true))
        powerNavigationController = builder.build()

        // 2. 设置 Tab 点击监听
        powerNavigationController.addSimpleTabItemSelectedListener { index, _ ->
            // 更新 UI
            mDataBind.txtPowerName.setText(powerNameList[index])

            // Reports 1..3 when windLevel is 3 and 1..4 otherwise, so the strong tab sends 3 or 4
            // depending on windLevel.
            listener?.onPowerChanged(index + 1)
        }

        // 3. 初始化选中状态
        var current = IotBase.currentDevProperties?.wind ?: 0
        // wind is 1-based, so subtracting 1 turns it into a tab index. A null wind becomes 0 and
        // then -1 before clamping.
        current = current.minus(1)

        // 容错
        if (current < 0) current = 0
        // The index is clamped to 0..last power name, so a null or zero wind selects the first tab.
        if (current > powerNameList.lastIndex) current = powerNameList.lastIndex

        powerNavigationController.setSelect(current, false)

        mDataBind.txtPowerName.setText(powerNameList[current])
    }

    /**
     * Three water tabs plus an empty placeholder built with isClick false, so only indices 0 to 2
     * have names in waterLvNameList.
     */
    private fun initWaterTab() {
        val builder = mDataBind.pnvWaterLvTab.custom()
        builder.addItem(createTabItem(R.mipmap.ic_water_1, R.mipmap.ic_water_1_grey, true))
        builder.addItem(createTabItem(R.mipmap.ic_water_2, R.mipmap.ic_water_2_grey, true))
        builder.addItem(createTabItem(R.mipmap.ic_water_3, R.mipmap.ic_water_3_grey, true))
        builder.addItem(createTabItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false))
        waterLvNavigationController = builder.build()
        waterLvNavigationController.addSimpleTabItemSelectedListener { index, _ ->
            mDataBind.txtWaterLvName.setText(waterLvNameList[index])
            // Sends level 1..3 for the three water tabs.
            listener?.onWaterLevelChanged(index + 1)
        }

        // 3. 设置当前选中状态
        var current = IotBase.currentDevProperties?.water ?: 0
        current = current.minus(1)

        // 容错处理
        if (current < 0) current = 0
        // Clamps to the last water name, so for example water 5 becomes index 4 and then 2.
        if (current > 2) current = 2

        waterLvNavigationController.setSelect(current, false)

        // 4. 更新显示文字
        mDataBind.txtWaterLvName.setText(waterLvNameList[current])
    }

    /**
     * 更新模式选中UI
     */
    public fun updateModeSelection(mode: Int) {
        // 视图尚未创建时不处理
        if (view?.findViewById<ImageView>(R.id.iv_mode_edge) == null) return

        // Uses the same 0 = edge, 1 = spot numbering that bindModeClicks sends. It is public so
        // the highlight can be set from outside, and before the view exists the guard above makes
        // it do nothing.
        when (mode) {
            0 -> {
                resetModeIcons()
                requireView().findViewById<ImageView>(R.id.iv_mode_edge).setImageResource(R.mipmap.ic_home_edge)
                requireView().findViewById<TextView>(R.id.tv_mode_edge).setTextColor(getResources().getColor(R.color.colorAccent))
            }
            1 -> {
                resetModeIcons()
                requireView().findViewById<ImageView>(R.id.iv_mode_spot).setImageResource(R.mipmap.ic_home_spot)
                requireView().findViewById<TextView>(R.id.tv_mode_spot).setTextColor(getResources().getColor(R.color.colorAccent))
            }
            else -> resetModeIcons() // 如果是未知模式，重置所有
        }
    }

    // 设置变更回调
    interface OnSettingChangeListener {
        /**
         * level is the water tab index + 1, in the range 1..3.
         */
        fun onWaterLevelChanged(level: Int)
        /**
         * power is the tab index + 1: 1..3 when windLevel is 3, else 1..4.
         */
        fun onPowerChanged(power: Int)
        /**
         * mode is 0 for edge or 1 for spot.
         */
        fun onModeChanged(mode: Int)
    }
}
