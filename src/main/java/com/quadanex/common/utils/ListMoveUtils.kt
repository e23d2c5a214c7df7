/*
 * Moves one list element to a new index by shifting the ones between, like a remove then an
 * insert: moving index 0 to 2 in [A, B, C, D] gives [B, C, A, D]. Equal indices change nothing,
 * and a null list throws IllegalStateException.
 */
package com.quadanex.common.utils

import com.mivevo.bean.CustomBean

object ListMoveUtils {
    /**
     * 集合中的元素移动位置
     */
    fun  moveItem(list: ArrayList<CustomBean>?, oldPosition: Int, toIndex: Int) {
        if (list != null) {
            val item = list[oldPosition]
            if (oldPosition < toIndex) {
                for (i in oldPosition until toIndex) {
                    list[i] = list[i + 1]
                }
                list[toIndex] = item
            }
            if (oldPosition > toIndex) {
                for (i in oldPosition downTo toIndex + 1) {
                    list[i] = list[i - 1]
                }
                list[toIndex] = item
            }
        } else {
            error("The list can not be empty...")
        }

    }

}
