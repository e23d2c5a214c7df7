/*
 * Moves files between the app and cloud storage: it uploads app log files and downloads map, plan,
 * record and temp-map objects. When IotBase.zone is "CHN" it uses the Alibaba OSS SDK, and for any
 * other zone it uses plain OkHttp calls against S3 or CDN URLs. Access details arrive as a
 * GetOSSAccessUrlResp, which getCloudStorageAccessUrl fetches and which is cached in IotBase per
 * type; downloadByType and getCloudStorageAccessUrl hand off to each other until a fresh entry
 * exists. Most downloads decrypt with a ByteCipher key built from the current robot's serial,
 * product id and MAC, then post the bytes to fileBytesLiveData. A successful upload reports its
 * URL, encrypted, through reportRuntimeLog.
 */
package com.quadanex.common.app.model

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.quadanex.common.bean.GetOSSAccessUrlReq
import com.quadanex.common.bean.GetOSSAccessUrlResp
import com.quadanex.common.bean.databean.UploadAppLog
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.ByteCipher
import com.quadanex.common.app.model.upLoadAppLogFile as upLoadAppLogFileExt
import com.quadanex.common.utils.FileUtils
import com.quadanex.common.utils.LogUtils
import com.quadanex.common.utils.OssClientFactory
import com.quadanex.common.utils.ServerConfig
import com.quadanex.common.utils.UserInfoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.quadanex.common.utils.LogUtils as Logger
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.ext.util.getAppVersion
import me.hgj.jetpackmvvm.state.ResultState
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Results leave this class only through its LiveData fields; network callbacks set them with
 * postValue, because OkHttp and OSS callbacks run on background threads.
 */
open class FileManagerVM : BaseViewModel() {
    /**
     * One service proxy per view model, taken from the shared HttpClient instance.
     */
    val apiService: AppApiService = HttpClient.getInstance().createService(AppApiService::class.java)
    val ossAccessUrlLiveData: MutableLiveData<ResultState<GetOSSAccessUrlResp>> =
        MutableLiveData()
    val urlLiveData = MutableLiveData<String>()
    /**
     * Receives the reportRuntimeLog result through request(), and also the errors from
     * upLoadAppLogFile wrapped by ResultState.onAppError.
     */
    val uploadResultLiveData =MutableLiveData<ResultState<String>>()
    val uploadSuccessLiveData =MutableLiveData<Boolean>()
    /**
     * Download results. Some failure paths post null here (the launch-based AWS downloads,
     * downloadFromOssByUrl and a failed access-URL request); downloadFromOssByKey and
     * downloadFromOssRaw post nothing on failure.
     */
    val fileBytesLiveData =  MutableLiveData<ByteArray?>()

    /**
     * Gets decrypted text instead of bytes for the single temp-map object key that the OSS
     * download callbacks test for.
     */
    val decodedStringLiveData =  MutableLiveData<String>()

    /**
     * Reading this before upLoadAppLogFileExt assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var zipPath : String

    /**
     * Sends a multipart form POST to url: each userParams entry becomes a text field added before
     * the file part, and on success uploadAppRunLog reports a URL built from resp.
     */
    fun uploadFileToOss(url: String, filePath: String, userParams: HashMap<String, String>?, resp: GetOSSAccessUrlResp) {
        val file = File(filePath)
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
        userParams?.let {
            for (mutableEntry in it.entries) {
                builder.addFormDataPart(mutableEntry.key, mutableEntry.value)
            }
        }
        // If no file exists at filePath, the form is still posted, only without a file part.
        if (file.exists()) {
            val mediaType =
                "multipart/form-data".toMediaTypeOrNull()

            builder.addFormDataPart(
                "file", file.name, RequestBody.create(
                    mediaType, file
                )
            )
        }
        val requestBody = builder.build()
        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .header("Accept", "application/json")
            .build()

        // A new client is built for each upload; the 30-minute read and write limits let a large
        // file finish on a slow link, while connecting must still succeed within 30 seconds.
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.MINUTES) //设置读取超时时间
            .writeTimeout(30, TimeUnit.MINUTES) //设置写的超时时间
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
            .build()

