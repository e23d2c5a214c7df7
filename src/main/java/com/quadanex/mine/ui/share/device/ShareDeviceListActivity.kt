/*
 * Shows the users a device is shared with, lets the user delete a share by swiping a row and
 * confirming, and hands the updated list back to the caller. The device arrives as the
 * "ShareDeviceList" extra, and its share list feeds both the adapter and the empty-state toggle. A
 * swipe-menu click records the row index and opens a confirmation dialog, and confirming calls
 * vm.deleteShare. The observed deleteResult then removes that recorded index, so selectedPosition
 * and dataChanged carry state between these callbacks and onBackPressed.
 */
package com.quadanex.mine.ui.share.device

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.bean.databean.connectDevice.ShareHistoryBean
import com.quadanex.common.utils.LogUtils
import com.quadanex.mine.R
import com.quadanex.mine.adapter.ShareUserListAdapter
import com.quadanex.mine.databinding.ActivityShareDeviceListBinding
import com.quadanex.mine.dialog.BottomDialogFragment
import com.quadanex.mine.vm.ShareVM
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.dp2px
import me.hgj.jetpackmvvm.state.ResultState
import com.hjq.toast.ToastUtils
import app.ui.hideLoading
import app.ui.initClose
import app.ui.setupRecyclerView
import app.ui.showLoading as showLoadingDialog
import app.util.counter.Counter
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView

class ShareDeviceListActivity : BaseActivity<ShareVM, ActivityShareDeviceListBinding>() {

    /**
     * The one list that rows are removed from after a delete and that is returned on back; null
     * when the device extra or its shareList is missing.
     */
    private var shareList: MutableList<ShareHistoryBean>? = null
    private var deviceInfo: DeviceInfoResp? = null
    /**
     * Written by onItemMenuClick and read by handleDeleteResult, so the row removed is the last
     * one whose swipe menu was clicked.
     */
    private var selectedPosition = 0
    /**
     * Becomes true only after a successful delete; until then onBackPressed sets no result.
     */
    private var dataChanged = false
    private val adapter = ShareUserListAdapter(arrayListOf())
    /**
     * Both getters call findViewById on every access instead of caching the view.
     */
    private val ll_no_data get() = findViewById<LinearLayout>(R.id.ll_no_data)
    private val rv_share_user_list get() = findViewById<SwipeRecyclerView>(R.id.rv_share_user_list)


    override fun createObserver() {
        super.createObserver()
        vm.deleteResult.observe(this) { handleDeleteResult(it) }
        vm.shareDevResult.observe(this) { handleShareResult(it) }
    }

