/*
 * Shows the privacy data held for the user as two tables, one of personal fields and one of device
 * fields. initView attaches both RecyclerViews to the adapter fields and asks the view model for
 * the list. Results return through the appPrivacyLiveData observer, which routes each entry by its
 * project name, rewrites some contents, and replaces both adapters' data. Each table starts with a
 * header row built from string resources.
 */
package com.quadanex.settings.ui.security

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.AppPrivacyResp
import com.quadanex.common.utils.ByteCipher
import com.quadanex.common.utils.LogUtils
import com.quadanex.settings.R
import com.quadanex.settings.adapter.PersonInfoAdapter
import com.quadanex.settings.databinding.ActivityPrivacySecurityPersonInfoBinding
import com.quadanex.settings.vm.PrivacySecurityVM
import me.hgj.jetpackmvvm.ext.parseState
import app.ui.initClose
import app.ui.setupRecyclerView

class PrivacySecurityPersonInfoActivity :
    BaseActivity<PrivacySecurityVM, ActivityPrivacySecurityPersonInfoBinding>() {

    /**
     * Both adapters start empty, and only the observer fills them; initView and the observer share
     * these instances.
     */
    val personAdapter = PersonInfoAdapter(mutableListOf())
    val deviceAdapter = PersonInfoAdapter(mutableListOf())

    override fun createObserver() {
        super.createObserver()

        vm.appPrivacyLiveData.observe(this) {
            parseState(it, { list ->
                LogUtils.log("个人信息 $list")
                // The lists are rebuilt on every emission, so a new result replaces what is shown
                // rather than adding to it.
                val personList = mutableListOf<AppPrivacyResp>()
                val deviceList = mutableListOf<AppPrivacyResp>()

                val pro = getString(R.string.settings_personal_information_project)
                val content = getString(R.string.settings_personal_information_content)
                val purpose = getString(R.string.settings_personal_information_purpose)
                val sence = getString(R.string.settings_personal_information_sence)
                val can = getString(R.string.settings_personal_information_info)
                //标题
                personList.add(
                    AppPrivacyResp(
                        content = content,
                        project = pro,
                        purpose = purpose,
                        scene = sence,
                        info = can
                    )
                )
                // The device table gets its own header row with the same labels as the personal
                // one.
                deviceList.add(
                    AppPrivacyResp(
                        content = content,
                        project = pro,
                        purpose = purpose,
                        scene = sence,
                        info = can
                    )
                )
                // Entries are routed by exact project string. The three projects in the empty
                // branch appear in neither table, and any unmatched project goes to the personal
                // table unchanged.
                list.forEach resp@{ resp ->
                    when (resp.project) {
                        "城市" -> {
                            // The content must be a JSON object with a string "city" field, or
                            // this throws inside the observer; {"city":"X"} is shown as X.
                            val city =
                                JsonParser().parse(resp.content).asJsonObject
                                    .get("city")
                                    .asString
                            resp.content = city

                            personList.add(resp)
                        }
                        "昵称", "头像URL", "手机号" -> {}
                        "用户名" -> {
                            // The stored value is decrypted first, and "86-" is removed wherever
                            // it appears, so "86-1234" shows as 1234.
                            val replace =  ByteCipher.decrypt(resp.content)
                            if (replace.startsWith("86-")){
                                resp.content = replace.replace("86-","")
                            }
                            else{
                                resp.content = replace
                            }
                            resp.info =
                                getString(R.string.settings_personal_information_info_look)
                            personList.add(resp)
                        }
                        "手机品牌", "登录过的设备" -> {
                            // The decrypted value becomes both content and info of a new row with
                            // device labels; resp itself is added to neither list.
                            val size =ByteCipher.decrypt(resp.content)
                            resp.content = size
                            val pro =
                                getString(R.string.settings_personal_information_device_progect)
                            val purse =
                                getString(R.string.settings_personal_information_device_purse)
                            val sence =
                                getString(R.string.settings_personal_information_device_sence)
                            deviceList.add(
                                AppPrivacyResp(
                                    content = size,
                                    project = pro,
                                    purpose = purse,
                                    scene = sence,
                                    info = size
                                )
                            )
                        }
                        else -> {
                            personList.add(resp)
                        }
                    }
                }
                personAdapter.setList(personList)
                personAdapter.notifyDataSetChanged()
                deviceAdapter.setList(deviceList)
                deviceAdapter.notifyDataSetChanged()
            })
        }
    }

    override fun layoutId(): Int = R.layout.activity_privacy_security_person_info

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            setActivity(this@PrivacySecurityPersonInfoActivity)
            setPresenter(PersonInfoPresenter())
        }
        // The toolbar is looked up as nullable, so a layout without one gets no close handler.
        findViewById<Toolbar?>(R.id.toolbar)?.initClose(title.toString(), R.mipmap.ic_arrow_left) {
            onBackPressed()
        }

        // Results reach the screen only through the observer, which writes to the adapter fields,
        // so sending the request before the lists are attached loses nothing.
        vm.getAppPrivacyList()

        findViewById<RecyclerView>(R.id.rv_person_info).setupRecyclerView(LinearLayoutManager(this),
            personAdapter)

        findViewById<RecyclerView>(R.id.rv_device_info).setupRecyclerView(LinearLayoutManager(this),
            deviceAdapter)
    }

    inner class PersonInfoPresenter {}
}
