/*
 * Shows the share invitations the current user has received and lets them answer each one through
 * a dialog. initView starts the history load and wires pull-to-refresh and item clicks. The
 * shareHistory observer filters the records into shareList, which backs the adapter. A dialog
 * answer calls replyFamilyShare and stores the chosen status and row in two fields. The
 * replyResult observer then applies that status to the row once the reply succeeds.
 */
package com.quadanex.mine.ui.share.device

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.setupRecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.quadanex.common.app.base.BaseFragment
import com.quadanex.common.bean.databean.connectDevice.ShareHistoryBean
import com.quadanex.common.utils.ByteCipher
import com.quadanex.common.utils.UserInfoManager
import com.quadanex.mine.R
import com.quadanex.mine.adapter.ShareHistoryAdapter
import com.quadanex.mine.databinding.FragmentShareReceivesBinding
import com.quadanex.mine.vm.ShareVM
import com.quadanex.res.dialog.ShareDealDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.hjq.toast.ToastUtils
import me.hgj.jetpackmvvm.ext.parseState

class ShareReceivesFragment : BaseFragment<ShareVM, FragmentShareReceivesBinding>() {

    /**
     * The status sent with the last reply: 2 from onConfirm, 1 from onCancel. It is copied into
     * the row at clickedPosition only when replyResult reports true.
     */
    private var pendingStatus: Int = 0
    private var clickedPosition: Int = 0

    /**
     * Stays null until initView assigns it. The history observer's shareList!! relies on initView
     * having run first.
     */
    private var shareList: MutableList<ShareHistoryBean>? = null
    private val shareAdapter = ShareHistoryAdapter(arrayListOf())

    override fun initData() {
    }

    override fun createObserver() {
        vm.shareHistory.observe(viewLifecycleOwner) {
            parseState(it, { data ->
                requireView().findViewById<SmartRefreshLayout>(R.id.sr_content).finishRefresh()
                val records = data.records as MutableList<ShareHistoryBean>
                // Clearing before refilling makes each load or refresh replace the rows rather
                // than append to them.
                shareList?.clear()
                records.run {
                    if (!this.isNullOrEmpty()) {
                        // keep only received shares that were not sent by the current user
                        for (i in this.indices) {
                            if (this[i].type != null && this[i].type == 0 && UserInfoManager.getUserInfo()?.userId != this[i].inviteId) {
                                shareList?.add(this[i])
                            }
                        }
                        // The list is made visible only when at least one record survived the
                        // filter. Otherwise the visibility of both views is left unchanged.
                        if (shareList!!.size > 0) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.sr_content).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE
                        }
                    }
                }
                // Runs even when no records were kept, so an empty result clears rows that were
                // shown before.
                shareAdapter.setList(shareList)
            }, { ex ->
                requireView().findViewById<SmartRefreshLayout>(R.id.sr_content).finishRefresh()
                // Error code 1002 shows the localized network_exception text. Every other error
                // shows the message carried by the exception.
                if (ex.errCode == 1002) {
                    ToastUtils.show(getString(R.string.network_exception))
                } else {
                    ToastUtils.show(ex.errorMsg)
                }
            })
        }
        vm.replyResult.observe(this) {
            parseState(it, { result ->
                if (result == true) {
                    // Updates the local row instead of reloading the history. clickedPosition was
                    // recorded when the dialog was opened.
                    shareList?.get(clickedPosition)?.status = pendingStatus
                    shareAdapter.notifyDataSetChanged()
                    // Only a successful reply with status 1, the one sent from onCancel, posts 0
                    // to shareAcceptedEvent.
                    if (pendingStatus == 1) {
                        eventViewModel.shareAcceptedEvent.postValue(0)
                    }
                }
            }, { ex ->
                if (ex.errCode == 1002) {
                    ToastUtils.show(getString(R.string.network_exception))
                } else {
                    ToastUtils.show(ex.errorMsg)
                }
            })
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_share_receives
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Pads the top by the status bar height so the content starts below the status bar.
        view?.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        vm.loadShareHistory()
        requireView().findViewById<SmartRefreshLayout>(R.id.sr_content).setOnRefreshListener {
            vm.loadShareHistory()
        }
        // Load-more is turned off, so only the initial load and pull-to-refresh call
        // loadShareHistory.
        requireView().findViewById<SmartRefreshLayout>(R.id.sr_content).setEnableLoadMore(false)
        shareList = ArrayList()
        requireView().findViewById<RecyclerView>(R.id.rv_share_list).run {
            setupRecyclerView(LinearLayoutManager(requireContext()), shareAdapter)
        }

        shareAdapter.setOnItemClickListener { adapter, view, position ->
            val status = shareList?.get(position)?.status
            // Rows with status 1, 2 or 3, or with removed above 0, ignore clicks. Other rows, such
            // as status 0, open the dialog. removed!! throws if removed is null.
            if (status == 1 || status == 2 || status == 3 || shareList?.get(position)?.removed!! > 0) {
                return@setOnItemClickListener
            }
            shareList?.get(position).run {
                var userName = ""
                var imgUrl = ""
                // An empty photoUrl leaves imgUrl as an empty string.
                if (!TextUtils.isEmpty(this?.photoUrl)) imgUrl = this?.photoUrl!!
                userName = ByteCipher.decrypt(this?.username)
                // replace removes every occurrence of "86-", not only the leading one.
                if (userName.startsWith("86-")) userName = userName.replace("86-", "")
                clickedPosition = position
                this?.run {
                    ShareDealDialog.newInstance().setAccount(name!!).setUserName(userName).setImgUrl(imgUrl)
                        .setType(type!!).setTitle(getString(R.string.share_device))
                        .setOnConfirmClickListener(object : ShareDealDialog.ShareListener {
                            // onConfirm replies with 2 and onCancel with 1. Each sets
                            // pendingStatus to the same value so the result observer can apply it.
                            override fun onConfirm() {
                                shareList?.get(position)?.run {
                                    vm.replyFamilyShare(this, 2)
                                }
                                pendingStatus = 2
                            }

                            override fun onCancel() {
                                shareList?.get(position)?.run {
                                    vm.replyFamilyShare(this, 1)
                                }
                                pendingStatus = 1
                            }

                        }).show(activity?.supportFragmentManager!!, "shareDealTipyDialog")
                }
            }

        }
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
