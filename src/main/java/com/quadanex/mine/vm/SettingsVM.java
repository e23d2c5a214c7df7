/*
 * BaseViewModel subclass for settings whose constructor obtains the HttpClient through
 * getInstanceLazy, creates a MineApi service from it and stores it in the final api field.
 */
package com.quadanex.mine.vm;

import api.MineApi;

import androidx.lifecycle.MutableLiveData;

import com.quadanex.common.network.http.HttpClient;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public final class SettingsVM extends BaseViewModel {
    private final MineApi api;

    public SettingsVM() {
        HttpClient instanceLazy = HttpClient.Companion.getInstanceLazy();
        this.api = instanceLazy.createService(MineApi.class);
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }
}
