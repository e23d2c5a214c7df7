/*
 * Shows two tabs over the view `ll_space`: devices this user shares out, and shares the user has
 * received. Choosing a tab calls showFragment, which hides both fragments and then adds or shows
 * the chosen one in a single transaction. Fragments are first looked up by their class-name tag,
 * so an instance the FragmentManager already holds is reused instead of being added a second time.
 * The toolbar icon switches between a back arrow and a tick for select mode, and the select state
 * is passed to the devices fragment through setAllSelected.
 */
package com.quadanex.mine.ui.share.device

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction
import app.ui.hideLoading
import app.ui.initClose
import app.ui.showLoading as showLoadingDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.mine.R
import com.quadanex.mine.databinding.ActivityShareDeviceBinding
import com.quadanex.mine.vm.ShareVM

@Route(path = "/mine/shareList")
class ShareDeviceActivity : BaseActivity<ShareVM, ActivityShareDeviceBinding>() {

    /**
     * Cached references that stay null until showFragment finds the fragment by tag or creates it;
     * the other methods do nothing to a fragment that is still null.
     */
    private var devicesFragment: ShareDevicesFragment? = null
    private var receivesFragment: ShareReceivesFragment? = null

    /**
     * Passed as the second argument of setAllSelected and then flipped, so successive toSelectMore
     * calls pass false, true, false and so on.
     */
    private var multiSelect = false

    override fun createObserver() {
        super.createObserver()

    }

    override fun dismissLoading() {

        hideLoading()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            // The layout may lack a toolbar, hence the null check; the arrow icon's click goes
            // back.
            toolbar.initClose(title.toString(), R.mipmap.ic_arrow_left) { onBackPressed() }
        }

        // Titles follow the positions showFragment expects: 0 is the shared devices tab and 1 is
        // the received tab.
        val res = arrayOf(getString(R.string.share_share), getString(R.string.share_receive))
        findViewById<TabLayout>(R.id.tab_share_device).addTab(
            findViewById<TabLayout>(R.id.tab_share_device).newTab().setText(res[0]),
            0
        )
        findViewById<TabLayout>(R.id.tab_share_device).addTab(
            findViewById<TabLayout>(R.id.tab_share_device).newTab().setText(res[1]),
            1
        )
        // Only a new selection switches fragments; reselecting the current tab does nothing.
        findViewById<TabLayout>(R.id.tab_share_device).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showFragment(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
        findViewById<TabLayout>(R.id.tab_share_device).setSelectedTabIndicator(0)
        // addTab already selected the first tab before the listener was attached, so no callback
        // fired and tab 0's fragment is shown here directly.
        showFragment(0)
    }

    override fun layoutId(): Int {
        return R.layout.activity_share_device
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // 分享界面返回可能有新的设备添加
        devicesFragment?.refreshShareHistory()
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    /**
     * Swaps the toolbar icon for a tick whose click calls exitSelectMode, then selects every
     * device using the pre-toggle multiSelect value.
     */
    fun toSelectMore(view: View) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            toolbar.initClose(
                title.toString(), R.mipmap.ic_tick_save
            ) { exitSelectMode() }
        }
        devicesFragment?.setAllSelected(true, multiSelect)
        multiSelect = !multiSelect
    }

    fun onSelectModeChanged(select:Boolean){

    }

    /**
     * Clears all selections and restores the back arrow; multiSelect keeps its value.
     */
    fun exitSelectMode() {
        devicesFragment?.setAllSelected(false, false)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            toolbar.initClose(title.toString(), R.mipmap.ic_arrow_left) { onBackPressed() }
        }
    }

    /**
     * Any index other than 1 falls through to the shared devices fragment.
     */
    fun showFragment(index: Int) {


        if (devicesFragment == null) {
            // A fragment that survives recreation is found by its tag, so it is not added again.
            devicesFragment = supportFragmentManager.findFragmentByTag(ShareDevicesFragment::class.java.name) as? ShareDevicesFragment
        }
        if (receivesFragment == null) {
            receivesFragment = supportFragmentManager.findFragmentByTag(ShareReceivesFragment::class.java.name) as? ShareReceivesFragment
        }
        val transaction = supportFragmentManager.beginTransaction()
        // Both are hidden first so that only the chosen fragment is visible once the transaction
        // commits.
        hideFragments(transaction)

        when (index) {

            1 -> {
                if (receivesFragment == null) {
                    receivesFragment = ShareReceivesFragment()
                    transaction.add(R.id.ll_space, receivesFragment!!, ShareReceivesFragment::class.java.name)
                } else {
                    transaction.show(receivesFragment!!)
                }
            }
            else -> {
                if (devicesFragment == null) {
                    devicesFragment = ShareDevicesFragment()
                    transaction.add(R.id.ll_space, devicesFragment!!, ShareDevicesFragment::class.java.name)
                } else {
                    transaction.show(devicesFragment!!)
                }
            }
        }

        transaction.commit()
    }

    private fun hideFragments(transaction: FragmentTransaction) {

        devicesFragment?.let {
            transaction.hide(devicesFragment!!)
        }
        receivesFragment?.let {
            transaction.hide(receivesFragment!!)
        }
    }

}
