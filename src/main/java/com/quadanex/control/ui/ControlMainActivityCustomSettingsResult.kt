package com.quadanex.control.ui

import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.quadanex.common.utils.LogUtils
import com.mivevo.bean.CustomBean
import me.hgj.jetpackmvvm.util.GhostFragment

class ControlMainActivityCustomSettingsResult(
    private val fragmentManager: FragmentManager,
    private val fragment: GhostFragment,
    private val activity: ControlMainActivity,
) : Function1<Intent?, Unit> {

    override fun invoke(data: Intent?) {
        // Any exception skips the preference update but still reaches the fragment removal below.
        try {
            LogUtils.d("设置定制数据 ---- ${data?.hasExtra("CustomBean")}")
            if (data?.hasExtra("CustomBean") == true) {
                val customBean = data?.getParcelableExtra<CustomBean>("CustomBean")
                LogUtils.d("设置定制数据 修改后 $customBean")
                // Each row holds nine values in one fixed order, the same in every branch.
                val list = arrayListOf<List<Any>>()
                var findSelected = false
                // A null customRooms throws here and is caught below.
                activity.customRooms!!.forEach {
                    val element = arrayListOf<Any>()
                    // The room matching the edited bean by g() takes the bean's values, and five
                    // of them are copied back into the room.
                    if (customBean != null && it.g() == customBean.g()) {
                        element.add(customBean.g())
                        // A null l() becomes an empty string, so every row keeps nine entries.
                        element.add(customBean.l() ?: "")
                        element.add(customBean.c())
                        element.add(customBean.d())
                        element.add(customBean.x())
                        element.add(customBean.r())
                        element.add(customBean.f())
                        element.add(customBean.a())
                        element.add(customBean.b())
                        it.B(customBean.d())
                        it.G(customBean.x())
                        it.F(customBean.r())
                        it.C(customBean.f())
                        it.y(customBean.a())
                        it.z(1)
                        findSelected = true
                    } else {
                        element.add(it.g())
                        element.add(it.l() ?: "")
                        element.add(it.c())
                        element.add(it.d())
                        element.add(it.x())
                        element.add(it.r())
                        element.add(it.f())
                        element.add(it.a())
                        element.add(it.b())
                    }
                    list.add(element)
                }
                // No room matched, so the edited bean is appended as a new row; a null bean throws
                // here and is caught.
                if (!findSelected) {
                    list.add(arrayListOf<Any>().apply {
                        add(customBean!!.g())
                        add(customBean!!.l() ?: "")
                        add(customBean!!.c())
                        add(customBean!!.d())
                        add(customBean!!.x())
                        add(customBean!!.r())
                        add(customBean!!.f())
                        add(customBean!!.a())
                        add(customBean!!.b())
                    })
                }
                LogUtils.d("设置定制数据 $list")
                activity.controlVM.setPreference(list)
                activity.roomAdapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            // The error is only logged; the user sees no message.
            LogUtils.e("设置定制数据 startActivityToCustomCleanSettings 出错了 ${e.message}")
        }
        fragmentManager
            .beginTransaction()
            .remove(fragment)
            .commitAllowingStateLoss()
    }
}
