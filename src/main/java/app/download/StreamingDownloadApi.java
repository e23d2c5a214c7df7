/*
 * Retrofit endpoint for a streamed GET of any full URL with a caller-supplied Range header and
 * no-cache header, callable as a Kotlin coroutine suspending call.
 */
package app.download;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface StreamingDownloadApi {
    @Streaming
    @GET
    @Headers("Cache-Control: no-cache,max-age:0")
    Object download(@Header("RANGE") String range,@Url String url, Continuation<? super Response<ResponseBody>> continuation);
}
