/*
 * Provides one shared Retrofit and OkHttp stack for creating API service proxies. getInstance
 * returns a single HttpClient built under synchronized lazy initialization. Its Retrofit, and the
 * OkHttpClient inside it, are only built on the first createService call. The OkHttp builder is
 * wrapped by RetrofitUrlManager first, then setHttpClientBuilder adds a disk cache, the shared
 * cookie jar, three interceptors, TLS settings, timeouts and direct connections.
 */
package com.quadanex.common.network.http

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.GsonBuilder
import app.net.CacheInterceptor
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.network.CoroutineCallAdapterFactory
import me.hgj.jetpackmvvm.network.BaseNetworkApi
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ssl.SslSocketHelper
import java.io.File
import java.lang.reflect.Modifier
import java.net.Proxy
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

class HttpClient : BaseNetworkApi() {

    /**
     * This block only runs the first time retrofit is read, and getOkHttpClient is called from
     * inside it, so no OkHttpClient exists until a service is first created.
     */
    private val retrofitLazy = lazy {
        val retrofit = Retrofit.Builder()
            .baseUrl("https://cloud-api.example/")
            .client(getOkHttpClient())
        setRetrofitBuilder(retrofit).build()
    }

    private val cookieJarLazy = lazy {
        // SharedPrefsCookiePersistor stores cookies in SharedPreferences, so they survive app
        // restarts. getCookieJar returns this same instance, which is also the one the client
        // uses.
        PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(appContext))
    }

    companion object {
        private val instanceLazy: Lazy<HttpClient> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HttpClient()
        }

        fun getInstance(): HttpClient {
            return instanceLazy.value
        }
    }

    private fun getOkHttpClient(): OkHttpClient {
        val builder = RetrofitUrlManager.getInstance().with(OkHttpClient.Builder()) //重新定制一套全局的Url解析策略
        return setHttpClientBuilder(builder).build()
    }

    private val retrofit: Retrofit
        get() {
            return retrofitLazy.value
        }

    fun <T> createService(serviceClass: Class<T>): T {
        return retrofit.create(serviceClass)
    }

    fun getCookieJar(): PersistentCookieJar {
        return cookieJarLazy.value
    }

    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        builder.apply {
            cache(Cache(File(appContext.cacheDir, "iot_cache"), (10 * 1024 * 1024).toLong()))
            //这里使用自动管理Cookies
            cookieJar(getCookieJar())
            //添加拦截器
            addInterceptor(SignatureInterceptor()) //签名
            addInterceptor(CacheInterceptor())
            sslSocketFactory(
                SslSocketHelper.createClientSocketFactory()!!,
                SslSocketHelper.defaultTrustManager!!
            )
            hostnameVerifier(SslSocketHelper.hostnameVerifier!!)
            // Interceptors run in the order they were added, and SignatureInterceptor passes its
            // rebuilt request on. ResponseInterceptor therefore runs last and logs the request
            // with the signing headers already added.
            addInterceptor(ResponseInterceptor())
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            // NO_PROXY makes every connection go direct and ignores any system proxy setting.
            proxy(Proxy.NO_PROXY)
        }

        return builder
    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        val gson = GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
            .create()
        builder.apply {
            addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            addCallAdapterFactory(CoroutineCallAdapterFactory())
        }
        return builder
    }
}
