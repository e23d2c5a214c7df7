/*
 * Shows a fixed list of five objects that AI recognition covers, each with a title, an icon and a
 * subtitle, in a vertical RecyclerView. initView builds the list once and gives AiIntroduceAdapter
 * a mutable copy of it. Nothing here observes device state, and createObserver only calls the base
 * version.
 */
package com.quadanex.settings.ui.ai

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.settings.R
import com.quadanex.settings.adapter.AiIntroduceAdapter
import com.quadanex.settings.bean.AiIntroduceBean
import com.quadanex.settings.databinding.ActivityAiRecognitionIntroduceBinding
import com.quadanex.settings.vm.PrivacySecurityVM
import app.ui.initClose
import app.ui.setupRecyclerView

class AiRecognitionIntroduceActivity :
    BaseActivity<PrivacySecurityVM, ActivityAiRecognitionIntroduceBinding>() {
    override fun layoutId(): Int = R.layout.activity_ai_recognition_introduce

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        binding.setHandler(IntroNavigator())
        // 初始化Toolbar
        findViewById<Toolbar?>(R.id.toolbar)?.let {
            it.initClose(title.toString(), R.mipmap.ic_arrow_left) {
                onBackPressed()
            }
        }
        // 初始化列表
        val items = buildIntroItems()
        // toMutableList makes a new list, so the adapter gets its own copy rather than the list
        // returned by buildIntroItems.
        val listAdapter = AiIntroduceAdapter(items.toMutableList())
        findViewById<RecyclerView>(R.id.rv_ai_introduce).setupRecyclerView(
            LinearLayoutManager(this),
            listAdapter
        )
    }

    override fun createObserver() {
        super.createObserver()
    }

    /**
     * Order here is display order: shoes, socks, wires, bar chair, then weight scales. Strings are
     * resolved with getString when the list is built, so they follow the locale at that moment.
     */
    private fun buildIntroItems(): List<AiIntroduceBean> {
        return mutableListOf(
            AiIntroduceBean(
                getString(R.string.ai_object_shoes_title),
                R.mipmap.ic_object_shoe,
                getString(R.string.ai_object_shoes_subtitle)
            ),
            AiIntroduceBean(
                getString(R.string.ai_object_socks_title),
                R.mipmap.ic_object_sock,
                getString(R.string.ai_object_socks_subtitle)
            ),
            AiIntroduceBean(
                getString(R.string.ai_object_wires_title),
                R.mipmap.ic_object_wire,
                getString(R.string.ai_object_wires_subtitle)
            ),
            AiIntroduceBean(
                getString(R.string.ai_object_bar_chair_title),
                R.mipmap.ic_object_chair,
                getString(R.string.ai_object_bar_chair_subtitle)
            ),
            AiIntroduceBean(
                getString(R.string.ai_object_weight_scales_title),
                R.mipmap.ic_object_weight_scale,
                getString(R.string.ai_object_weight_scales_subtitle)
            )
        )
    }

    /**
     * Has no members; it is only passed to setHandler in initView.
     */
    inner class IntroNavigator

}
