// Stand-in for the MVVM base library me.hgj.jetpackmvvm (not served by a registry): the members the app calls.
package me.hgj.jetpackmvvm.callback.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicInteger

/** LiveData that does not replay a value set before an observer was added. */
open class UnPeekLiveData<T> : MutableLiveData<T>() {

    private val version = AtomicInteger(-1)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val start = version.get()
        super.observe(owner) { if (version.get() > start) observer.onChanged(it) }
    }

    override fun setValue(value: T?) {
        version.incrementAndGet()
        super.setValue(value)
    }
}
