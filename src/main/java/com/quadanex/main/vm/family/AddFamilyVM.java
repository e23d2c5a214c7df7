package com.quadanex.main.vm.family;

import androidx.lifecycle.MutableLiveData;

import com.quadanex.common.network.http.HttpClient;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import api.ApiService;

/**
 * Keeps one ApiService, which the constructor builds from HttpClient.Companion.getInstance()
 * for each instance.
 */
public final class AddFamilyVM extends BaseViewModel {

    private final ApiService apiService;

    public AddFamilyVM() {
        this.apiService = HttpClient.Companion.getInstance().createService(ApiService.class);
        new MutableLiveData<>();
    }
}
