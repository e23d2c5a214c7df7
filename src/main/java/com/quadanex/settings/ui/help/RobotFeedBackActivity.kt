/*
 * Collects a feedback form (contact and question text) and sends it through FeedbackVM, either
 * alone or together with the app's log archive. The presenter's submit sends only the feedback,
 * while contact first asks in a bottom dialog and, on confirmation, sends the feedback and starts
 * the log upload. Observers set up in createObserver handle the results: one for the feedback, and
 * a chain for the log that goes from the storage access result to the cloud upload, then to the
 * run-log report and its final result. The feedback observer and the final log observer share
 * pendingSends, so the page closes only after each send started by the chosen path has succeeded.
 */
package com.quadanex.settings.ui.help

import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import app.ui.hideLoading
import app.ui.showLoading
import app.ui.initClose
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.databean.FeedbackRes
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.FileLogUtils
import com.quadanex.common.utils.FileUtils
import com.quadanex.common.utils.LogUtils
import com.quadanex.common.utils.ServerConfig
import com.quadanex.settings.R
import com.quadanex.settings.adapter.FaqIssueListAdapter
import com.quadanex.settings.databinding.ActivityRobotFeedbackBinding
import com.quadanex.settings.vm.FeedbackVM
import dialog.BottomInputDialog
import com.hjq.toast.ToastUtils
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.parseState
import java.io.File

class RobotFeedBackActivity  : BaseActivity<FeedbackVM, ActivityRobotFeedbackBinding>() {

    private val faqAdapter = FaqIssueListAdapter(arrayListOf())

    // Sends still running; the page closes when the last one succeeds, so a log sent with the
    // feedback is uploaded and reported before the page and its view model go away.
    private var pendingSends = 1

    private fun showSendFeedbackFaqDialog() {
        //初始化弹窗
        val bottomDialog = BottomInputDialog(this@RobotFeedBackActivity)
        bottomDialog
            .build()
            .setTitle(getString(R.string.note))
            .setMessage(getString(R.string.settings_commons_device_feedback_send_tip))
            .setPositiveButton(getString(R.string.settings_commons_device_feedback_send)) { it ->
                showLoading()
                // Set to 2 before either send starts: the feedback success takes it to 1 and the
                // log upload success takes it to 0, which finishes the page.
                pendingSends = 2
                // Sent with an empty image URL, the same as in submit.
                vm.uploadFeedBack(buildFeedback(""))
                // The first block only logs, and the second block starts the log file upload,
                // whose later stages are handled by the observers in createObserver. The empty
                // trailing block takes no action on a failure.
                vm.launch(
                    {
                        LogUtils.log("uploadFeedBack 写入文件 log")
                    },

                    {
                        //文件上传
                        LogUtils.log("uploadFeedBack 写入文件 log 上传")
                        vm.upLoadAppLogFile()
                    }
                ) {
                }
            }
            .setNegativeButton(getString(R.string.cancel)) {
            }
            .show()
    }

    /**
     * Reads both inputs from the views at call time and fills the rest from IotBase's current
     * robot and user state. The robot fields become null when no robot is current. routerModel and
     * title are always empty, and type is fixed to "1".
     */
    fun buildFeedback(imageUrl: String): FeedbackRes {
        LogUtils.log("getFeedback $imageUrl")
        return  FeedbackRes().apply {
            phone = findViewById<EditText>(R.id.ed_feedback_username).text.toString()
            question = findViewById<EditText>(R.id.ed_feedback_question).text.toString()
            questionType = IotBase.currentRobotInfo?.modeType
            routerModel = ""
            title = ""
            type = "1"
            productId = IotBase.currentRobotInfo?.productId
            url=imageUrl
            userId = IotBase.userId
            zone = IotBase.zone
        }
    }

