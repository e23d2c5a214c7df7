package com.quadanex.common.router

import com.alibaba.android.arouter.core.LogisticsCenter

/**
 * What the arouter-register build plugin injects into ARouter: the route tables that
 * arouter-compiler generates per module are registered by name, so ARouter.init does not scan the
 * dex files for them.
 */
object ARouterRegister {
    private val modules = listOf("arouterapi", "login", "main", "mine", "device", "control", "maps", "settings")

    fun register() {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi")
        for (module in modules) {
            val root = "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$$module"
            // The plugin lists the tables found in the build: a module left out of it has none.
            if (runCatching { Class.forName(root) }.isSuccess) register.invoke(null, root)
        }
    }
}
