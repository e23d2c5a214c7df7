/*
 * Shows a bottom sheet that cannot be cancelled, with an optional title and message plus confirm
 * and cancel buttons. Each button notifies an optional listener and then dismisses the sheet.
 * Callers chain setTitle, setContent and setOnButtonClickListener on a newInstance result before
 * showing it. onViewCreated copies the text into the layout once, and the cached-view map is
 * cleared when the view is destroyed.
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

class WarningTipDialog : BottomSheetDialogFragment() {
    val cachedViews = mutableMapOf<Int, View>()
    private var listener: ButtonClickListener? = null

    private var title = ""
    private var content = ""

    companion object {
        fun newInstance(): WarningTipDialog {
            return WarningTipDialog()
        }
    }

    /**
     * 确定
     */
    private fun onOkClick(view: View?) {
        // Confirm is reported before the sheet is dismissed; with no listener set, the sheet
        // simply closes.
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

    fun setContent(name: String): WarningTipDialog {
        this.content = name
        return this
    }

    fun setOnButtonClickListener(onButtonClickListener: ButtonClickListener): WarningTipDialog {
        this.listener = onButtonClickListener
        return this
    }

    interface ButtonClickListener {
        fun onCancel()
        fun onConfirm()
    }
    /**
     * Like setContent, this takes effect only if called before the view is created. An empty
     * string keeps the layout's default title.
     */
    fun setTitle(tit:String):WarningTipDialog{
        this.title=tit
        return this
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
        return inflater.inflate(R.layout.share_tip_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do not close the sheet; the two buttons dismiss it.
        isCancelable = false // 禁止点击外部
        view.findViewById<TextView>(R.id.tv_nikename_ok).setOnClickListener { view: View ->
            onOkClick(view)
        } // 确定
        view.findViewById<TextView>(R.id.tv_nikename_cancel).setOnClickListener { view: View ->
            onCancelClick(view)
        } // 取消
        // Empty values leave the layout's text untouched, so the layout's default text stays
        // visible.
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
