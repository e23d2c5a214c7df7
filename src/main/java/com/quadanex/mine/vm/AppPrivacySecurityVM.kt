/*
 * Loads the app's privacy entries and signs a user off, each through a service built from the
 * shared HttpClient. Each public action hands its API call to request, which reports the outcome
 * as a ResultState into a private LiveData that the screen reads through the matching getter. The
 * two flows share no state beyond the ViewModel itself.
 */
package com.quadanex.mine.vm

import androidx.lifecycle.MutableLiveData
import com.quadanex.common.app.model.AppApiService
import com.quadanex.common.bean.AppPrivacyResp
import com.quadanex.common.network.http.HttpClient
import api.MineApi as UserApi
import me.hgj.jetpackmvvm.state.ResultState
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class AppPrivacySecurityVM : BaseViewModel() {

    init {
        MutableLiveData<Any>()
    }

    private val privacyApi: AppApiService = HttpClient.getInstance().createService(AppApiService::class.java)
    private val userApi: UserApi = HttpClient.getInstance().createService(UserApi::class.java)
    /**
     * Holds the latest ResultState from getAppPrivacyList, so each new call replaces what
     * observers last saw.
     */
    private val _appPrivacyList: MutableLiveData<ResultState<List<AppPrivacyResp>>> = MutableLiveData()
    private val _signOffResult: MutableLiveData<ResultState<Any>> = MutableLiveData()
    
    fun getAppPrivacyList(){
        request({ privacyApi.getPrivacy(1) }, _appPrivacyList, true)
    }
    
    fun getAppPrivacyListResult(): MutableLiveData<ResultState<List<AppPrivacyResp>>> {
        return _appPrivacyList
    }

    fun getSignOffResult(): MutableLiveData<ResultState<Any>> {
        return _signOffResult
    }

    fun signOff(userId: String) {
        request({ userApi.signOff(userId) }, _signOffResult, true)
    }
}