    override fun layoutId(): Int = R.layout.activity_share_device_list

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this@ShareDeviceListActivity)


        findViewById<Toolbar>(R.id.toolbar)?.let {
            it.initClose(title.toString(),R.mipmap.ic_arrow_left){onBackPressed() }
        }

        // The same "ShareDeviceList" key is used for this input, for the result in onBackPressed
        // and for the extra sent to ShareDeviceAddActivity.
        deviceInfo = intent.getParcelableExtra("ShareDeviceList")
        shareList = deviceInfo?.shareList as ArrayList<ShareHistoryBean>?
        LogUtils.log("共享列表$shareList")
        // A null list and an empty list both show the no-data layout and hide the list.
        if (shareList != null){
            if (shareList!!.size>0){
                ll_no_data.visibility = View.GONE
                rv_share_user_list.visibility = View.VISIBLE
            } else{
                ll_no_data.visibility = View.VISIBLE
                rv_share_user_list.visibility = View.GONE
            }
        } else{
            ll_no_data.visibility = View.VISIBLE
            rv_share_user_list.visibility = View.GONE
        }
        adapter.setList(shareList)
        rv_share_user_list.apply {
            // Every row gets a right-side menu holding only the delete item built in
            // createSwipeMenu.
            setSwipeMenuCreator { leftMenu, rightMenu, viewType ->
                createSwipeMenu(leftMenu, rightMenu, viewType)
            }
            setOnItemMenuClickListener { menuBridge, position ->
                onItemMenuClick(menuBridge, position)
            }
        }

        val layoutManager = LinearLayoutManager(this@ShareDeviceListActivity, LinearLayoutManager.VERTICAL, false)
        rv_share_user_list.setupRecyclerView(layoutManager, adapter)
    }
    override fun onBackPressed() {
        // With no successful delete, no result is set and the caller gets Android's default
        // canceled result.
        if (dataChanged) {
            val intent = Intent()
            intent.putExtra(
                "ShareDeviceList",
                shareList as ArrayList<ShareHistoryBean>
            )
            setResult(RESULT_OK, intent)
        }
        super.onBackPressed()
    }

    fun toShareAdd(view: View) {
        val list = arrayListOf<DeviceInfoResp>()
        // Needs deviceInfo from initView; if the extra was absent, the !! throws here.
        list.add(deviceInfo!!)
        Counter.startActivity(this, ShareDeviceAddActivity::class.java, "ShareDeviceList" to list)
    }

    private fun createSwipeMenu(leftMenu: SwipeMenu, rightMenu: SwipeMenu, viewType: Int) {
        val deleteItem = SwipeMenuItem(this).apply {
            setBackground(R.drawable.bg_btn_corner_12_red)
            setImage(R.drawable.ic_delete_white)
            // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the item takes the full row
            // height.
            setHeight(-1)
            setWidth(this@ShareDeviceListActivity.dp2px(70))
        }
        rightMenu.addMenuItem(deleteItem)
    }

    private fun onItemMenuClick(menuBridge: SwipeMenuBridge?, position: Int) {
        selectedPosition = position
        // If shareList is null, no dialog opens, but selectedPosition is still updated.
        shareList?.get(position)?.let { bean ->
            showDeleteDialog(menuBridge, bean)
        }
    }

    private fun showDeleteDialog(menuBridge: SwipeMenuBridge?, bean: ShareHistoryBean) {
        BottomDialogFragment.newInstance()
            .setTitle(getString(R.string.note))
            .setMessage(getString(R.string.share_share_delete_tip))
            .setOkButton(getString(R.string.ok), object : BottomDialogFragment.ButtonClickListener {
                override fun onOk() {
                    // Both buttons call menuBridge.closeMenu(), so the swiped row is handled the same
                    // whether or not the delete goes ahead.
                    menuBridge?.closeMenu()
                    // A share with a null id closes the menu without sending a delete request.
                    bean.id?.let { vm.deleteShare(it) }
                    LogUtils.log("setOnRefreshListener 加载计划列表数据111==" + shareList?.size)
                }

                override fun onCancel() {
                    menuBridge?.closeMenu()
                }
            })
            .setCancelText(getString(R.string.cancel))
            .show(supportFragmentManager, "bottomDialogFragment")
    }

    private fun handleDeleteResult(state: ResultState<Void?>) {
        parseState(state, {
            // Indexes removed by position, e.g. with three shares and row 1 confirmed, index 1
            // goes and two rows remain. The adapter is then given the whole list again.
            shareList?.let { it.removeAt(selectedPosition) }
            adapter.apply {
                setList(shareList)
            }
            LogUtils.log("setOnRefreshListener 加载计划列表数据111==" + selectedPosition)
            // Only the drop to zero switches to the empty layout; the list is never made visible
            // again here.
            if(shareList?.size == 0){
                rv_share_user_list.visibility = View.GONE
                ll_no_data.visibility = View.VISIBLE
            }
            // 返回时回传更新后的列表
            dataChanged = true
        }, {
            // Error code 1002 shows the localized network-exception text; any other code shows the
            // server's errorMsg.
            if (it.errCode == 1002) {
                ToastUtils.show(getString(R.string.network_exception))
            } else {
                ToastUtils.show(it.errorMsg)
            }
        })
    }

    /**
     * Only a true result shows the success toast and closes the screen; a false success shows
     * nothing.
     */
    private fun handleShareResult(state: ResultState<Boolean>) {
        parseState(state, {
            if (it == true) {
                ToastUtils.show(getString(R.string.share_success))
                finish()
            }
        }, {
            if (it.errCode == 1002) {
                ToastUtils.show(getString(R.string.network_exception))
            } else {
                ToastUtils.show(it.errorMsg)
            }
        })
    }

    /**
     * The base class's loading hooks go to the app.ui dialog helpers, which are imported under an
     * alias so they don't clash with this override's name.
     */
    override fun showLoading() {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        hideLoading()
    }
}
