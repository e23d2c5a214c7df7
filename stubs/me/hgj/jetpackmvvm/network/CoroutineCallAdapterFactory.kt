// Stand-in for the MVVM base library me.hgj.jetpackmvvm (not served by a registry): the members the app calls.
package me.hgj.jetpackmvvm.network

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Lets a service method return Deferred<T>; suspend methods need no adapter. */
class CoroutineCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // A raw Deferred gives null here, but the library's adapter throws IllegalStateException
        // instead.
        if (getRawType(returnType) != Deferred::class.java || returnType !is ParameterizedType) return null
        // Deferred<Response<Foo>> is not unwrapped here, unlike the library, which completes it
        // with the whole Response.
        val bodyType = getParameterUpperBound(0, returnType)
        return object : CallAdapter<Any, Deferred<Any>> {
            override fun responseType() = bodyType
            override fun adapt(call: Call<Any>): Deferred<Any> {
                val deferred = CompletableDeferred<Any>()
                deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
                call.enqueue(object : Callback<Any> {
                    override fun onFailure(call: Call<Any>, t: Throwable) {
                        deferred.completeExceptionally(t)
                    }

                    override fun onResponse(call: Call<Any>, response: Response<Any>) {
                        val body = response.body()
                        if (response.isSuccessful && body != null) deferred.complete(body)
                        else deferred.completeExceptionally(HttpException(response))
                    }
                })
                return deferred
            }
        }
    }
}
