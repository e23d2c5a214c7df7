/*
 * Every level alias funnels into one print method, which filters on a single shared Config and
 * writes through Log.println under the global tag. getConfig returns that same Config object, so
 * changing it affects all later calls. The setters return the Config, so settings can be chained.
 */
package com.quadanex.common.utils

import android.util.Log

/**
 * 日志工具: one facade over android.util.Log, configured once in IotApp.
 */
object LogUtils {

    class Config {
        var logSwitch = true
        var consoleSwitch = true
        var globalTag = "LogUtils"
        /**
         * Messages below this level are dropped. VERBOSE, the lowest Log level, lets everything
         * through.
         */
        var logLevel = Log.VERBOSE

        fun setLogSwitch(on: Boolean) = apply { logSwitch = on }
        fun setConsoleSwitch(on: Boolean) = apply { consoleSwitch = on }
        fun setGlobalTag(tag: String) = apply { globalTag = tag }
        fun setLogLevel(level: Int) = apply { logLevel = level }
    }

    private val config = Config()

    @JvmStatic
    fun getConfig() = config

    /**
     * log, d and debug write at DEBUG. i, info and logInfo write at INFO, warn at WARN, and e and
     * error at ERROR.
     */
    @JvmStatic
    fun log(vararg contents: Any?) = print(Log.DEBUG, contents)

    @JvmStatic
    fun d(vararg contents: Any?) = print(Log.DEBUG, contents)

    @JvmStatic
    fun debug(vararg contents: Any?) = print(Log.DEBUG, contents)

    @JvmStatic
    fun i(vararg contents: Any?) = print(Log.INFO, contents)

    @JvmStatic
    fun info(vararg contents: Any?) = print(Log.INFO, contents)

    @JvmStatic
    fun logInfo(vararg contents: Any?) = print(Log.INFO, contents)

    @JvmStatic
    fun warn(vararg contents: Any?) = print(Log.WARN, contents)

    @JvmStatic
    fun e(vararg contents: Any?) = print(Log.ERROR, contents)

    @JvmStatic
    fun error(vararg contents: Any?) = print(Log.ERROR, contents)

    /** A format string with %s placeholders takes the other contents as its arguments. */
    private fun print(level: Int, contents: Array<out Any?>) {
        // Both switches must be on for anything to print.
        if (!config.logSwitch || !config.consoleSwitch || level < config.logLevel) return
        val first = contents.firstOrNull()
        // With two or more contents and a first String containing '%', the String is the format.
        // For example, d("x=%s y=%s", 1, 2) prints "x=1 y=2", d("a", 1) prints "a 1", and a lone
        // "50%" prints as it is.
        val text = if (contents.size > 1 && first is String && first.contains('%')) {
            String.format(first, *contents.copyOfRange(1, contents.size))
        } else {
            contents.joinToString(" ")
        }
        Log.println(level, config.globalTag, text)
    }
}
