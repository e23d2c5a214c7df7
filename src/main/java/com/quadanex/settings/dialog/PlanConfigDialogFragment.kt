/*
 * Shows a bottom sheet where the user picks a power level and a water level from rows of icon
 * tabs, with the chosen level's name shown by each row. The caller creates it, sets the starting
 * levels with withLevels and a listener with setCleanConfigChangeListener, then shows it. onCreate
 * builds the name lists, onCreateView binds the layout, and onViewCreated builds both tab rows.
 * Each tab selection reports a 1-based level to the listener. The save button calls onClose and
 * then dismisses the sheet.
 */
package com.quadanex.settings.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadanex.common.device.IotBase
import com.quadanex.res.ui.JustChangeBgItemView
import com.quadanex.settings.R
import com.quadanex.settings.databinding.FragmentPlanConfigDialogBinding

import me.majiajie.pagerbottomtabstrip.PageNavigationView
import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

class PlanConfigDialogFragment : BottomSheetDialogFragment() {
    /**
     * These starting levels are 1-based. If withLevels is not called before onViewCreated, both
     * stay 0, which clamps to the first tab.
     */
    private var powerLevel: Int = 0
    private var waterLevel: Int = 0

    private lateinit var powerNavigationController: NavigationController
    private lateinit var waterLvNavigationController: NavigationController
    /**
     * Maps each tab index to a string resource. Its size must equal the number of tabs built, or a
     * selected index could fall outside it.
     */
    private lateinit var powerNameList: Array<Int>
    private lateinit var waterLvNameList: Array<Int>
    lateinit var mDataBind: FragmentPlanConfigDialogBinding
    /**
     * Nullable, so with no listener set, tab changes and closing are not reported.
     */
    private var listener: CleanConfigChangeListener? = null

    companion object {
        fun create(): PlanConfigDialogFragment {
            return PlanConfigDialogFragment()
        }
    }

    private fun initWaterLvTab(level: Int) {
        val builder: PageNavigationView.CustomBuilder = mDataBind.pnvWaterLvTab.custom()
        builder.addItem(createTabItem(R.mipmap.ic_water_1, R.mipmap.ic_water_1_grey))
        builder.addItem(createTabItem(R.mipmap.ic_water_2, R.mipmap.ic_water_2_grey))
        builder.addItem(createTabItem(R.mipmap.ic_water_3, R.mipmap.ic_water_3_grey))
        waterLvNavigationController = builder.build()
        // The tab index is 0-based and the listener gets index + 1, so the third water tab reports
        // level 3.
        waterLvNavigationController.addSimpleTabItemSelectedListener { index, old ->
            mDataBind.txtWaterLvName.setText(waterLvNameList[index])
            listener?.onWaterLevelChanged(index + 1)
        }
        // Clamped to the three water tabs: level 0 gives 0, and level 5 gives 2.
        var target = level - 1
        if (target < 0) target = 0
        if (target > 2) target = 2
        waterLvNavigationController.setSelect(target, false)
        mDataBind.txtWaterLvName.setText(waterLvNameList[target])
    }

    private fun createTabItem(icon: Int, grayIcon: Int, clickable: Boolean = true): BaseTabItem {
        // requireContext throws if the fragment is not attached, so this may only run while the
        // view is being set up.
        val item = requireContext().let { JustChangeBgItemView(it) }
        item.setItemClick(clickable)
        item.setDrawables(icon, grayIcon)
        return item
    }

    private fun initPowerTab(level: Int) {
        val builder: PageNavigationView.CustomBuilder = mDataBind.pnvPowerTab.custom()
        builder.addItem(createTabItem(R.mipmap.ic_power_quiet, R.mipmap.ic_power_quiet_grey))
        builder.addItem(createTabItem(R.mipmap.ic_power_normal, R.mipmap.ic_power_normal_grey))
        // A windLevel of 3 ends with the strong item. Any other value adds the mid item before it.
        if(IotBase.windLevel != 3)
            builder.addItem(createTabItem(R.mipmap.ic_power_mid_range, R.mipmap.ic_power_mid_range_grey))
        builder.addItem(createTabItem(R.mipmap.ic_power_strong, R.mipmap.ic_power_strong_grey))
        powerNavigationController = builder.build()
        powerNavigationController.addSimpleTabItemSelectedListener { index, old ->
            mDataBind.txtPowerName.setText(powerNameList[index])
            listener?.onPowerLevelChanged(index + 1)
        }
        // Clamped to 0..last index of powerNameList. Example: with four power names, level 4 gives
        // 3, and level -1 gives 0.
        var target = level - 1
        if (target < 0) target = 0
        if (target > powerNameList.lastIndex) target = powerNameList.lastIndex
        powerNavigationController.setSelect(target, false)
        mDataBind.txtPowerName.setText(powerNameList[target])
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        waterLvNameList = arrayOf(R.string.control_home_water_1, R.string.control_home_water_2, R.string.control_home_water_3)

        // This must match the tab count that initPowerTab picks from the same windLevel: 3 gives
        // three names, and any other value gives four.
        powerNameList = if(IotBase.windLevel == 3){
            arrayOf(R.string.control_home_power_quiet, R.string.control_home_power_stand, R.string.control_home_power_strong)
        }else{
            arrayOf(R.string.control_home_power_quiet, R.string.control_home_power_stand, R.string.control_home_power_mid, R.string.control_home_power_strong)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_plan_config_dialog, container, false)
        // The !! throws if the inflated layout is not a data binding layout. mDataBind can only be
        // used after this line runs.
        mDataBind = DataBindingUtil.bind(view)!!
        mDataBind.lifecycleOwner = this
        return mDataBind.root
    }

    /**
     * Returns this so the call can be chained with create() and setCleanConfigChangeListener.
     */
    fun withLevels(powerLevel: Int, waterLevel: Int):PlanConfigDialogFragment{
        this.powerLevel = powerLevel
        this.waterLevel = waterLevel
        return this
    }

    fun setCleanConfigChangeListener(onCleanConfigChangeListener: CleanConfigChangeListener):PlanConfigDialogFragment{
        listener = onCleanConfigChangeListener
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both rows are built here, after onCreate has filled the name lists that their listeners
        // and clamps index into.
        initPowerTab(powerLevel)
        initWaterLvTab(waterLevel)
        mDataBind.imSave.setOnClickListener {
            listener?.onClose()
            dismiss()
        }

        // These models have no water level setting
        when(IotBase.projectName){
            "330A","3i.330A" ->{
                // This only hides the water row. initWaterLvTab has already built it and set its
                // name.
                requireView().findViewById<PageNavigationView>(R.id.pnv_water_lv_tab).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.fl_water_title_content).visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface CleanConfigChangeListener{
        fun onPowerLevelChanged(level: Int)
        fun onWaterLevelChanged(level: Int)
        fun onClose()
    }
}
