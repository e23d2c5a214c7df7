/*
 * Registers a transcoder with Glide that turns MapByteArray input into Bitmap output, so Glide can
 * load MapByteArray values as bitmaps. Glide finds this module through its GlideModule annotation
 * and calls registerComponents while it initializes.
 */
package com.quadanex.common.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import com.quadanex.common.bean.MapByteArray
import transcoder.MapTranscoders.ByteArray2BitmapTranscoder

/**
 * 注册自定义组件的Glide模块。
 */
@GlideModule
class CustomGlideModule : AppGlideModule() {

    /**
     * 注册MapByteArray转为Bitmap的转换器
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        //第一个参数为输入的数据类型，第二个为转换后输出的类型
        glide.registry.register(MapByteArray::class.java, Bitmap::class.java, ByteArray2BitmapTranscoder())
    }
}
