/*
 * BaseViewModel subclass whose constructor takes the HttpClient from getInstance and creates a
 * MineApi service, held in the final api field for the instance's lifetime.
 */
package com.quadanex.mine.vm;

import api.MineApi;

import com.quadanex.common.network.http.HttpClient;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;

public final class TestVM extends BaseViewModel {
    private final MineApi api;

    public TestVM() {
        HttpClient instanceLazy = HttpClient.Companion.getInstance();
        this.api = instanceLazy.createService(MineApi.class);
        new BooleanObservableField(false);
    }
}
