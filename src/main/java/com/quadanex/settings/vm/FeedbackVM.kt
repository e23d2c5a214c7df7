/*
 * Holds the state of the feedback form and submits it. The LiveData fields and the observable
 * feedbackInput carry what the form shows and what the user enters. uploadFeedBack sends a
 * FeedbackRes through SmartHomeApi.reportFeedback and posts the outcome to feedbackResult.
 */
package com.quadanex.settings.vm

import androidx.lifecycle.MutableLiveData
import app.api.SmartHomeApi
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.databean.FeedbackRes
import com.quadanex.common.network.http.HttpClient
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 意见反馈ViewModel
 */
class FeedbackVM : FileManagerVM() {

    val feedbackResult = MutableLiveData<ResultState<String>>()

    val email = MutableLiveData<String>()

    //选择问题类型index
    val selectQuestionIdx: MutableLiveData<Int> = MutableLiveData()
    val androidVer: MutableLiveData<String> = MutableLiveData()
    val appVer: MutableLiveData<String> = MutableLiveData()
    val deviceName: MutableLiveData<String?> = MutableLiveData()
    val personalInformation: MutableLiveData<String?> = MutableLiveData()

    val feedbackInput = StringObservableField()

    private val apiService4 = HttpClient.getInstance().createService(SmartHomeApi::class.java)

    /**
     * The caller builds the FeedbackRes itself; this method reads none of the form fields.
     */
    fun uploadFeedBack(feedback: FeedbackRes) {
        request(
            {
                apiService4.reportFeedback(feedback)
            },feedbackResult, true)
    }

}
