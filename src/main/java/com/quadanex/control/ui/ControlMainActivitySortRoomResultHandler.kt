/*
 * Replaces the activity's rooms with the sorted list from the room ordering result and refreshes
 * the room adapter. It then removes the ghost fragment that carried the result.
 */
package com.quadanex.control.ui

import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.quadanex.common.utils.LogUtils
import com.mivevo.bean.CustomBean
import me.hgj.jetpackmvvm.util.GhostFragment

class ControlMainActivitySortRoomResultHandler(
    private val fragmentManager: FragmentManager,
    private val fragment: GhostFragment,
    private val activity: ControlMainActivity,
) : Function1<Intent?, Unit> {

    override fun invoke(data: Intent?) {
        // Without a CustomList extra, the rooms stay as they were, but the fragment is still
        // removed.
        if (data?.hasExtra("CustomList") == true) {
            val customList =
                data?.getSerializableExtra("CustomList") as java.util.ArrayList<CustomBean>
            LogUtils.d("排序后的房间信息 $customList")
            activity.customRooms = customList
            activity.roomAdapter.setList(activity.customRooms)
            activity.roomAdapter.notifyDataSetChanged()
        }
        fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }
}
