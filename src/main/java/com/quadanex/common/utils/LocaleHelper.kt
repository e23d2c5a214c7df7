/*
 * Applies a language code to a Context and reads the device locale. wrapContextWithLanguage maps a
 * code to a Locale, and applyLocale sets it on the context's configuration. On API 24 and later it
 * returns a new configured context. Below that it updates the existing resources in place.
 * getSupportedLanguage narrows the system language to "zh" or "en".
 */
package com.quadanex.common.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import java.util.Locale

object LocaleHelper {
    private val englishLocale = Locale.ENGLISH
    private val spanishLocale = Locale.forLanguageTag("es")
    fun wrapContextWithLanguage(context: Context, language: String): Context {
        LogUtils.log("语言是：$language")
        // "gl" and "ca" both load the Spanish locale. Any other code returns the context
        // unchanged, so resources follow the existing configuration.
        return when (language) {
            "zh" -> applyLocale(context, Locale.CHINESE)
            "en" -> applyLocale(context, englishLocale)
            "gl" -> applyLocale(context, spanishLocale)
            "ca" -> applyLocale(context, spanishLocale)
            else -> context
        }
    }
    private fun applyLocale(context: Context, locale: Locale): Context {
        val resources: Resources = context.resources ?: return context
        val configuration: Configuration = resources.configuration ?: return context
        // Mutates the configuration object that belongs to these resources before either branch
        // runs.
        configuration.setLocale(locale)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.createConfigurationContext(configuration)
        } else {
            val displayMetrics: DisplayMetrics = resources.displayMetrics ?: return context
            resources.updateConfiguration(configuration, displayMetrics)
            context
        }
    }
    fun getSupportedLanguage(): String {
        LogUtils.log("getLanguageName: ${getSystemLocale().language}" )
        // Any language other than Chinese falls back to "en".
        return when (getSystemLocale().language) {
            "zh" -> "zh"
            "en" -> "en"
            else -> "en"
        }
    }

    fun getSystemLocale(): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Resources.getSystem() gives the device-wide locale list, not a locale applied to an
            // app context through applyLocale.
            Resources.getSystem().configuration.locales[0]
        } else {
            Locale.getDefault()
        }
    }

}
