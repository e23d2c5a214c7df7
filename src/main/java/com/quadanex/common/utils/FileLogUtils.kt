/*
 * Writes app, HTTP, MQTT, crash and config logs into per-category folders under a private log
 * directory, and packs that directory into a zip. Context.getDir creates each directory it names.
 * The property initializers and init blocks run top to bottom on first access, so the log, data,
 * zip, file and temp directories exist before any method runs. Each record method builds a file
 * name from the date and makes sure the file exists through createLogFile. It then hands the text
 * to appendToFile, which serializes all writes on the object's lock.
 */
package com.quadanex.common.utils

import android.content.Context
import com.quadanex.common.IotApp
import com.quadanex.common.R
import com.quadanex.common.app.event.EventViewModel
import me.hgj.jetpackmvvm.base.appContext
import java.io.File
import java.io.RandomAccessFile

object FileLogUtils {
    /**
     * Resolved only on the first write to an oversized file, so the view model provider is not
     * touched while the object initializes.
     */
    private val eventViewModelLazy = lazy { IotApp.instance.getAppViewModelProvider().get(
        EventViewModel::class.java) }

    private val eventViewModel: EventViewModel by eventViewModelLazy

    val logDir = appContext.getDir(ServerConfig.LOG_DIR, Context.MODE_PRIVATE).absolutePath//存放日志文件根目录

    // 创建私有目录
    init {
        appContext.getDir(ServerConfig.DATA_DIR, Context.MODE_PRIVATE)
    }

    val zipDir = appContext.getDir(ServerConfig.ZIP_DIR, Context.MODE_PRIVATE).absolutePath//存放压缩文件目录

    // 创建私有目录
    init {
        appContext.getDir(ServerConfig.FILE_DIR, Context.MODE_PRIVATE)
        appContext.getDir(ServerConfig.TEMP_DIR, Context.MODE_PRIVATE)
    }

    private fun ensureDir(str: String) {
        try {
            val f = File(str)
            if (!f.exists()) {
                f.mkdir()
            }
        } catch (e: Exception) {
            "${e.message}"
        }
    }


    /**
     * Returns the zip path, or an empty string when the three log folders hold no files; the
     * archive covers the whole logDir.
     */
    fun zipLogs(): String {
        //压缩日志文件目录，判断是否有日志，文件夹是否为空
        File(logDir, ServerConfig.HTTP_LOG_DIR).mkdir()
        // FileUtils.clearFileList runs before each listFilesRecursive call; keep that pairing for
        // every folder counted.
        FileUtils.clearFileList()
        val httpLogFileSize = FileUtils.listFilesRecursive(File(logDir, ServerConfig.HTTP_LOG_DIR).path).size
        File(logDir, ServerConfig.APP_LOG_DIR).mkdir()
        FileUtils.clearFileList()
        val appLogFileSize = FileUtils.listFilesRecursive(File(logDir, ServerConfig.APP_LOG_DIR).path).size
        File(logDir, ServerConfig.CRASH_LOG_DIR).mkdir()
        FileUtils.clearFileList()
        val crashLogFileSize = FileUtils.listFilesRecursive(File(logDir, ServerConfig.CRASH_LOG_DIR).path).size

        "FileLogPath2: ---->${FileUtils.getPathSize(logDir)}"
        var zipFilePath = ""//压缩文件路径
        if (httpLogFileSize > 0 || appLogFileSize > 0 || crashLogFileSize > 0) {
            // The name joins the app name, the user id ("0" with no saved user) and a timestamp,
            // e.g. <app name>_0_<time>.zip.
            val fileName =
                "${appContext.getString(R.string.app_name)}_${UserInfoManager.getUserInfo()?.userId ?: "0"}_${
                    DateFormatHelper.currentDateTimeFileName()
                }" + ".zip"
            zipFilePath =
                File(appContext.getDir(ServerConfig.ZIP_DIR, Context.MODE_PRIVATE).absolutePath, fileName).path
            me.hgj.jetpackmvvm.util.ZipUtils.zipFolder(logDir, zipFilePath)
        }
        return zipFilePath
    }


    /**
     * 记录应用运行信息
     */
    fun recordAppRun(appRunStr: String) {
        val logFile = createLogFile(File(logDir, ServerConfig.APP_LOG_DIR).path, "app_run_log_" + DateFormatHelper.currentDate() + ".log")
        appendToFile("${DateFormatHelper.currentDateTimeMillis()}--->$appRunStr\n", logFile, 2)
    }

    /**
     * ensureDir uses mkdir, which creates one level only, so the parent of filePath must already
     * exist. The File is returned even if creation failed, and appendToFile then retries with
     * mkdirs.
     */
    fun createLogFile(filePath: String, fileName: String): File {
        ensureDir(filePath)
        val file = File(filePath + "/" + fileName)
        try {
            if (!file.exists()) {
                file.createNewFile()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return file
    }


    /**
     * 请求日志
     */
    fun recordRequestLog(requestLogData: String) {
        val logFile = createLogFile(File(logDir, ServerConfig.HTTP_LOG_DIR).path, "http_log_" + DateFormatHelper.currentDate() + ".log")
        appendToFile(requestLogData, logFile, 1)
    }

    /**
     * mqtt日志
     */
    fun recordMqttLog(mqttStr: String, deviceId: String) {
        // MQTT logs share the HTTP folder, one file per device per day, and like request logs get
        // no timestamp or newline added.
        val logFile = createLogFile(File(logDir, ServerConfig.HTTP_LOG_DIR).path, "mqtt_log_${deviceId}_" + DateFormatHelper.currentDate() + ".log")
        appendToFile(mqttStr, logFile, 1)
    }

    /**
     * 程序崩溃
     */
    fun writeCrashLog(exceptionStr: String) {
        File(logDir, ServerConfig.CRASH_LOG_DIR).mkdir()

        val path = File(logDir, ServerConfig.CRASH_LOG_DIR).path
        // A date-time name gives each crash its own file instead of a daily one.
        val fileName = "crash_log_" + DateFormatHelper.currentDateTimeFileName() + ".log"
        val logFile = createLogFile(path, fileName)
        appendToFile(exceptionStr,logFile, 1)
    }

    /**
     * 配置信息
     */
    fun info(appRunStr: String) {
        File(logDir, ServerConfig.APP_LOG_DIR).mkdir()
        val path = File(logDir, ServerConfig.APP_LOG_DIR).path
        val fileName = "app_config_log_" + DateFormatHelper.currentDate() + ".log"
        LogUtils.log("writeDeviceConfigLog  $path")
        val logFile = createLogFile(path, fileName)
        appendToFile("${DateFormatHelper.currentDateTimeMillis()}--->$appRunStr\n", logFile, 2)
    }

    @Synchronized
    fun appendToFile(
        strContent: String,
        file: File,
        type: Int
    ) {
        try {
            if (!file.exists()) {
                file.parentFile.mkdirs()
                file.createNewFile()
            }

            // Past 10,000,000 bytes the file still grows; the only effect is posting 1 to the
            // progress LiveData.
            if ((file.length() > 10000000) && type < 3) {
                eventViewModel.progress.postValue(1)
            }
            // Mode "rwd" makes each write reach the storage device before returning, and seeking
            // to the current length turns the write into an append. Any failure is caught and the
            // text is dropped.
            RandomAccessFile(file, "rwd").use { raf ->
                val fileLength = file.length()
                //将写文件指针移到文件尾。
                raf.seek(fileLength)
                raf.write(strContent.toByteArray(Charsets.UTF_8))
            }
        } catch (e: Exception) {
            "Error on write File:" + e.message
        }
    }

}