        val call = client.newCall(request)
        call.enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                uploadSuccessLiveData.postValue(true)
            }

            // Only a 2xx response triggers the report, so a rejected upload is never reported; the
            // response is closed on both paths to release the connection.
            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                if (response.isSuccessful) {
                    val url = "https://${resp.bucket}.${resp.host}/${resp.dir}"
                    uploadAppRunLog(url)
                }
                response.close()
            }
        })
    }

    /**
     * Runs the log-upload extension in requestNoCheck with a loading dialog. The success handler
     * is empty because the extension reports on its own, and any thrown error is posted to
     * uploadResultLiveData.
     */
    fun upLoadAppLogFile(){
        Logger.debug("upLoadAppLog: 111 ")
        requestNoCheck(
            block = {
                // zips the logs, uploads them and reports the uploaded object's URL; it sets zipPath
                upLoadAppLogFileExt()

            },
            { },
            { uploadResultLiveData.postValue(ResultState.onAppError(it)) },
            isShowDialog = true
        )
    }

    /**
     * Reports a log upload to the server. The object URL is encrypted with ByteCipher first, and a
     * null url leaves that field null; the user id falls back to "" when no user is stored.
     */
    fun uploadAppRunLog(url: String?) {
        // Example: Build.MODEL "Pixel 7" gives "Android_Pixel 7".
        val phoneModel = "Android_" + Build.MODEL
        val name = UserInfoManager.getUserInfo()?.username
        val encodedUrl = url?.let { ByteCipher.encrypt(it) }
        request({
            apiService.reportRuntimeLog(
                UploadAppLog(
                    getAppVersion(appContext), null, null, null, phoneModel, null,
                    Build.VERSION.RELEASE, IotBase.tenantId, null, System.currentTimeMillis(), "2",
                    encodedUrl, UserInfoManager.getUserInfo()?.userId ?: "", name
                )
            )
        }, uploadResultLiveData)
    }

    /**
     * Only the exact zone "CHN" goes to OSS, using resp.dir as the object key; any other zone,
     * null or empty included, goes to the AWS PUT path.
     */
    fun uploadToCloudStorage( resp: GetOSSAccessUrlResp, key: String, path:String?) {
        LogUtils.log("上传云存储 uploadToCloudStorage  ${IotBase.zone}")
        //国内区域上传到OSS，其他区域上传到AWS
        if(IotBase.zone == "CHN" ) {
            uploadToOssChina( resp, resp.dir, path)
        }else{
            uploadToAws(resp, path)
        }
    }

    /**
     * Alternative to the SDK upload that uses an OSS form post with the signed policy fields from
     * resp. path!! throws NullPointerException when path is null.
     */
    fun uploadLogFileToOss(resp: GetOSSAccessUrlResp, path:String?) {
        Logger.info("upLoadAppLog   开始上传  uploadFileToOSS  $resp")
        val userParams= HashMap<String,String>();
        userParams["key"] = resp.dir
        userParams["policy"] = resp.policy
        userParams["OSSAccessKeyId"] = resp.accessid
        userParams["signature"] = resp.signature
        val preUrl="${ServerConfig.HTTPS_PREFIX}${resp.bucket}.${resp.host}"
        uploadFileToOss(preUrl,path!!,userParams,resp)

    }

    /**
     * The client is built from the temporary credentials in resp. The put runs asynchronously, and
     * its completion is handled by OssUploadCallback, which gets this view model so it can post
     * results.
     */
    fun uploadToOssChina(resp: GetOSSAccessUrlResp, key: String, path:String?) {
        val ossClient = OssClientFactory.createOssClient(resp)
        val put = PutObjectRequest(resp.bucket, key, path)
        put.progressCallback = OSSProgressCallback<PutObjectRequest>  { request, currentSize, totalSize ->
            logUploadProgress(
                request,
                currentSize,
                totalSize
            )
        }

        val task = ossClient.asyncPutObject(put,
            OssUploadCallback(resp, this))
    }

    fun uploadToAws( resp: GetOSSAccessUrlResp, path:String?) {
        val p: Pattern = Pattern.compile("upload.storage.example")
        val m: Matcher = p.matcher(resp.url)
        val awsNewUrl: String = m.replaceAll(resp.cdnDomain)

        Logger.info("uploadToAWS  resp.cdnDomain ${resp.cdnDomain}")

        //这里就是获取aws桶中new一个新文件对象然后，将本地文件写进去，并上传
        val file = File(path)
        // A null media type means the body adds no Content-Type header.
        val requestBody = RequestBody.create(null, file)

        //对okhttp做相应的设置
        val client = OkHttpClient.Builder()
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))
            .build()

        //创建Request
        val request: Request = Request.Builder().url(awsNewUrl).put(requestBody).build()
        // newBuilder keeps the client's other settings and its connection pool but lowers the read
        // timeout to 20 seconds.
        client.newBuilder()
            .readTimeout(20000, TimeUnit.MILLISECONDS)
            .build()
            .newCall(request)
            .enqueue(object : okhttp3.Callback {
                override fun onFailure(call: okhttp3.Call, e: IOException) {

                    Logger.error("upLoadAppLog   开始上传 ${e.message}")

                    e.printStackTrace()
                    // The loading dialog is dismissed on both failure and response, so it never
                    // stays open after the call ends.
                    loadingChange.dismissDialog.postValue(true)
                }
                override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {

                    // string() reads the body in full and closes it, and the body is logged before
                    // the status check, so error bodies are logged as well. body!! throws if the
                    // response has no body.
                    val responseBody = response.body!!
                    Logger.info(
                        "upLoadAppLog    上传成功 ${
                            responseBody.string()
                        }"
                    )
                    // The CDN URL is reported, and uploadAppRunLog encrypts it.
                    if (response.isSuccessful) uploadAppRunLog(awsNewUrl)
                    loadingChange.dismissDialog.postValue(true)

                }
            })
    }


    /**
     * For CHN, a record goes to downloadFromOssRaw, which posts the bytes undecrypted, and
     * anything else goes to downloadFromOssByKey, which decrypts them. Outside CHN, a record goes
     * to downloadFromAWS330G with the key and no decryption, and anything else goes to
     * downloadFromAWS, which builds its URL from resp.url rather than from key.
     */
    fun downLoadFromCloudStorage(resp: GetOSSAccessUrlResp, key: String, isRecord:Boolean =false) {
        Logger.info("downLoadFromCloudStorage zone ：${IotBase.zone}")
        if(IotBase.zone == "CHN" ) {
            if(isRecord){
                downloadFromOssRaw(resp, key)
            }else{
                downloadFromOssByKey(resp, key)
            }

        }else{
            if(isRecord){
                downloadFromAWS330G(resp, key)
            }else{
                downloadFromAWS(resp, key)
            }
            //下载对应的key对应的文件
        }
    }

    /**
     * Same as downLoadFromCloudStorage, except that a non-CHN record is fetched from resp.dir
     * through downloadFromAWS330GRecord, which does not use key.
     */
    fun downloadFromCloudStorageSingle(resp: GetOSSAccessUrlResp, key: String, isRecord:Boolean) {
        Logger.info("downLoadFromCloudStorage zone ：${IotBase.zone}")
        if(IotBase.zone == "CHN" ) {
            if(isRecord){
                downloadFromOssRaw(resp, key)
            }else{
                downloadFromOssByKey(resp, key)
            }

        }else{
            if(isRecord){
                downloadFromAWS330GRecord(resp)
            }else{
                downloadFromAWS(resp, key)
            }
            //下载对应的key对应的文件
        }
    }

    /**
     * Builds the URL from bucket, host and dir, and a non-empty cdnDomain takes precedence.
     * Example: bucket "b", host "us-east-1", dir "m/1" gives prefix +
     * "b.s3.us-east-1.amazonaws.com/m/1"; with cdnDomain "cdn.x" it gives prefix + "cdn.x/m/1".
     */
    fun downloadFromAWS(getAccessUrl: GetOSSAccessUrlResp){

        Logger.info("downloadFromAWS url：${getAccessUrl.dir} ")
        var afterUrl = "${ServerConfig.HTTPS_PREFIX}${getAccessUrl.bucket}.s3.${getAccessUrl.host}.amazonaws.com/${getAccessUrl.dir}"
        if(getAccessUrl.cdnDomain.length > 0){
            afterUrl = "${ServerConfig.HTTPS_PREFIX}${getAccessUrl.cdnDomain}/${getAccessUrl.dir}"
        }
        Logger.info("downloadFromAWS afterUrl： $afterUrl")

        // downloadBytes throws on a non-2xx status, so the error handler posts null; otherwise the
        // bytes are decrypted with the current robot's key.
        launch({
            val byteArray = downloadBytes(afterUrl)
            val key = ByteCipher.buildKey(IotBase.currentRobotInfo.deviceSn, IotBase.currentRobotInfo.productId, IotBase.currentRobotInfo.deviceMac)
            fileBytesLiveData.postValue(ByteCipher.decrypt(byteArray, key))
        }, { }, { fileBytesLiveData.postValue(null) })


    }

    /**
     * Keeps resp.url, including its path and query, and only replaces the S3 host with cdnDomain
     * when one is set. Bucket and host are used as a regex, so their dots match any character.
     */
    fun downloadFromAWS(resp: GetOSSAccessUrlResp, key: String?){
        Logger.info("downloadFromAWS url：${resp.url} ")
        var afterUrl = resp.url
        if(resp.cdnDomain.length > 0){
            //替换url前缀
            val p: Pattern = Pattern.compile("${resp.bucket}.s3.${resp.host}.amazonaws.com")
            val m: Matcher = p.matcher(resp.url)
            val awsNewUrl: String = m.replaceAll(resp.cdnDomain)
            afterUrl = awsNewUrl
        }
        Logger.info("downloadFromAWS afterUrl： $afterUrl")


        launch({
            val byteArray = downloadBytes(afterUrl)
            val cipherKey = ByteCipher.buildKey(IotBase.currentRobotInfo.deviceSn, IotBase.currentRobotInfo.productId, IotBase.currentRobotInfo.deviceMac)
            fileBytesLiveData.postValue(ByteCipher.decrypt(byteArray, cipherKey))
        }, { }, { fileBytesLiveData.postValue(null) })


    }

    /**
     * Builds the URL from key rather than resp.dir and posts the bytes undecrypted.
     */
    fun downloadFromAWS330G(resp: GetOSSAccessUrlResp, key: String?){

        Logger.info("downloadFromAWS url：$key ")

        Logger.info("downloadFromAWS url：${resp.url} ")
        var afterUrl =  "${ServerConfig.HTTPS_PREFIX}${resp.bucket}.s3.${resp.host}.amazonaws.com/$key"
        if(resp.cdnDomain.length > 0){
            afterUrl = "${ServerConfig.HTTPS_PREFIX}${resp.cdnDomain}/$key"
        }
        Logger.info("downloadFromAWS afterUrl： $afterUrl")


        launch({
            fileBytesLiveData.postValue(downloadBytes(afterUrl))
        }, { }, { fileBytesLiveData.postValue(null) })


    }

    /**
     * Always builds the URL from cdnDomain and resp.dir; the value first taken from resp.url is
     * overwritten.
     */
    fun downloadFromAWS330GRecord(resp: GetOSSAccessUrlResp){

        Logger.info("downloadFromAWS url：${resp.url} ")
        var afterUrl = resp.url
        afterUrl =  "${ServerConfig.HTTPS_PREFIX}${resp.cdnDomain}/${resp.dir}"
        Logger.info("downloadFromAWS afterUrl： $afterUrl")

        launch({
            fileBytesLiveData.postValue(downloadBytes(afterUrl))
        }, { }, { fileBytesLiveData.postValue(null) })

    }

    /**
     * Fetches a URL the caller has already built, without decryption.
     */
    fun downloadFromAWS330GRecord(url: String){
        val afterUrl =  url
        Logger.info("downloadFromAWS afterUrl： $afterUrl")

        launch({
            fileBytesLiveData.postValue(downloadBytes(afterUrl))
        }, { }, { fileBytesLiveData.postValue(null) })

    }

    /**
     * Type 2 selects the map URL, 3 the plan URL, 4 the record URL, and any other value the
     * temp-map URL. Example: requestTime 1000, expire 3600000 and now 3601001 give an elapsed time
     * of 3600001, which is more than expire, so a new URL is fetched.
     */
    fun downloadByType(type:Int){
        var resp :GetOSSAccessUrlResp?


        if(type == 2){
            resp = IotBase.getMapAccessUrl
        }else if(type == 3){
            resp = IotBase.getPlanAccessUrl
        }else if(type == 4){
            resp = IotBase.getRecordAccessUrl
        }else{
            resp = IotBase.getTempMapAccessUrl
        }


        // A missing or expired access URL sends the call to getCloudStorageAccessUrl, which
        // fetches a fresh one, caches it in IotBase and comes back here to download it.
        if(resp == null || System.currentTimeMillis() - resp.requestTime > resp.expire){

            getCloudStorageAccessUrl(type);

            // This logs the stale or null entry; the new one arrives asynchronously.
            Logger.error("downloadFromAWS 重新获取：${resp} ")

        }else{
            // The direct download goes to OSS for CHN and otherwise to the dir-based
            // downloadFromAWS.
            if(IotBase.zone == "CHN" ) {
                downloadFromOssByUrl(resp)
            }else{
                downloadFromAWS(resp)
            }
        }

    }

    /**
     * Downloads the object at resp.dir through the OSS SDK, decrypts it, and routes it either to
     * decodedStringLiveData or to fileBytesLiveData.
     */
    fun downloadFromOssByUrl(getAccessUrl: GetOSSAccessUrlResp){
        val ossClient = OssClientFactory.createOssClient(getAccessUrl)


        // 创建GetObjectRequest对象。
        val getObjectRequest = GetObjectRequest(getAccessUrl.bucket, getAccessUrl.dir)

        // 设置下载进度回调。
        getObjectRequest.progressListener = OSSProgressCallback<GetObjectRequest>  { request,
                                                                                     currentSize,
                                                                                     totalSize ->
            logDownloadProgressPlan(
                request,
                currentSize,
                totalSize
            )
        }

        // 异步下载。
        val task = ossClient.asyncGetObject(getObjectRequest,object : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
            // The failure is printed and null is posted to fileBytesLiveData, so observers get a
            // callback for a failed download.
            override fun onFailure(
                request: GetObjectRequest?,
                clientExcepion: ClientException?,
                serviceException: ServiceException?
            ) {


                clientExcepion?.printStackTrace()
                fileBytesLiveData.postValue(null)
            }

            override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult) {
                // readStreamBytes loads the whole object into memory before decryption.
                val removeContent = result.objectContent

                val byteArray = FileUtils.readStreamBytes(removeContent)

                val key = ByteCipher.buildKey(IotBase.currentRobotInfo.deviceSn, IotBase.currentRobotInfo.productId, IotBase.currentRobotInfo.deviceMac)
                val byteArrayNew = ByteCipher.decrypt(byteArray, key)

                // Both tests must pass; a null request counts as false and falls through to
                // fileBytesLiveData.
                if(request?.objectKey?.contains("/01-01-2022/map/temp/0046690461") == true &&request?.objectKey?.endsWith("_3") == true){

                    // String(ByteArray) decodes with the platform default charset, which is UTF-8
                    // on Android.
                    val string = String(byteArrayNew)
                    decodedStringLiveData.postValue(string)
                    // The return keeps the special object from also being posted as bytes.
                    return
                }


                fileBytesLiveData.postValue(byteArrayNew)

            }
        })
    }

    /**
     * Both branches decrypt with the same robot key and differ only in the LiveData they post to.
     */
    fun downloadFromOssByKey(resp: GetOSSAccessUrlResp, key:String){
        val ossClient = OssClientFactory.createOssClient(resp)


        // 创建GetObjectRequest对象。
        val getObjectRequest = GetObjectRequest(resp.bucket, key)

        // 设置下载进度回调。
        getObjectRequest.progressListener = OSSProgressCallback<GetObjectRequest>  { request,
                                                                                     currentSize,
                                                                                     totalSize ->
            logDownloadProgressRecord(
                request,
                currentSize,
                totalSize
            )
        }

        // 异步下载。
        val task = ossClient.asyncGetObject(getObjectRequest,object : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
            override fun onFailure(
                request: GetObjectRequest?,
                clientExcepion: ClientException?,
                serviceException: ServiceException?
            ) {


                // Failure is only printed, so observers of fileBytesLiveData get no callback.
                clientExcepion?.printStackTrace()
            }

            override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult) {
                val removeContent = result.objectContent
                if(request?.objectKey?.contains("/01-01-2022/map/temp/0046690461")== true &&request?.objectKey?.endsWith("_3")== true){
                    val byteArray = FileUtils.readStreamBytes(removeContent)
                    val key = ByteCipher.buildKey(IotBase.currentRobotInfo.deviceSn, IotBase.currentRobotInfo.productId, IotBase.currentRobotInfo.deviceMac)
                    val byteArrayNew = ByteCipher.decrypt(byteArray, key)
                    val string = String(byteArrayNew)
                    decodedStringLiveData.postValue(string)
                }else{
                    val byteArray = FileUtils.readStreamBytes(removeContent)


                    val key = ByteCipher.buildKey(IotBase.currentRobotInfo.deviceSn, IotBase.currentRobotInfo.productId, IotBase.currentRobotInfo.deviceMac)
                    val byteArrayNew = ByteCipher.decrypt(byteArray, key)

                    fileBytesLiveData.postValue(byteArrayNew)

                }

            }
        })
    }

    /**
     * Posts the object's bytes exactly as stored, with no decryption; failure is only printed.
     */
    fun downloadFromOssRaw(resp: GetOSSAccessUrlResp, key:String){
        val ossClient = OssClientFactory.createOssClient(resp)


        // 创建GetObjectRequest对象。
        val getObjectRequest = GetObjectRequest(resp.bucket, key)

        // 设置下载进度回调。
        getObjectRequest.progressListener = OSSProgressCallback<GetObjectRequest>  { request,
                                                                                     currentSize,
                                                                                     totalSize ->
            logDownloadProgressTempMap(
                request,
                currentSize,
                totalSize
            )
        }

        // 异步下载。
        val task = ossClient.asyncGetObject(getObjectRequest,object : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
            override fun onFailure(
                request: GetObjectRequest?,
                clientExcepion: ClientException?,
                serviceException: ServiceException?
            ) {


                clientExcepion?.printStackTrace()
            }

            override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult) {
                val removeContent = result.objectContent

                val byteArray = FileUtils.readStreamBytes(removeContent)

                fileBytesLiveData.postValue(byteArray)


            }
        })
    }



    /**
     * Fetches a new access URL for type unless the cached one is still valid. dirRecord is sent
     * only for type 4; other types use IotBase.getMapDir(type).
     */
    fun getCloudStorageAccessUrl(type: Int, dirRecord:String = "") {
        Logger.info("getCloudStorageAccessUrl .")

        val name = IotBase.getMapDir(type)

        var resp :GetOSSAccessUrlResp?
        if(type == 2){
            resp = IotBase.getMapAccessUrl
        }else if(type == 3){
            resp = IotBase.getPlanAccessUrl
        }else if(type == 4){
            resp = IotBase.getRecordAccessUrl
        }else{
            resp = IotBase.getTempMapAccessUrl
        }

        // This uses strict less-than while downloadByType refreshes only on greater-than. When the
        // elapsed time equals expire, downloadByType treats the entry as valid, and this check
        // sends a new request instead of returning to downloadByType.
        if(resp != null && System.currentTimeMillis() - resp.requestTime < resp.expire){
            downloadByType(type)
            return
        }



        // Request fields in order: directory, zone, the constant 2, and the tenant id.
        val params = GetOSSAccessUrlReq(if (type == 4)  dirRecord else name, IotBase.zone, 2, IotBase.tenantId)

        // The endpoint follows the zone, matching how downloadByType later chooses between OSS and
        // AWS.
        request(block = {
            if(IotBase.zone == "CHN" ) {
                apiService.getOssAccessUrl(params)

            }else{
                apiService.getAwsAccessUrl(params)
            }
        },{
            // The callback stores the response in IotBase for this type; a failed request posts
            // null so observers are told.
            GetCloudStorageAccessUrlCallback(type, this).storeAccessUrl(it)
        },{ fileBytesLiveData.postValue(null) })
    }

    /**
     * The whole object at url. A status other than 2xx throws, so the caller's error handler runs;
     * bytes() loads the object into memory, and body!! throws if the response carries no body.
     */
    private fun downloadBytes(url: String): ByteArray {
        // A new default client is built for each call, and execute() blocks until the response
        // headers arrive.
        val response = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
        if (!response.isSuccessful) {
            // Closing before the throw releases the connection; response.code can still be read
            // after close.
            response.close()
            throw IOException("HTTP ${response.code}")
        }
        return response.body!!.bytes()
    }

    private fun logUploadProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
        val stringBuilder = StringBuilder()
        stringBuilder.append("currentSize: ").append(currentSize)
            .append(" totalSize: ").append(totalSize)
    }

    /**
     * Each OSS download path has its own progress logger. All three write the same debug line, so
     * one can be changed without touching the others.
     */
    private fun logDownloadProgressRecord(
        request: GetObjectRequest?,
        currentSize: Long,
        totalSize: Long
    ) {
        OSSLog.logDebug("getobj_progress: $currentSize  total_size: $totalSize", false)

    }


    private fun logDownloadProgressPlan(
        request: GetObjectRequest?,
        currentSize: Long,
        totalSize: Long
    ) {
        OSSLog.logDebug("getobj_progress: $currentSize  total_size: $totalSize", false)

    }

    private fun logDownloadProgressTempMap(
        request: GetObjectRequest?,
        currentSize: Long,
        totalSize: Long
    ) {
        OSSLog.logDebug("getobj_progress: $currentSize  total_size: $totalSize", false)

    }
}
