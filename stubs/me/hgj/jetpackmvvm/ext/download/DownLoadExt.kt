// Stand-in for the MVVM base library me.hgj.jetpackmvvm (not served by a registry): the members the app calls.
package me.hgj.jetpackmvvm.ext.download

import androidx.lifecycle.MutableLiveData

/** A listener that posts each download step to [downloadResultState]. */
fun downLoadExt(downloadResultState: MutableLiveData<DownloadResultState>): OnDownLoadListener {
    return object : OnDownLoadListener {
        override fun onDownLoadPrepare(key: String) {
            downloadResultState.postValue(DownloadResultState.Pending())
        }

        override fun onDownLoadError(key: String, throwable: Throwable) {
            downloadResultState.postValue(DownloadResultState.Error(throwable.message ?: "download failed"))
        }

        override fun onDownLoadSuccess(key: String, path: String, size: Long) {
            downloadResultState.postValue(DownloadResultState.Success(path, size))
        }

        override fun onUpdate(key: String, progress: Int, read: Long, count: Long, done: Boolean) {
            downloadResultState.postValue(DownloadResultState.Progress(read, count, progress))
        }
    }
}
