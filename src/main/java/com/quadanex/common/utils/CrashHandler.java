/*
 * Installs a process-wide uncaught-exception handler that turns a crash into a text report and
 * then passes the crash on. The report holds the app version, device build fields, a local
 * timestamp and the stack trace with its causes. It is written through FileLogUtils and posted
 * through eventViewModel.getDeviceSn(). init must run before any crash, because saveCrashLog reads
 * appContext. The singleton is built when the class loads, so IotApp.instance must already be set
 * by then.
 */
package com.quadanex.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.quadanex.common.IotApp;
import com.quadanex.common.app.event.EventViewModel;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *异常捕获
 * @case
 * CrashHandler.getInstance().init(context);
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler{

    /**
     * Built eagerly; the constructor reads IotApp.instance, so the first touch of this class needs
     * the application object in place.
     */
    private static final CrashHandler INSTANCE = new CrashHandler();
    //系统默认异常捕获
    private Thread.UncaughtExceptionHandler defaultHandler;
    //上下文
    private Context appContext;
    private EventViewModel eventViewModel;
    /**
     * Report from the latest saveCrashLog call. If the package lookup fails, it keeps its earlier
     * value, or null, and that is what gets posted.
     */
    private String crashInfo;

    private CrashHandler() {
        eventViewModel = IotApp.instance.getAppViewModelProvider().get(EventViewModel.class);
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Returns false only for a null throwable; any other input returns true, even when the package
     * lookup fails and nothing is written.
     */
    private boolean saveCrashLog(Throwable ex) {
        if (ex == null) {
            return false;
        }

        String crashLog;
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // After the top-level trace, each cause in the chain is printed again as a full trace of
        // its own.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        // Closing the PrintWriter flushes its buffer into the StringWriter before toString reads
        // it.
        printWriter.close();
        crashLog = writer.toString();
        try {
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            StringBuilder sb = new StringBuilder();
            // appContext is set only by init, so this line needs init to have run first.
            PackageInfo packageInfo = appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                sb.append("App版本：").append(packageInfo.versionName).append("\n");
                sb.append("App版本号：").append(packageInfo.versionCode).append("\n");
                sb.append("厂商：").append(Build.MANUFACTURER).append("\n");
                sb.append("机型：").append(Build.MODEL).append("\n");
                sb.append("Android版本：").append(Build.VERSION.RELEASE).append("\n");
                sb.append("系统版本：").append(Build.DISPLAY).append("\n");
                String formatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        .format(new Date());
                sb.append("报错时间：").append(formatTime).append("\n");
                sb.append("异常信息：\n").append(crashLog);
                crashInfo = sb.toString();
                FileLogUtils.INSTANCE.writeCrashLog(crashInfo);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 捕获崩溃
     */
    @Override
    public void uncaughtException(Thread t, Throwable e){
        // saveCrashLog returns false only for a null throwable, which goes straight to the previous
        // handler; every other crash is logged and posted below, then passed on to it.
        if (!saveCrashLog(e) && defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
            return;
        }
        eventViewModel.getDeviceSn().postValue(crashInfo);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    //initializing
    public void init(Context context){
        appContext = context;
        // Keeps the previous default handler so it can be delegated to; a second init must not
        // make this handler delegate to itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        // The handler applies to every thread that has no handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

}
