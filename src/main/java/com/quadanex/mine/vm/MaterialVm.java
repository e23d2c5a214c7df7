/*
 * BaseViewModel subclass whose constructor takes the HttpClient from getInstance, creates a
 * MineApi service from it and keeps it in the final api field.
 */
package com.quadanex.mine.vm;

import api.MineApi;

import androidx.lifecycle.MutableLiveData;

import com.quadanex.common.network.http.HttpClient;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public final class MaterialVm extends BaseViewModel {
    private final MineApi api;

    public MaterialVm() {
        HttpClient instanceLazy = HttpClient.Companion.getInstance();
        this.api = instanceLazy.createService(MineApi.class);
        new MutableLiveData<>();
        new MutableLiveData<>();
    }
}
