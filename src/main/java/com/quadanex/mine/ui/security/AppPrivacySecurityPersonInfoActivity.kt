/*
 * Shows the personal information the app collects, split into a personal list and a device list,
 * each drawn by its own RecyclerView and PersonInfoAdapter. initView binds the screen, attaches
 * both adapters and requests the list from the view model. The observer then builds both lists
 * from scratch. Each starts with a header row of localized column titles, followed by server
 * entries sorted by their field value, with some contents decrypted on the way. Finally it hands
 * the lists to the adapters.
 */
package com.quadanex.mine.ui.security

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.initClose
import app.ui.setupRecyclerView
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.AppPrivacyResp
import com.quadanex.common.utils.ByteCipher
import com.quadanex.common.utils.LogUtils
import com.quadanex.mine.R
import com.quadanex.mine.adapter.PersonInfoAdapter
import com.quadanex.mine.databinding.ActivityAppPrivacySecurityPersonInfoBinding
import com.quadanex.mine.vm.AppPrivacySecurityVM
import me.hgj.jetpackmvvm.ext.parseState

class AppPrivacySecurityPersonInfoActivity :
    BaseActivity<AppPrivacySecurityVM, ActivityAppPrivacySecurityPersonInfoBinding>() {

    inner class ClickProxy() {

    }

    override fun layoutId(): Int = R.layout.activity_app_privacy_security_person_info

    /**
     * Adapters start empty when the activity is constructed, so the binding and the RecyclerViews
     * always have an instance before any data arrives.
     */
    private val personInfoAdapter: PersonInfoAdapter = PersonInfoAdapter(mutableListOf())

    fun getPersonInfoAdapter() = personInfoAdapter

    private val deviceInfoAdapter: PersonInfoAdapter = PersonInfoAdapter(mutableListOf())
    fun getDeviceInfoAdapter() = deviceInfoAdapter

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        binding.setPresenter(ClickProxy())
        findViewById<Toolbar>(R.id.toolbar)?.let {
            it.initClose(title.toString(), R.mipmap.ic_arrow_left) { onBackPressed() }
        }
        // The request can go out before the lists are attached because results are written into
        // the adapter fields, not into the RecyclerViews.
        vm.getAppPrivacyList()

        findViewById<RecyclerView>(R.id.rv_person_info).setupRecyclerView(
            layoutManger = LinearLayoutManager(this),
            bindAdapter = getPersonInfoAdapter()
        )


        findViewById<RecyclerView>(R.id.rv_device_info).setupRecyclerView(
            layoutManger = LinearLayoutManager(this),
            bindAdapter = getDeviceInfoAdapter()
        )

    }

    override fun createObserver() {
        super.createObserver()

        vm.getAppPrivacyListResult().observe(this) {
            parseState(
                it,
                { list ->
                    LogUtils.logInfo("个人信息 $list")
                    // New lists are built on every result, so repeated deliveries replace the rows
                    // instead of appending duplicates.
                    val personInfoList = mutableListOf<AppPrivacyResp>()
                    val deviceInfoList = mutableListOf<AppPrivacyResp>()
                    val project = getString(R.string.settings_personal_information_project)
                    val content = getString(R.string.settings_personal_information_content)
                    val purpose = getString(R.string.settings_personal_information_purpose)
                    val sence = getString(R.string.settings_personal_information_sence)
                    val info = getString(R.string.settings_personal_information_info)
                    // The first row of each list is a header built from the same column titles
                    // (project, content, purpose, scene, info), so both tables show identical
                    // headings.
                    personInfoList.add(
                        AppPrivacyResp(
                            content = content,
                            project = project,
                            purpose = purpose,
                            scene = sence,
                            info = info
                        )
                    )
                    deviceInfoList.add(
                        AppPrivacyResp(
                            content = content,
                            project = project,
                            purpose = purpose,
                            scene = sence,
                            info = info
                        )
                    )

                    // Entries whose field matches none of the three cases are dropped, and the
                    // rest keep server order after the header; for example, fields [phoneBrand,
                    // country, username] give person [header, country, username] and device
                    // [header, phoneBrand].
                    list.forEach {
                        when (it.field) {
                            "country" -> {//所在地
                                personInfoList.add(it)
                            }

                            "username" -> {//帐号名及绑定信息

                                // Username content is decrypted first, then "86-" is removed, e.g.
                                // "86-5551234" becomes "5551234".
                                var content = ByteCipher.decrypt(it.content)
                                if(content.startsWith("86-")){ //针对CN 86-手机号码格式
                                    content = content.replace("86-","")
                                }
                                // The response object is changed in place before it is added to
                                // the list.
                                it.content = content
                                // Only the username row gets this replacement info text; country
                                // keeps the server's value.
                                it.info = getString(R.string.settings_personal_information_info_look)
                                personInfoList.add(it)
                            }

                            "phoneBrand" -> {//手机型号及系统版本信息

                                // Device content is decrypted but gets no prefix stripping.
                                it.content = ByteCipher.decrypt(it.content)
                                deviceInfoList.add(it)
                            }
                        }
                    }

                    // Each result replaces the full contents of both adapters, headers included,
                    // and then triggers a full redraw.
                    getPersonInfoAdapter().setList(personInfoList)
                    getPersonInfoAdapter().notifyDataSetChanged()

                    getDeviceInfoAdapter().setList(deviceInfoList)
                    getDeviceInfoAdapter().notifyDataSetChanged()
                }
            )
        }

    }
}
