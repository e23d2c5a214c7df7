/*
 * A BaseViewModel subclass that gets an ApiService through HttpClient.Companion.getInstance() when
 * it is constructed and holds it in a final field. The constructor also creates seven
 * MutableLiveData objects and one UnPeekLiveData object.
 */
package com.quadanex.main.vm.device;

import androidx.lifecycle.MutableLiveData;

import com.quadanex.common.network.http.HttpClient;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData;

import api.ApiService;

public final class DeviceVM extends BaseViewModel {

    private final ApiService apiService;

    public DeviceVM() {
        this.apiService = HttpClient.Companion.getInstance().createService(ApiService.class);
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new UnPeekLiveData<>();
    }
}
