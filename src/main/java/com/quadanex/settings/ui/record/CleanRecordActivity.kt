/*
 * Shows a device's cleaning history. initView asks CleanRecordVM for the record list, and the
 * observer set in createObserver fills the screen when the result arrives. Each returned
 * RecordBean carries a JSON string that is parsed into a Record. The Record's fields are copied
 * back onto the bean and summed into totals for time, area and count. The totals go to three
 * summary TextViews and the beans go to the shared adapter; tapping a row opens
 * CleanRecordDetailActivity with that bean when the device's privacy data allows it.
 */
package com.quadanex.settings.ui.record

import app.util.counter.Counter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtils
import com.quadanex.settings.R
import com.quadanex.settings.adapter.RecordListAdapter
import com.quadanex.settings.bean.Record
import com.quadanex.settings.bean.RecordBean
import com.quadanex.settings.databinding.ActivityCleanRecordBinding
import com.quadanex.settings.vm.CleanRecordVM
import me.hgj.jetpackmvvm.ext.parseState
import app.ui.setupRecyclerView
import ext.hide
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.ArrayList

class CleanRecordActivity : BaseActivity<CleanRecordVM, ActivityCleanRecordBinding>() {
    /**
     * Created empty and filled by setList each time a record result arrives; initView attaches it
     * to the RecyclerView and may add its click listener.
     */
    val adapter: RecordListAdapter = RecordListAdapter(ArrayList())

    //抹平数字样式
    private var decimalFormat = DecimalFormat("#0.0")

    override fun createObserver() {
        super.createObserver()

        // Runs for every new result state; parseState sends success to the first lambda and
        // failure to the second, which only logs the error fields.
        vm.recordLiveData.observe(this) { resultState ->
            parseState(resultState, { recordResp ->
                findViewById<RecyclerView>(R.id.rv_record_list_view).visibility =
                    if (recordResp?.totalCount!! > 0) View.VISIBLE else View.GONE
                // Paired with the list visibility above: a positive totalCount shows the list and
                // hides this empty-history layout, and zero does the opposite.
                findViewById<LinearLayout>(R.id.history_none_layout).visibility =
                    if (recordResp?.totalCount!! > 0) View.GONE else View.VISIBLE

                // These are the same RecordBean objects later given to the adapter, so the field
                // copies made in the loop are what the rows and the detail screen see.
                var recordList = recordResp?.records

                LogUtils.log(" 清扫记录 " + recordList)

                //解析json
                var record: Record? = null
                // Running totals over all parsed records; the Float sums are scaled only when
                // shown.
                var cleanArea = 0f
                var cleanTime = 0f
                var cleanTimes = 0
                // Each bean's identifierValue JSON is parsed with a new Gson into a Record; its
                // use time and clean area are added to the totals and the count goes up by one.
                for (recordRespBean in recordList!!) {
                    record = Gson().fromJson(
                        recordRespBean.identifierValue,
                        Record::class.java
                    )
                    cleanTime += record.recordUseTime
                    cleanArea += record.recordCleanArea
                    cleanTimes++

                    if (record.recordMapUrl.isNullOrEmpty()) {
                        // A null or empty map URL is stored as an empty string, which the detail
                        // screen checks with isNotEmpty before starting any map download.
                        recordRespBean.recordMapUrl = ""
                    } else {
                        recordRespBean.recordMapUrl = record.recordMapUrl
                    }

                    // The parsed values are copied onto the bean because the detail screen reads
                    // them from the RecordBean passed in the intent.
                    recordRespBean.recordUseTime = record.recordUseTime

                    recordRespBean.recordStartTime = record.recordStartTime

                    recordRespBean.recordCleanArea = record.recordCleanArea

                    recordRespBean.recordCleanMode = record.recordCleanMode
                }

                LogUtils.i(" 清扫记录  个数：  " + recordList!!.size)

                decimalFormat.roundingMode = RoundingMode.HALF_UP

                // The time total is divided by 3600 before formatting: 5400 shows as 1.5, and 4000
                // (about 1.11) shows as 1.1.
                findViewById<TextView>(R.id.tv_record_time_text).text =
                    decimalFormat.format(cleanTime / 3600).toString()

                // The area total is divided by 100: 1234 shows as 12.3, and 1250 as 12.5.
                findViewById<TextView>(R.id.tv_record_clean_text).text =
                    decimalFormat.format(cleanArea / 100).toString()

                findViewById<TextView>(R.id.tv_record_times_text).text =
                    "" + cleanTimes
                // setList replaces the adapter data with the updated beans, and
                // notifyDataSetChanged then redraws every row.
                adapter.setList(recordList)
                adapter.notifyDataSetChanged()
            }, {
                LogUtils.log(" getCleanRecordLiveData " + it.errCode + " " + it.errorMsg + " " + it.errorLog)
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        // The request is made here; its result comes back through recordLiveData to the observer
        // registered in createObserver.
        vm.getCleanRecordList()

        //返回上一界面
        findViewById<ImageView>(R.id.iv_home_back).setOnClickListener { finish() }

        val recyclerView = findViewById<RecyclerView>(R.id.rv_record_list_view)
        recyclerView.setupRecyclerView(LinearLayoutManager(this), adapter)

        // The click listener is added only when the device has no privacy data or its map_uploads
        // is 0; otherwise tapping a row does nothing.
        if (IotBase.currentDevProperties?.privacy == null || IotBase.currentDevProperties?.privacy?.map_uploads == 0) {
            // privacy 为空 或 map_uploads 为 0
            adapter.setOnItemClickListener { adapter, view, position ->
                //跳转  清扫记录查看界面
                val recordBean = adapter.data[position] as RecordBean
                // The tapped bean is passed under the key RecordBean, which
                // CleanRecordDetailActivity reads back with getSerializableExtra.
                Counter.startActivity(this, CleanRecordDetailActivity::class.java, "RecordBean" to recordBean)
            }
        }

        // For projects 330A and 3i.330A, the clean-area summary block is hidden.
        if (IotBase.projectName == "330A" || IotBase.projectName == "3i.330A") {
            val clCleanRecordClearArea =
                findViewById<ConstraintLayout>(R.id.layout_record_clean_area)
            clCleanRecordClearArea.hide()
        }
    }

    override fun layoutId() = R.layout.activity_clean_record

}
