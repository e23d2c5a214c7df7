package app.net

import me.hgj.jetpackmvvm.base.KtxKt
import me.hgj.jetpackmvvm.network.d_2
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CacheInterceptor (private val maxAgeDays: Int = 7) : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                var request: Request = chain.request()
                // When this check is false, the request is rebuilt with okhttp3.d_2.n before it
                // proceeds; otherwise it goes out unchanged.
                if(!d_2.c(KtxKt.a())){
                    request = request.newBuilder()
                    .c(okhttp3.d_2.n)
                    .build()
            }

            val response: Response = chain.proceed(request)
            // the rebuilt responses are not used; the original response is returned
            if(!d_2.c(KtxKt.a())){
                // 60*60 = 3600 seconds, one hour.
                val Age=60*60
                response.newBuilder().r("Pragma")
                    .j("Cache-Control", "public, max-age="+Age)
                    .c()
            }else {
                // With the default of 7 days this is 7*24*60*60 = 604800 seconds; the Int product
                // overflows above 24855 days.
                val Age=maxAgeDays*24*60*60
                response.newBuilder().r("Pragma")
                    .j("Cache-Control", "public, only-if-cached, max-stale="+Age)
                    .c()
            }
            return response
        }
}