    override fun createObserver() {
        super.createObserver()
        val activity = this
        // Only a success counts toward pendingSends; a failure shows a message and leaves the
        // counter as it is, so the page stays open.
        vm.feedbackResult.observe(this) { resultState ->
            parseState(resultState, { //请求成功
                //"提交成功"
                ToastUtils.show(getString(R.string.settings_feedback_submit_success))
                // A successful submission closes the screen once the log sent with it is reported.
                if (--pendingSends == 0) finish()
            }, { exception ->
                if (exception.errCode == 1002) {
                    // Error code 1002 shows the localized network message instead of the server's
                    // error text.
                    ToastUtils.show(getString(R.string.network_exception))
                } else {
                    ToastUtils.show(exception.errorMsg)
                }
                //请求失败

            })
        }
        vm.ossAccessUrlLiveData.observe(this) { resultState ->
            parseState(resultState, { resp ->
                LogUtils.log("getOSSAccessUrlLiveData== ${resp}")
                // Only an access result for the feedback directory starts an upload. The object
                // name is the zip's file name; for example, a zipPath of /x/logs/a.zip gives
                // a.zip.
                if (resp.dir == ServerConfig.feedbackDir) {
                    val file = File(vm.zipPath)
                    val name = file.name
                    vm.uploadToCloudStorage(resp, name, vm.zipPath)
                }
            }, { exception ->
                ToastUtils.show(exception.errorMsg)
            })
        }
        // Whatever name this stage delivers is passed on unchanged to uploadAppRunLog.
        vm.urlLiveData.observe(this) { uploadName ->
            vm.uploadAppRunLog(uploadName)
        }
        vm.uploadResultLiveData.observe(this) { resultState ->
            //上传结果
            parseState(resultState, {

                //上传完成后删除zip包及日志list
                File(vm.zipPath).delete()
                // Removes the whole log directory as well as the zip, so logs that were already
                // sent are not kept.
                FileUtils.deletePath(FileLogUtils.logDir)
                hideLoading()
                ToastUtils.show(getString(R.string.about_upload_log_success))
                // The log's share of pendingSends; in the dialog path this is one of the two
                // required successes.
                if (--pendingSends == 0) finish()
            }, { exception ->
                hideLoading()
                // A failed log upload clears the loading state but does not decrement, so the page
                // stays open.
                ToastUtils.show(exception.errorMsg)
            })
        }
    }

    /**
     * Binds this activity and a new presenter to the layout. The toolbar is optional, and when
     * present its back arrow behaves like the system back.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        binding.setPresenter(FeedbackSubmitHandler())
        val toolbar: Toolbar? = findViewById(R.id.toolbar)
        if (toolbar != null) {
            toolbar.initClose(title.toString(), R.mipmap.ic_arrow_left){
                onBackPressed()
            }
        }
    }

    inner class FeedbackSubmitHandler {
        /**
         * Both fields must be non-empty. The question is checked first, so its hint shows when
         * both are blank. pendingSends stays at its initial 1, so this single send's success
         * closes the page.
         */
        fun submit() {
            val length = findViewById<EditText>(R.id.ed_feedback_question).text.toString().length
            if (length == 0) {
                ToastUtils.show(getString(R.string.settings_commons_device_feedback_hint))
                return
            }
            val length1 =
                findViewById<EditText>(R.id.ed_feedback_username).text.toString().length
            if (length1 == 0) {
                ToastUtils.show(getString(R.string.login_input_account))
                return
            }
            vm.uploadFeedBack(buildFeedback(""))
        }

        /**
         * Runs the same checks as submit, in the same order, but only opens the confirmation
         * dialog instead of sending directly.
         */
        fun contact() {
            val length = findViewById<EditText>(R.id.ed_feedback_question).text.toString().length
            if (length == 0) {
                ToastUtils.show(getString(R.string.settings_commons_device_feedback_hint))
                return
            }
            val length1 =
                findViewById<EditText>(R.id.ed_feedback_username).text.toString().length
            if (length1 == 0) {
                ToastUtils.show(getString(R.string.login_input_account))
                return
            }
            showSendFeedbackFaqDialog()

        }

    }

    override fun layoutId(): Int {
        return R.layout.activity_robot_feedback
    }

}
