/*
 * Shows a list of Bluetooth LE devices in a fixed-size dialog and reports the tapped device to a
 * listener before closing. The devices are passed in through the fragment arguments. The listener
 * is found in onAttach, the layout is bound in onCreateView, the list is filled in onViewCreated
 * and the window is sized in onStart. A cached-view map is cleared when the view is destroyed.
 */
package com.quadanex.res.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.clj.fastble.data.BleDevice
import com.quadanex.res.R
import com.quadanex.res.databinding.FragmentScanBleDevDialogBinding
import com.quadanex.res.dialog.adp.BleAdapter
import app.ui.setupRecyclerView
import me.hgj.jetpackmvvm.ext.util.dp2px
import me.hgj.jetpackmvvm.ext.util.screenWidth

class BluetoothDialogFragment : DialogFragment() {
    val cachedViews = mutableMapOf<Int, View>()
    private var listener :OnDeviceSelectedListener? = null
    /**
     * Callers must store the device list under this argument key as a parcelable ArrayList.
     */
    private val listKey="bluetooth_dev_list"
    private lateinit var dataBinding: FragmentScanBleDevDialogBinding //viewdatabinding库绑定
    private val adapter = BleAdapter(mutableListOf())

    interface OnDeviceSelectedListener {
        fun onDeviceSelected(selectedDevice: BleDevice)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is preferred, and the host context is used only when the parent does
        // not implement the interface. If neither implements it, a tap still dismisses the dialog
        // but reports nothing.
        listener = parentFragment as? OnDeviceSelectedListener ?: context as? OnDeviceSelectedListener
    }

    /**
     * 设置Recyclerview
     */
    private fun setupRecyclerView() {
        // 使用工具方法
       val args = arguments
       val list= args?.getParcelableArrayList<BleDevice>(listKey)
       adapter.setList(list)
       adapter.setOnItemClickListener(this::onItemClick)
       val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_1_black)!!
        divider.setDrawable(dividerDrawable)
        dataBinding.rvWeekList.addItemDecoration(divider)
       dataBinding.rvWeekList.setupRecyclerView(LinearLayoutManager(requireContext()),
            adapter
       )
    }

    /**
     * 设置item的点击事件
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 获取该项的数据对象
        val selectedDevice = this.adapter.getItem(position)
        // The device is read from the fragment's own adapter, not from the callback's adapter
        // parameter. The listener is called before dismiss.
        listener?.onDeviceSelected(selectedDevice) // 回调选中项
        dismiss()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // 使用DataBindingUtil进行布局的绑定
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_scan_ble_dev_dialog, container, false)

        // 设置生命周期所有者，以便在LiveData值变化时自动更新绑定
        dataBinding.lifecycleOwner = this

        // 返回绑定对象的根视图
        return dataBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val attributes = window.attributes
            // Applied in onStart, once the dialog window exists. If dp2px(40) returns 120, a
            // 1080-pixel screen gives a 960-pixel width. The height stays at dp2px(300) however
            // many devices are listed.
            attributes.width = requireContext().screenWidth - requireContext().dp2px(40) // 设置窗口宽度
            attributes.height = requireContext().dp2px(300) // 设置窗口高度
            window.attributes = attributes // 更新窗口属性
        }

        // 设置背景透明
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // This must run after onCreateView, because setupRecyclerView reads the lateinit
        // dataBinding assigned there.
        setupRecyclerView() // 设置RecyclerView

    }

    /**
     * 清除缓存的视图引用。
     */
    fun clearCachedViews() {
        cachedViews.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews() // 清除缓存
    }
}
