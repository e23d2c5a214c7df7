// Stands in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which no registry here serves.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Talks to the storage service over HTTP: PUT and GET of /<key> on <bucket>.<host>, or of /<bucket>/<key> when the
 * endpoint's host is an IP address. Each request is signed by the credential provider over
 * "VERB\n\nContent-Type\nDate\n/bucket/key" and runs on a worker thread, which also calls the completed callback.
 */
public class OSSClient implements OSS {
    private static final Pattern IP_HOST = Pattern.compile("\\d{1,3}(\\.\\d{1,3}){3}|.*:.*");

    private final HttpUrl endpoint;
    private final OSSCredentialProvider credentialProvider;
    private final OkHttpClient client;
    private final ExecutorService executor;
    private final int maxErrorRetry;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
                     ClientConfiguration conf) {
        this.endpoint = HttpUrl.get(endpoint);
        this.credentialProvider = credentialProvider;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(conf.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(conf.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(conf.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .build();
        ThreadPoolExecutor pool = new ThreadPoolExecutor(conf.getMaxConcurrentRequest(), conf.getMaxConcurrentRequest(),
                30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
            Thread t = new Thread(r, "oss-android-asynctask");
            t.setDaemon(true);
            return t;
        });
        pool.allowCoreThreadTimeOut(true);
        this.executor = pool;
        this.maxErrorRetry = conf.getMaxErrorRetry();
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(PutObjectRequest request,
            OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        return new OSSAsyncTask<>(executor.submit(() -> {
            File file = new File(request.getUploadFilePath());
            String contentType = URLConnection.guessContentTypeFromName(file.getName());
            if (contentType == null) contentType = "application/octet-stream";
            Response response;
            try {
                if (!file.isFile()) throw new IOException("File not found: " + file);
                response = execute("PUT", request.getBucketName(), request.getObjectKey(), contentType,
                        new FileBody(file, contentType, request, request.getProgressCallback()));
            } catch (IOException e) {
                return fail(request, completedCallback, e);
            }
            try (Response r = response) {
                if (!r.isSuccessful()) return fail(request, completedCallback, serviceException(r));
                PutObjectResult result = new PutObjectResult();
                result.setStatusCode(r.code());
                // Only the status code and ETag are filled in; the SDK's result also carries the
                // request id and response headers.
                result.setETag(r.header("ETag"));
                completedCallback.onSuccess(request, result);
                return result;
            }
        }));
    }

    @Override
    public OSSAsyncTask<GetObjectResult> asyncGetObject(GetObjectRequest request,
            OSSCompletedCallback<GetObjectRequest, GetObjectResult> completedCallback) {
        return new OSSAsyncTask<>(executor.submit(() -> {
            GetObjectResult result = new GetObjectResult();
            try (Response r = execute("GET", request.getBucketName(), request.getObjectKey(), "", null)) {
                if (!r.isSuccessful()) return fail(request, completedCallback, serviceException(r));
                long total = r.body().contentLength();
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                try (InputStream in = r.body().byteStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        content.write(buffer, 0, n);
                        if (request.getProgressListener() != null) {
                            request.getProgressListener().onProgress(request, content.size(), total);
                        }
                    }
                }
                result.setStatusCode(r.code());
                result.setContentLength(content.size());
                // The whole body is read into memory before onSuccess, whereas the SDK hands over
                // the open network stream for the caller to read.
                result.setObjectContent(new ByteArrayInputStream(content.toByteArray()));
            } catch (IOException e) {
                return fail(request, completedCallback, e);
            }
            completedCallback.onSuccess(request, result);
            return result;
        }));
    }

    /** Sends one signed request, trying again after an I/O error up to maxErrorRetry times. */
    private Response execute(String method, String bucket, String key, String contentType, RequestBody body)
            throws IOException {
        HttpUrl.Builder url = endpoint.newBuilder();
        if (IP_HOST.matcher(endpoint.host()).matches()) {
            url.addPathSegment(bucket);
        } else {
            url.host(bucket + "." + endpoint.host());
        }
        url.addPathSegments(key);
        for (int attempt = 0; ; attempt++) {
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            String date = format.format(new Date());
            String content = method + "\n\n" + contentType + "\n" + date + "\n/" + bucket + "/" + key;
            // Only OSSCustomSignerCredentialProvider works here, since any other provider fails
            // this cast; the SDK also signs with plain-key and STS-token providers.
            String authorization = ((OSSCustomSignerCredentialProvider) credentialProvider).signContent(content);
            Request.Builder request = new Request.Builder().url(url.build()).method(method, body)
                    .header("Date", date).header("Authorization", authorization);
            if (!contentType.isEmpty()) request.header("Content-Type", contentType);
            try {
                return client.newCall(request.build()).execute();
            } catch (IOException e) {
                if (attempt >= maxErrorRetry) throw e;
                OSSLog.logDebug("[execute] - retry " + (attempt + 1) + ": " + e, false);
            }
        }
    }

    private static <R extends OSSRequest, T> T fail(R request, OSSCompletedCallback<R, ?> callback, IOException e) {
        callback.onFailure(request, new ClientException(e.getMessage(), e), null);
        return null;
    }

    private static <R extends OSSRequest, T> T fail(R request, OSSCompletedCallback<R, ?> callback, ServiceException e) {
        callback.onFailure(request, null, e);
        return null;
    }

    /** Reads the service's XML error body: <Error><Code/><Message/><RequestId/><HostId/></Error>. */
    private static ServiceException serviceException(Response response) throws IOException {
        String raw = response.body().string();
        // Unlike the SDK's ServiceException, the one built here holds no HTTP status code.
        return new ServiceException(xmlValue(raw, "Message"), xmlValue(raw, "Code"), xmlValue(raw, "RequestId"),
                xmlValue(raw, "HostId"), raw);
    }

    private static String xmlValue(String xml, String tag) {
        Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    /** The file's bytes, reported to the progress callback as they are written. */
    private static final class FileBody extends RequestBody {
        private final File file;
        private final MediaType contentType;
        private final PutObjectRequest request;
        private final OSSProgressCallback<PutObjectRequest> progress;

        FileBody(File file, String contentType, PutObjectRequest request,
                 OSSProgressCallback<PutObjectRequest> progress) {
            this.file = file;
            this.contentType = MediaType.get(contentType);
            this.request = request;
            this.progress = progress;
        }

        @Override
        public MediaType contentType() {
            return contentType;
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                long written = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    sink.write(buffer, 0, n);
                    written += n;
                    if (progress != null) progress.onProgress(request, written, file.length());
                }
            }
        }
    }
}
