// Stand-in for the MVVM base library me.hgj.jetpackmvvm (not served by a registry): the members the app calls.
package me.hgj.jetpackmvvm.ext.download

import me.hgj.jetpackmvvm.base.appContext

object FileTool {

    /** The app's folder for downloaded files. */
    fun getBasePath(): String {
        val dir = appContext.getExternalFilesDir(null) ?: appContext.filesDir
        return dir.absolutePath
    }

    fun bytes2kb(bytes: Long): String {
        return if (bytes >= 1024 * 1024) String.format("%.2fMB", bytes / 1024f / 1024f)
        else String.format("%.2fKB", bytes / 1024f)
    }
}
