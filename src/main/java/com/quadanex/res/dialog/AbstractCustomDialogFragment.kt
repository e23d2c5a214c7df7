/*
 * Builds a dialog with no title and a transparent background that outside touches cannot close. It
 * fills the dialog with the view a subclass returns from createContentView and sizes it to almost
 * the full screen width. A map of views is cleared whenever the fragment's view is destroyed.
 */
package com.quadanex.res.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.fragment.app.DialogFragment
import me.hgj.jetpackmvvm.ext.util.dp2px

abstract class AbstractCustomDialogFragment : DialogFragment() {
    val cachedViews = mutableMapOf<Int, View>() // 缓存视图引用的Map

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // createContentView is called each time the dialog is created, so a subclass should return
        // a new view rather than one that already has a parent.
        dialog.setContentView(createContentView()) // 设置内容视图
        dialog.setCanceledOnTouchOutside(false) // 防止触摸外部关闭对话框
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 设置背景透明
        val params = dialog.window!!.attributes
        // The width is the screen width in pixels minus dp2px(25). If dp2px(25) returns 75, a
        // 1080-pixel screen gives a 1005-pixel dialog.
        params.width = resources.displayMetrics.widthPixels - requireContext().dp2px(25) // 设置宽度
        dialog.window!!.attributes = params
        return dialog
    }

    /**
     * 抽象方法，子类需提供对话框内容视图的创建逻辑。
     */
    abstract fun createContentView(): View

    /**
     * 清除缓存的视图引用。
     */
    open fun clearCachedViews() {
        cachedViews.clear() // 清空缓存
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews() // 清除缓存
    }
}
