/*
 * Shows a bottom sheet with a confirm button and a cancel button; each notifies an optional
 * listener and then dismisses the sheet. Callers chain setContent and setOnButtonClickListener on
 * the instance from newInstance before showing it. onViewCreated reads the stored text once, and
 * the cached-view map is cleared when the view is destroyed.
 */
package com.quadanex.res.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadanex.res.R

class CreateMapTipDialog : BottomSheetDialogFragment() {
    val cachedViews = mutableMapOf<Int, View>()
    private var listener: ButtonClickListener? = null
    /**
     * An empty value keeps the layout's own text, because onViewCreated overwrites only non-empty
     * values.
     */
    private var title = ""
    private var content = ""

    companion object {
        fun newInstance(): CreateMapTipDialog {
            return CreateMapTipDialog()
        }
    }

    /**
     * 确定
     */
    private fun onOkClick(view: View?) {
        // The listener is notified before dismiss; with no listener set, the sheet simply closes.
        this.listener?.onConfirm()
        dismiss()
    }

    /**
     * 取消
     */
    private fun onCancelClick(view: View?) {
        this.listener?.onCancel()
        dismiss()
    }

    /**
     * Call this before the view is created, because the text is copied into the layout only in
     * onViewCreated. It returns this so calls can be chained.
     */
    fun setContent(name: String): CreateMapTipDialog {
        this.content = name
        return this
    }

    fun setOnButtonClickListener(onButtonClickListener: ButtonClickListener): CreateMapTipDialog {
        this.listener = onButtonClickListener
        return this
    }

    interface ButtonClickListener {
        fun onCancel()
        fun onConfirm()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme) // 获取样式
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.create_map_tip_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do not close the sheet, so the user closes it through the
        // two buttons.
        isCancelable = false // 禁止点击外部
        view.findViewById<TextView>(R.id.tv_create_map_ok).setOnClickListener { view: View ->
            onOkClick(view)
        } // 确定
        view.findViewById<TextView>(R.id.tv_create_map_cancel).setOnClickListener { view: View ->
            onCancelClick(view)
        } // 取消
        if (!TextUtils.isEmpty(this.title)) {
            view.findViewById<TextView>(R.id.tvTitle).text = this.title
        }
        if (!TextUtils.isEmpty(this.content)) {
            view.findViewById<TextView>(R.id.tvContent).text = this.content
        }

    }

    fun clearCachedViews() {
        cachedViews.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
