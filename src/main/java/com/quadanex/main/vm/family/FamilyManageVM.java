/*
 * A BaseViewModel subclass holding one final ApiService, created through
 * HttpClient.Companion.getInstance() in the constructor, which also creates three MutableLiveData
 * objects; no other methods are defined.
 */
package com.quadanex.main.vm.family;

import androidx.lifecycle.MutableLiveData;

import com.quadanex.common.network.http.HttpClient;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import api.ApiService;

public final class FamilyManageVM extends BaseViewModel {

    private final ApiService apiService;

    public FamilyManageVM() {
        this.apiService = HttpClient.Companion.getInstance().createService(ApiService.class);
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }
}
