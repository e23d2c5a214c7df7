/*
 * A BaseViewModel subclass holding one final ApiService, created through
 * HttpClient.Companion.getInstance() in its constructor along with four MutableLiveData objects;
 * it adds no methods beyond those BaseViewModel provides.
 */
package com.quadanex.main.vm.room;

import androidx.lifecycle.MutableLiveData;

import com.quadanex.common.network.http.HttpClient;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import api.ApiService;

public final class RoomManageVM extends BaseViewModel {

    private final ApiService apiService;

    public RoomManageVM() {
        this.apiService = HttpClient.Companion.getInstance().createService(ApiService.class);
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }
}
