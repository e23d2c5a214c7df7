/*
 * Fetches the product list for the app's supported language through an HTTP API service and
 * exposes the resulting ResultState through LiveData obtained from getProducts.
 */
package com.quadanex.device.vm

import androidx.lifecycle.MutableLiveData
import api.ApiService
import com.quadanex.common.bean.ProductInfo
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.LocaleHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class ConfigNetWorkVM : BaseViewModel() {

    /**
     * One service instance, built when the view model is constructed, serves every getAllProduct
     * call.
     */
    private val productApi = HttpClient.getInstance().createService(ApiService::class.java)

    private val configState = MutableLiveData<Any>()

    private val products =
        MutableLiveData<ResultState<List<ProductInfo>>>()

    fun getProducts() = products

    fun getAllProduct() {
        request({
            productApi.getProductList(LocaleHelper.getSupportedLanguage())
        }, products)
    }
}
