// Stand-in for the MVVM base library me.hgj.jetpackmvvm (not served by a registry): the members the app calls.
package me.hgj.jetpackmvvm.ext.download

/** A download's state as a page observes it. */
sealed class DownloadResultState {

    class Pending : DownloadResultState()

    class Progress(val soFarBytes: Long, val totalBytes: Long, val progress: Int) : DownloadResultState()

    class Success(val filePath: String, val totalSize: Long) : DownloadResultState()

    class Error(val errorMsg: String?) : DownloadResultState()
}
