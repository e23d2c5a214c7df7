/*
 * Intercepts each OkHttp call, and when NetworkUtil reports no network for the app context,
 * rebuilds the request with FORCE_CACHE so OkHttp answers from its cache and not the network. The
 * request then goes on through chain.proceed, and its response is what the caller gets.
 */
package app.net

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.network.NetworkUtil
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CacheInterceptor (private val maxAgeDays: Int = 7) : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                var request: Request = chain.request()
                if(!NetworkUtil.isNetworkAvailable(appContext)){
                    request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build()
            }

            val response: Response = chain.proceed(request)
            // the rebuilt responses are not used; the original response is returned
            if(!NetworkUtil.isNetworkAvailable(appContext)){
                // 60*60 gives 3600 seconds, one hour.
                val Age=60*60
                response.newBuilder().removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age="+Age)
                    .build()
            }else {
                // With the default maxAgeDays of 7 this is 7*24*60*60 = 604800 seconds.
                val Age=maxAgeDays*24*60*60
                response.newBuilder().removeHeader("Pragma")
                    .header("Cache-Control", "public, only-if-cached, max-stale="+Age)
                    .build()
            }
            return response
        }
}
