/*
 * A bottom-tab item that shows only an image, swapping between a selected and a normal drawable as
 * the tab's checked state changes. Title and message badge calls are ignored. A clickable flag
 * dims the image and decides whether click listeners are attached.
 */
package com.quadanex.res.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.quadanex.res.R
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

class JustChangeBgItemView : BaseTabItem{

    private var selectedDrawable: Drawable? = null
    private var normalDrawable: Drawable? = null
    /**
     * Remembered so that later drawable updates only change the image when they match the current
     * state.
     */
    private var checked: Boolean = false
    private var itemClickable: Boolean = true
    private var imageView: ImageView?=null

    override fun getTitle(): String = "no title"

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context).inflate(R.layout.item_only_chagne_bg, this, true)
        imageView = view.findViewById(R.id.im_tab_item)
    }

    /**
     * 设置没有选中和被选中两个Drawable切换
     */
    fun setDrawables(@DrawableRes selectedRes: Int, @DrawableRes normalRes: Int) {
        selectedDrawable = ContextCompat.getDrawable(context, selectedRes)
        normalDrawable = ContextCompat.getDrawable(context, normalRes)
        imageView?.setImageDrawable(normalDrawable)
    }

    /**
     * 设置正常状态Icon
     */
    override fun setDefaultDrawable(drawable: Drawable?) {
        // While checked, the new default drawable is not shown and is also not stored, so the next
        // setChecked(false) falls back to normalDrawable.
        if (!checked) {
            imageView?.setImageDrawable(drawable)
        }
    }

    override fun setMessageNumber(number: Int) {

    }

    override fun setHasMessage(hasMessage: Boolean) {
    }

    override fun setTitle(title:  String?) {

    }

    /**
     * 设置当前状态是选中还是没有选中
     */
    override fun setChecked(checked: Boolean) {
        // Needs setDrawables or setSelectedDrawable first, or a null drawable clears the image.
        imageView?.setImageDrawable(if (checked) selectedDrawable else normalDrawable)
        this.checked = checked
    }

    fun setItemClick(itemClickable: Boolean) {
        this.itemClickable = itemClickable
        // Non-clickable items are shown at 35% opacity.
        imageView?.alpha = if (itemClickable) 1.0f else 0.35f
        imageView?.isClickable = !itemClickable
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        // The flag is read only when a listener is set, so setItemClick(false) must come before
        // setOnClickListener to drop it, and setItemClick(true) later does not bring a dropped
        // listener back.
        if(itemClickable){
            super.setOnClickListener(l)
            return
        }
        super.setOnClickListener(null)
    }

    override fun setSelectedDrawable(drawable: Drawable?) {
        this.selectedDrawable = drawable
        if (checked)
            imageView?.setImageDrawable(drawable)
    }
}
