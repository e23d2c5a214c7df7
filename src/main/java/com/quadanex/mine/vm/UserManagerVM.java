/*
 * User management view model extending FileManagerVM; its constructor takes the HttpClient from
 * getInstance, builds a MineApi service from it and stores it in the final api field before the
 * instance is used.
 */
package com.quadanex.mine.vm;

import api.MineApi;

import androidx.lifecycle.MutableLiveData;

import com.quadanex.common.app.model.FileManagerVM;
import com.quadanex.common.network.http.HttpClient;

public final class UserManagerVM extends FileManagerVM {
    private final MineApi api;

    public UserManagerVM() {
        HttpClient instanceLazy = HttpClient.Companion.getInstance();
        this.api = instanceLazy.createService(MineApi.class);
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }
}
