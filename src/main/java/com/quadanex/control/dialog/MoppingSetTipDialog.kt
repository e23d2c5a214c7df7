/*
 * Bottom sheet for picking the mop route, S-shaped (0) or Y-shaped (1), starting from the device's
 * current mop_route. Tapping an item marks only that item selected and stores its position as the
 * route. Confirm passes that route to the listener and closes the sheet. If no item was tapped,
 * confirm sends the device's original value, which can be null.
 */
package com.quadanex.control.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadanex.common.device.IotBase
import com.quadanex.control.R
import com.quadanex.control.adapter.MoppingSetAdapter
import model.MopPatternItem
import app.ui.setupRecyclerView

class MoppingSetTipDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * 创建实例
         */
        fun createInstance(): MoppingSetTipDialog {
            return MoppingSetTipDialog()
        }
    }

    /**
     * Null until setOnButtonClickListener is called; confirm then just dismisses.
     */
    private var listener: OnButtonClickListener? = null

    /**
     * 设置回调
     */
    fun setOnButtonClickListener(listener: OnButtonClickListener): MoppingSetTipDialog {
        this.listener = listener
        // Returns this so the call can be chained after createInstance().
        return this
    }

    // 接口定义
    interface OnButtonClickListener {
        /**
         * mopRoute is null only when no device properties or route were present and no item was
         * tapped.
         */
        fun onConfirm(mopRoute: Int?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_set_mopping, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Blocks dismissal by back press or outside tap, so only the two buttons close the sheet.
        setCancelable(false)
        var device = IotBase.currentDevProperties
        // This is a var captured by both click lambdas, so item taps below change what the
        // positive button sends.
        var mopRoute = device?.mop_route

        view.findViewById<TextView>(R.id.dialog_positive).setOnClickListener {
            listener?.onConfirm(mopRoute)
            dismiss()
        }
        view.findViewById<TextView>(R.id.dialog_negative).setOnClickListener {
            dismiss()
        }
        // Each item takes a selected and an unselected drawable. Its flag is true only on a route
        // match, so a null or unknown route shows neither item selected.
        val list = ArrayList<MopPatternItem>()
        val sShapedPatternText = getString(R.string.control_home_s_shaped_pattern)
        val yShapedPatternText = getString(R.string.control_home_y_shaped_pattern)

        // 选中逻辑：0=S型, 1=Y型
        val sPattern = MopPatternItem(R.mipmap.img_mop_dialog_s_blue, R.mipmap.img_mop_dialog_s_black, sShapedPatternText, mopRoute == 0)
        val yPattern = MopPatternItem(R.mipmap.img_mop_dialog_y_blue, R.mipmap.img_mop_dialog_y_black, yShapedPatternText, mopRoute == 1)
        // S is added before Y so that list position equals the route code, which the click handler
        // relies on when it stores i.
        list.add(sPattern)
        list.add(yPattern)

        val mAdapter = MoppingSetAdapter(list)
        val mopListView = view.findViewById<RecyclerView>(R.id.dialog_set_mopping_list_view)

        mopListView.setupRecyclerView(
            LinearLayoutManager(activity),
            mAdapter
        )

        mAdapter.setOnItemClickListener { adapter, view, position ->
            // 更新数据源选中状态
            for (i in list.indices) {
                list[i].setSelected(false)
                if (i == position) {
                    list[i].setSelected(true)
                    mopRoute = i
                }
            }
            // 刷新 UI
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
