/*
 * Application subclass whose startup runs library setup calls, initializes MMKV, registers default
 * header and footer factories for every SmartRefreshLayout, and sets the IoT device type. Each
 * step runs after super.onCreate, so BaseApp setup comes first.
 */
package com.quadanex.common.debug

import android.content.Context

import com.quadanex.common.device.IotBase
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV

import me.hgj.jetpackmvvm.base.BaseApp

import r6.c_2
import r6.d_2
import r6.f_2

import z.a

class DebugApp : BaseApp() {

    /**
     * 创建头部刷新
     */
    private fun createHeader(context: Context, layout: f_2): d_2 {
        return ClassicsHeader(context)
    }

    /**
     * 创建尾部刷新
     */
    private fun createFooter(context: Context, layout: f_2): c_2 {
        return ClassicsFooter(context).t(20f)
    }

    override fun onCreate() {
        super.onCreate()
        a.g()
        a.h()
        pa.a.d(pa.a.b_2())
        a.d(this)
        MMKV.initialize(this)
        // Creators are process-wide defaults read when a SmartRefreshLayout is built, so they are
        // registered here before any screen inflates one.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout -> createHeader(context, layout) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout -> createFooter(context, layout) }
        IotBase.setDeviceType("sweeper")
    }
}
