package cache

import android.content.Context
import com.quadanex.common.utils.FileUtils
import java.io.File

/**
 * 缓存管理: the app's internal and external cache folders.
 */
object CacheManager {

    /** The size of both cache folders, formatted by FileUtils.formatSize ("0B" when empty). */
    fun getTotalCacheSize(context: Context): String =
        FileUtils.formatSize(sizeOf(context.cacheDir) + sizeOf(context.externalCacheDir))

    /** Deletes what both cache folders hold; the folders themselves stay. */
    fun clearAllCache(context: Context) {
        context.cacheDir?.listFiles()?.forEach { it.deleteRecursively() }
        context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun sizeOf(dir: File?): Long =
        dir?.walkBottomUp()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L
}
