/*
 * Shows and hides full-screen loading dialogs from Activities and Fragments, keeping the dialogs
 * in file-level variables shared by the whole process. Activity and Fragment callers share
 * loadingDialog and loadingImage, while secondaryLoadingDialog is kept apart so a second indicator
 * can be shown and hidden on its own. A show call builds its dialog once and reuses it, and only
 * the matching hide call dismisses it and clears the reference, so the next show builds a new
 * Dialog bound to the caller's Context.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.quadanex.res.R
import com.quadanex.common.utils.LogUtils as Logger

fun Activity.hideLoading() {
    Logger.log("showLoadingExt_showLoadingExt1===")
    loadingDialog?.dismiss()
    loadingDialog = null
}

/**
 * Clears the same loadingDialog as hideLoading, so a Fragment can close a dialog that an Activity
 * opened, and the reverse.
 */
fun Fragment.hideFragmentLoading() {
    loadingDialog?.dismiss()
    loadingDialog = null
}

fun Activity.hideSecondaryLoading() {
    Logger.log("showLoadingExt_showLoadingExt1===")
    secondaryLoadingDialog?.dismiss()
    secondaryLoadingDialog = null
}

/**
 * Shared across every Activity and Fragment; a dialog stays bound to the Context that built it
 * until a hide function sets it back to null.
 */
private var loadingImage: ImageView? = null
private var loadingDialog: Dialog? = null
private var secondaryLoadingDialog: Dialog? = null
fun AppCompatActivity.showLoading() {
    Logger.log("showLoadingExt_showLoadingExt===")

    // A finishing Activity gets no dialog, since showing one on a window that is going away can
    // fail.
    if (isFinishing) {
        return
    }
    // The dialog and loadingImage are only built here; later calls reuse them until hideLoading or
    // hideFragmentLoading clears the dialog.
    if (loadingDialog == null) {
        loadingDialog =
            Dialog(this, R.style.CustomProgressDialog)
        val inflate = LayoutInflater.from(this).inflate(
            R.layout.loadding_dialog,
            null
        )
        loadingImage = inflate.findViewById(R.id.loading_image)
        loadingDialog?.setContentView(inflate)
        loadingDialog?.setCancelable(false)
        loadingDialog?.setCanceledOnTouchOutside(false)

    }
    // The animation restarts on each call, even when the dialog is already on screen.
    val anim =
        AnimationUtils.loadAnimation(this, R.anim.loading_anim)
    loadingImage?.startAnimation(anim)
    Logger.log("showLoadingExt_showLoadingExt0===")
    // Skips show() when the dialog is already visible, so repeated calls keep a single dialog.
    if (loadingDialog?.isShowing == false) {
        loadingDialog?.show()
    }
}

fun Fragment.showFragmentLoading() {

    val activity = activity
    // A Fragment with no Activity, or with one that is finishing, has no window to show the dialog
    // in.
    if (activity == null || activity.isFinishing) {
        return
    }
    if (loadingDialog == null) {
        loadingDialog =
            Dialog(activity, R.style.CustomProgressDialog)
        val inflate = LayoutInflater.from(activity).inflate(
            R.layout.loadding_dialog,
            null
        )
        loadingImage = inflate.findViewById(R.id.loading_image)
        loadingDialog?.setContentView(inflate)
        loadingDialog?.setCancelable(false)
        // Touch-outside handling is decided by whichever function built the shared dialog, so it
        // differs between showLoading and this one.
        loadingDialog?.setCanceledOnTouchOutside(true)

    }
    val anim =
        AnimationUtils.loadAnimation(activity, R.anim.loading_anim)
    loadingImage?.startAnimation(anim)
    if (loadingDialog?.isShowing == false) {
        loadingDialog?.show()
    }
}

fun AppCompatActivity.showSecondaryLoading() {
    Logger.log("showLoadingExt_showLoadingExt===")

    if (isFinishing) {
        return
    }

    var imageLoading: ImageView? = null


    if (secondaryLoadingDialog == null) {
        secondaryLoadingDialog =
            Dialog(this, R.style.CustomProgressDialog)
        val inflate = LayoutInflater.from(this).inflate(
            R.layout.loadding_dialog,
            null
        )
        imageLoading = inflate.findViewById(R.id.loading_image)
        secondaryLoadingDialog?.setContentView(inflate)
        secondaryLoadingDialog?.setCancelable(false)
        secondaryLoadingDialog?.setCanceledOnTouchOutside(true)
    }
    val anim =
        AnimationUtils.loadAnimation(this, R.anim.loading_anim)
    imageLoading?.startAnimation(anim)
    Logger.log("showLoadingExt_showLoadingExt0===")
    if (secondaryLoadingDialog?.isShowing == false) {
        secondaryLoadingDialog?.show()
    }
}
