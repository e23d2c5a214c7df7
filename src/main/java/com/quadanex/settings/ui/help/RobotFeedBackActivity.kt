package com.quadanex.settings.ui.help

import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import app.ui.LoadingDialogs
import ui.initToolbar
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
import kotlinx.android.synthetic.main.activity_robot_feedback.*
import com.hjq.toast.ToastUtils
import me.hgj.jetpackmvvm.ext.b
import me.hgj.jetpackmvvm.ext.f
import java.io.File

class RobotFeedBackActivity  : BaseActivity<FeedbackVM, ActivityRobotFeedbackBinding>() {

    private val faqAdapter = FaqIssueListAdapter(arrayListOf())

    private fun showSendFeedbackFaqDialog() {
        //初始化弹窗
        val bottomDialog = BottomInputDialog(this@RobotFeedBackActivity)
        bottomDialog
            .build()
            .setTitle(getString(R.string.note))
            .setMessage(getString(R.string.settings_commons_device_feedback_send_tip))
            .setPositiveButton(getString(R.string.settings_commons_device_feedback_send)) { it ->
                LoadingDialogs.showLoading(this@RobotFeedBackActivity)
                // The feedback goes out with an empty image URL; the log upload is started
                // separately in the next call.
                viewModel().uploadFeedback(buildFeedback(""))
                viewModel().b(
                    {
                        LogUtils.log("uploadFeedBack 写入文件 log")
                    },

                    {
                        //文件上传
                        LogUtils.log("uploadFeedBack 写入文件 log 上传")
                        viewModel().uploadAppLog()
                    }
                ) {
                }
            }
            .setNegativeButton(getString(R.string.cancel)) {
            }
            .show()
    }

    /**
     * Phone comes from the username field, type is fixed at "1", and title and routerModel are
     * blank. questionType and productId are null when there is no current robot.
     */
    fun buildFeedback(imageUrl: String): FeedbackRes {
        LogUtils.log("getFeedback $imageUrl")
        return  FeedbackRes().apply {
            phone = ed_feedback_username.text.toString()
            question = ed_feedback_question.text.toString()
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
        viewModel().feedbackResult.observe(this) { resultState ->
            activity.f(resultState, { //请求成功
                //"提交成功"
                ToastUtils.show(getString(R.string.settings_feedback_submit_success))
                // A successful submission closes the screen.
                finish()
            }, { exception ->
                if (exception.a() == 1002) {
                    ToastUtils.show(getString(R.string.network_exception))
                } else {
                    ToastUtils.show(exception.c())
                }
                //请求失败

            })
        }
        viewModel().ossAccessUrlLiveData.observe(this) { resultState ->
            activity.f(resultState, { resp ->
                LogUtils.log("getOSSAccessUrlLiveData== ${resp}")
                // Only responses for the feedback directory start the zip upload here; responses
                // for any other directory are ignored. The zip's file name is used as the upload
                // name.
                if (resp.dir == ServerConfig.feedbackDir) {
                    val file = File(viewModel().zipPath)
                    val name = file.name
                    viewModel().uploadToCloudStorage(resp, name, viewModel().zipPath)
                }
            }, { exception ->
                ToastUtils.show(exception.c())
            })
        }
        // Each upload name received is passed straight on to uploadAppRunLog.
        viewModel().urlLiveData.observe(this) { uploadName ->
            viewModel().uploadAppRunLog(uploadName)
        }
        viewModel().uploadResultLiveData.observe(this) { resultState ->
            //上传结果
            activity.f(resultState, {

                //上传完成后删除zip包及日志list
                File(FileLogUtils.zipFilePath()).delete()
                FileUtils.deletePath(FileLogUtils.logDirPath())
                // This closes the loading shown when the send dialog was confirmed.
                LoadingDialogs.hideLoading(this@RobotFeedBackActivity)
                ToastUtils.show(getString(R.string.about_upload_log_success))
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        titleBar().bind(this)
        titleBar().setActions(FeedbackActions())
        val toolbar: Toolbar? = findViewById(R.id.toolbar)
        if (toolbar != null) {
            toolbar.initToolbar(title.toString(), R.mipmap.ic_arrow_left){
                onBackPressed()
            }
        }
    }

    inner class FeedbackActions {
        /**
         * The question is checked before the username, so at most one hint toast shows. Only empty
         * text is rejected, so whitespace alone passes.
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
            viewModel().uploadFeedback(buildFeedback(""))
        }

        /**
         * Runs the same checks as submit(), but asks for confirmation in a dialog instead of
         * sending at once.
         */
        fun showConfirm() {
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

    override fun getLayoutId(): Int {
        return R.layout.activity_robot_feedback
    }

    override fun initData() {
        super.initData()
    }
}
