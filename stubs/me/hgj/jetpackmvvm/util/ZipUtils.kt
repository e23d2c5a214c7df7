// Stand-in for the MVVM base library me.hgj.jetpackmvvm (not served by a registry): the members the app calls.
package me.hgj.jetpackmvvm.util

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtils {
    /** Zips every file under [srcDir] into [zipPath], names relative to [srcDir]. */
    @JvmStatic
    fun zipFolder(srcDir: String, zipPath: String) {
        val root = File(srcDir)
        ZipOutputStream(File(zipPath).outputStream()).use { zip ->
            root.walkTopDown().filter { it.isFile }.forEach { file ->
                zip.putNextEntry(ZipEntry(file.relativeTo(root).path))
                file.inputStream().use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
    }
}
