/*
 * Handles the result of the custom clean settings screen. It rebuilds the whole per-room
 * preference table from the activity's rooms, putting in the edited room's values, and sends that
 * table to the view model. It then refreshes the room list. Each row holds nine values in a fixed
 * order: roomId, name, clean, mode, wind, water, repeat, long_size_idx and wide_size_idx. The
 * ghost fragment that carried the result is removed afterwards in every case.
 */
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
        try {
            LogUtils.d("设置定制数据 ---- ${data?.hasExtra("CustomBean")}")
            if (data?.hasExtra("CustomBean") == true) {
                val customBean = data?.getParcelableExtra<CustomBean>("CustomBean")
                LogUtils.d("设置定制数据 修改后 $customBean")
                // One row is built per room, in the order of customRooms, and at most one extra
                // row is added after the loop.
                val list = arrayListOf<List<Any>>()
                var findSelected = false
                activity.customRooms!!.forEach {
                    val element = arrayListOf<Any>()
                    // The room matching the edited bean by roomId takes the bean's values, and five
                    // of them are copied back into the room.
                    if (customBean != null && it.roomId == customBean.roomId) {
                        element.add(customBean.roomId)
                        // A null name becomes an empty string, so every row keeps nine entries.
                        element.add(customBean.name ?: "")
                        element.add(customBean.clean)
                        element.add(customBean.mode)
                        element.add(customBean.wind)
                        element.add(customBean.water)
                        element.add(customBean.repeat)
                        element.add(customBean.long_size_idx)
                        element.add(customBean.wide_size_idx)
                        // The room's clean is set to 1 whatever the bean holds, and the room's
                        // name and wide_size_idx stay unchanged.
                        it.mode = customBean.mode
                        it.wind = customBean.wind
                        it.water = customBean.water
                        it.repeat = customBean.repeat
                        it.long_size_idx = customBean.long_size_idx
                        it.clean = 1
                        findSelected = true
                    } else {
                        element.add(it.roomId)
                        element.add(it.name ?: "")
                        element.add(it.clean)
                        element.add(it.mode)
                        element.add(it.wind)
                        element.add(it.water)
                        element.add(it.repeat)
                        element.add(it.long_size_idx)
                        element.add(it.wide_size_idx)
                    }
                    list.add(element)
                }
                // When no room's roomId matched, the bean is appended as its own row, so three
                // rooms give four rows.
                if (!findSelected) {
                    list.add(arrayListOf<Any>().apply {
                        add(customBean!!.roomId)
                        add(customBean!!.name ?: "")
                        add(customBean!!.clean)
                        add(customBean!!.mode)
                        add(customBean!!.wind)
                        add(customBean!!.water)
                        add(customBean!!.repeat)
                        add(customBean!!.long_size_idx)
                        add(customBean!!.wide_size_idx)
                    })
                }
                LogUtils.d("设置定制数据 $list")
                activity.controlVM.setPreference(list)
                // The adapter needs a refresh because room objects were changed in place above.
                activity.roomAdapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            LogUtils.e("设置定制数据 startActivityToCustomCleanSettings 出错了 ${e.message}")
        }
        // This runs after the try block, so the fragment is removed even when building or sending
        // the table throws. commitAllowingStateLoss lets the removal go through after the state
        // has been saved.
        fragmentManager
            .beginTransaction()
            .remove(fragment)
            .commitAllowingStateLoss()
    }
}
