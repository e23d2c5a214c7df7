/*
 * Shows the product manual as a PDF in three steps. First it requests the manual's address from
 * SettingsVM. Then it hands that address back to the view model to download the file. Finally it
 * opens the downloaded file in a PDFView. Two LiveData observers chain these steps:
 * manualBookLiveData starts the download, and downloadLiveData moves through pending, progress,
 * success and error. A loading dialog shown in initView is hidden when the PDF finishes loading,
 * when either step fails, or in onDestroy.
 */
package com.quadanex.settings.ui.manual

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import me.hgj.jetpackmvvm.state.ResultState
import com.hjq.toast.ToastUtils
import app.ui.hideSecondaryLoading
import app.ui.showSecondaryLoading
import app.ui.initClose
import com.github.barteksc.pdfviewer.PDFView
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.utils.LogUtils
import com.quadanex.settings.R
import com.quadanex.settings.databinding.ActivityRobotManualBookBinding
import com.quadanex.settings.vm.SettingsVM
import java.io.File
import me.hgj.jetpackmvvm.ext.download.FileTool
import me.hgj.jetpackmvvm.ext.download.DownloadResultState
import me.hgj.jetpackmvvm.ext.parseState

class RobotManualBookActivity : BaseActivity<SettingsVM, ActivityRobotManualBookBinding>() {

    private fun handleManualResult(result: ResultState<String>) {
        parseState(
            result,
            { url ->
                url?.let {
                    // A null or empty address starts no download and does not hide the dialog, so
                    // the screen waits until onDestroy.
                    if(it.isNotEmpty()){
                        LogUtils.d("说明书地址: $it")
                        vm.downloadPdf(it)
                    }
                }
            },
            {
                hideSecondaryLoading()
                ToastUtils.show(it.errorMsg)
            }

        )
    }

    private fun handleDownloadState(state: DownloadResultState) {
        when (state) {
            is DownloadResultState.Pending -> {
                LogUtils.d("开始下载")
            }

            is DownloadResultState.Progress -> {
                // Progress is only logged, as kilobytes done over kilobytes total; nothing on
                // screen changes.
                LogUtils.d("下载中 ${FileTool.bytes2kb(state.soFarBytes)}/${FileTool.bytes2kb(state.totalBytes)}")
            }

            is DownloadResultState.Success -> {
                LogUtils.d("下载成功--文件地址：${state.filePath}")
                // Pages scroll vertically, with swipe, double-tap zoom and antialiasing on and
                // annotations off. The callbacks below drive the page toast, the divider drawing
                // and the dismissal of the loading dialog.
                findViewById<PDFView>(R.id.pdf_view).fromFile(File(state.filePath))
                    .swipeHorizontal(false)
                    .enableSwipe(true)
                    .enableDoubletap(true)
                    .enableAntialiasing(true)
                    .onPageChange { current, total -> showPageIndicator(current, total) }
                    .onDraw { canvas, pageWidth, pageHeight, displayedPage ->
                        drawPageDivider(canvas, pageWidth, pageHeight, displayedPage)
                    }
                    .enableAnnotationRendering(false)
                    .onLoad { pageCount -> onPdfLoaded(pageCount) }
                    .load()

            }

            is DownloadResultState.Error -> {
                LogUtils.d("错误信息:${state.errorMsg}")
                hideSecondaryLoading()
                ToastUtils.show(state.errorMsg)
            }


        }
    }

    /**
     * The viewer reports a zero-based page index, so 1 is added. For example, index 0 of a 12-page
     * manual shows "1 / 12".
     */
    private fun showPageIndicator(current: Int, total: Int) {
        // 显示页码指示器
        ToastUtils.show("${current + 1} / $total")
    }

    /**
     * Runs on every viewer draw pass and creates a new Paint each time, which draws a 30-pixel
     * gray line across the full page width.
     */
    private fun drawPageDivider(canvas: Canvas, pageWidth: Float, pageHeight: Float, displayedPage: Int) {
        // 绘制页面分隔线
        val paint = Paint()
        paint.color = Color.GRAY
        paint.strokeWidth = 30f
        // The line sits 520 units below the page height. For example, a page height of 1000 puts
        // it at y = 1520.
        canvas.drawLine(0f, pageHeight + 520, pageWidth, pageHeight + 520, paint)

    }

    /**
     * This is the success path that closes the loading dialog opened in initView.
     */
    private fun onPdfLoaded(pageCount: Int) {
        // PDF加载完成回调
        hideSecondaryLoading()

        LogUtils.d("加载完成 $pageCount")
    }



    /**
     * The first observer turns the address result into a download request, and the second turns
     * download states into the viewer or an error toast.
     */
    override fun createObserver() {
        super.createObserver()
        vm.manualBookLiveData.observe(this) {
            handleManualResult(it)
        }
        vm.downloadLiveData.observe(this) {
            handleDownloadState(it)
        }


    }

    override fun layoutId(): Int {
        return R.layout.activity_robot_manual_book
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        binding.setHandler(EventHandler())
        val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        toolbar?.let {
            toolbar.initClose(title.toString(), R.mipmap.ic_arrow_left) {
                onBackPressed()
            }
        }
        // The loading dialog stays up until the PDF reports loaded or the address request or the
        // download fails; onDestroy also hides it in case none of these happens.
        showSecondaryLoading()
        // The address comes back asynchronously through manualBookLiveData, not as a return value.
        vm.getManualBookContent()

    }

    inner class EventHandler {

    }

    override fun onDestroy() {
        // Hiding here covers the cases where neither loading nor a failure ever reported back.
        hideSecondaryLoading()
        super.onDestroy()
    }
}
