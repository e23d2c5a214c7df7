// Stand-in for the MVVM base library me.hgj.jetpackmvvm (not served by a registry): the members the app calls.
package me.hgj.jetpackmvvm.ext.download

/** What DownLoadManager reports while it downloads a file. */
interface OnDownLoadListener {
    fun onDownLoadPrepare(key: String)

    fun onDownLoadError(key: String, throwable: Throwable)

    fun onDownLoadSuccess(key: String, path: String, size: Long)

    fun onUpdate(key: String, progress: Int, read: Long, count: Long, done: Boolean)
}
