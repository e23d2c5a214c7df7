// Stand-in for the MVVM base library me.hgj.jetpackmvvm (not served by a registry): the members the app calls.
package me.hgj.jetpackmvvm.callback.livedata.event

import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData

/** An app-wide event: observers that start later do not receive a value sent before. */
class EventLiveData<T> : UnPeekLiveData<T>()
