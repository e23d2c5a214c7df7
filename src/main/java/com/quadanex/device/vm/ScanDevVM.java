/*
 * View model holding two API service objects, an ApiService and an AppApiService, each created
 * through HttpClient's shared companion instance when the view model is constructed; it has no
 * other methods.
 */
package com.quadanex.device.vm;

import androidx.lifecycle.MutableLiveData;

import com.quadanex.common.app.model.AppApiService;
import com.quadanex.common.network.http.HttpClient;

import api.ApiService;

import java.util.ArrayList;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public final class ScanDevVM extends BaseViewModel {

    private final ApiService scanApi = HttpClient.Companion.getInstance().createService(ApiService.class);
    private final AppApiService modelApi = HttpClient.Companion.getInstance().createService(AppApiService.class);

    public ScanDevVM() {
        new ArrayList<>();
        new ArrayList<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }
}
