package com.quadanex.main.vm.member;

import androidx.lifecycle.MutableLiveData;

import com.quadanex.common.network.http.HttpClient;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import api.ApiService;

/**
 * Keeps one ApiService, which the constructor builds from HttpClient.Companion.getInstance()
 * for each instance.
 */
public final class ShareFamilyVM extends BaseViewModel {

    private final ApiService apiService;

    public ShareFamilyVM() {
        this.apiService = HttpClient.Companion.getInstance().createService(ApiService.class);
        new MutableLiveData<>();
    }
}
