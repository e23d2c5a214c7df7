/*
 * A bottom sheet with a title, a message and two buttons that the user can't cancel. Callers
 * create it with newInstance and configure it through chained setters that return the same
 * instance, then show it. The stored strings are written into the views only in onViewCreated.
 * Both buttons report to one ButtonClickListener and then dismiss the sheet.
 */
package com.quadanex.mine.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadanex.mine.R

class BottomDialogFragment : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(): BottomDialogFragment = BottomDialogFragment()
    }

    /**
     * Set only through setOkButton; while null, either button just dismisses.
     */
    private var listener: ButtonClickListener? = null


    private var title = ""
    private var message = ""
    private var okText = ""
    private var cancelText = ""

    fun setMessage(msg: String): BottomDialogFragment {
        message = msg
        return this
    }

    fun setCancelText(cancelText: String): BottomDialogFragment {
        this.cancelText = cancelText
        return this
    }

    fun setOkButton(okText: String, onOkClickListener: ButtonClickListener): BottomDialogFragment {
        this.listener = onOkClickListener
        this.okText = okText
        return this
    }

    fun setTitle(title: String): BottomDialogFragment {
        this.title = title
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_share_bottom_dialog,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps can't close the sheet; only the two buttons dismiss it.
        isCancelable = false
        // An empty title or message keeps the layout's own text.
        if (title.isNotEmpty())
            view.findViewById<TextView>(R.id.tv_share_title).text = title

        if (message.isNotEmpty())
            view.findViewById<TextView>(R.id.tv_share_msg).text = message


        view.findViewById<TextView>(R.id.tv_bottom_ok).apply {
            setOnClickListener {
                listener?.onOk()
                dismiss()
            }
            // Labels are set even when empty, so a label that was never set shows blank.
            text = okText
        }
        view.findViewById<TextView>(R.id.tv_bottom_cancel).apply {
            setOnClickListener {
                listener?.onCancel()
                dismiss()
            }
            text = cancelText
        }
    }

    private val viewCache = mutableMapOf<Int, View>()


    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Both callbacks run before the sheet is dismissed.
     */
    interface ButtonClickListener {
        fun onOk()
        fun onCancel()
    }
}
