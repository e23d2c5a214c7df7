package com.quadanex.res.bean

/**
 * One volume step of the volume dialog: the volume in percent and whether its row is checked.
 */
class VolumeBean {
    var sound: Int = 0
    var checked: Boolean = false

    override fun toString(): String {
        return sound.toString()
    }
}
