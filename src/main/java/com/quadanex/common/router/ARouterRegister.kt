package com.quadanex.common.router

import com.alibaba.android.arouter.core.LogisticsCenter

/**
 * What the arouter-register build plugin injects into ARouter: the generated route tables are
 * registered by name, so ARouter.init does not scan the dex files for them.
 */
object ARouterRegister {
    private val tables = listOf(
        "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$arouterapi",
        "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi",
        "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$app"
    )

    fun register() {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        tables.forEach { register.invoke(null, it) }
    }
}
