/*
 * Shows a bottom sheet that asks the user to accept or decline a share, either of a device or of a
 * family depending on type. It shows a sender line and an image loaded with Glide. Callers chain
 * the setters on a newInstance result before showing it, because onViewCreated reads the stored
 * fields once. Either button notifies the optional listener and then dismisses the sheet.
 */
package com.quadanex.res.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadanex.res.R

class ShareDealDialog : BottomSheetDialogFragment() {
    val cachedViews = mutableMapOf<Int, View>()
    private var listener: ShareListener? = null
    private var title = "" // 标题
    private var imgUrl = "" // 图片
    private var userName="" // 用户名
    /**
     * onViewCreated treats any value other than 0 as the family case.
     */
    private var type=0 // 0:设备分享  1家庭
    companion object {
        fun newInstance(): ShareDealDialog {
            return ShareDealDialog()
        }
    }

    /**
     * 确定
     */
    private fun onOkClick(view: View) {
        listener?.onConfirm()
        dismiss()
    }

    /**
     * 取消
     */
    private fun onCancelClick(view: View) {
        listener?.onCancel()
        dismiss()

    }

    interface ShareListener {
        /**
         * 取消
         */
        fun onCancel()

        /**
         * 确定
         */
        fun onConfirm()

    }
    /**
     * 设置用户账号名称
     */
    fun setUserName(userName: String):ShareDealDialog{
        this.userName=userName
        return this
    }

    fun setImgUrl(imgUrl:String):ShareDealDialog{
        this.imgUrl=imgUrl
        return this
    }

    fun setOnConfirmClickListener(onConfirmClickListener: ShareListener):ShareDealDialog{
        listener=onConfirmClickListener
        return this
    }

    fun setType(type: Int):ShareDealDialog{
        this.type=type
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
        return inflater.inflate(R.layout.share_deal_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps may close this sheet, and closing it that way calls
        // neither listener method.
        isCancelable = true // 允许取消
        view.findViewById<TextView>(R.id.tv_ok).setOnClickListener{view:View-> onOkClick(view) } // 确定
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener{view: View-> onCancelClick(view) } // 取消
        if(!TextUtils.isEmpty(this.title)){
            view.findViewById<TextView>(R.id.tvTitle).text=this.title
        }
        if(!TextUtils.isEmpty(this.userName)){
            view.findViewById<TextView>(R.id.tvAccount).text=this.userName
        }

        val name=view.findViewById<TextView>(R.id.tvFrom)
        // For type 1 with user name user01, the line reads the family_from string followed
        // directly by user01, with no separator.
        if(type==0){
            name.text=getString(R.string.deal_share_device)
        }else{
            name.text=getString(R.string.family_from)+this.userName
        }


        // The same resource is used as both the placeholder and the error image: the app icon for
        // device shares and the default head for family shares.
        val defResId = if (type == 0) // 设备分享
            R.mipmap.app_icon else  // 头像
            R.mipmap.default_head
        val img=view.findViewById<ImageView>(R.id.ivLogo)
        // Appending ?t= and the current time in milliseconds gives each load a new URL, so Glide
        // fetches the image again instead of reusing a cached copy. For example, x.png becomes
        // x.png?t=12345.
        Glide.with(this)
                .load(this.imgUrl+ "?t=" + System.currentTimeMillis()) // ?t=" + System.currentTimeMillis() 禁止图片缓存
                .placeholder(defResId) // 占位图
                .error(defResId) // 错误图
                .into(img)
    }
    /**
     * 设置标题
     * @param name 标题
     */
    fun setTitle(name: String):ShareDealDialog{
        this.title=name
        return this
    }


    fun clearCachedViews() {
        cachedViews.clear()
    }
    /**
     * 设置账号
     * @param account 账号（未使用）
     */
    fun setAccount(account:String):ShareDealDialog{

        return this
    }
    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
