/*
 * Shows a transfer-record screen with two tabs, subtitleText for index 0 and titleText for index
 * 1, plus several layouts wired to click listeners that receive this activity. selectedTab is the
 * shared state: updateTabSelection reflects it in the tab views, and openRecordItem sends it to
 * RecordItemActivity as the isSend extra along with a type.
 */
package com.dordevan.android.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.dordevan.android.R
import com.dordevan.android.base.BaseActivityKt
import com.dordevan.android.databinding.ActivityRecordBinding

class RecordActivity : BaseActivityKt() {

    lateinit var binding: ActivityRecordBinding
    /**
     * 0 is treated as the send tab; openRecordItem passes isSend true only for 0.
     */
    var selectedTab = DEFAULT_RECORD_TAB

    companion object {
        const val DEFAULT_RECORD_TAB = 0
    }

    /**
     * 打开记录项详情页面
     */
    fun openRecordItem(type: Int) {
        val intent = Intent(this, RecordItemActivity::class.java).apply {
            putExtra("type", type)
            // Any value other than 0 gives false, e.g. selectedTab 1 sends isSend false.
            putExtra("isSend", selectedTab == 0)
        }
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(this)
        binding = ActivityRecordBinding.inflate(inflater)
        setContentView(binding.root)
        // 设置标题和返回按钮
        val titleView = binding.divider.findViewById<TextView>(R.id.title)!!
        titleView.text = "传输记录"

        val backButton = binding.divider.findViewById<View>(R.id.back)!!
        backButton.setOnClickListener(RecordCloseClickListener(this))

        // 初始化选中状态
        updateTabSelection()

        // 设置标签点击监听器
        binding.subtitleText.setOnClickListener(RecordResetClickListener(this))
        binding.titleText.setOnClickListener(RecordModeClickListener(this))

        // 设置打开记录项的点击监听器
        binding.centerLayout.setOnClickListener(RecordTab0ClickListener(this))
        binding.layoutEmpty.setOnClickListener(RecordTab1ClickListener(this))
        binding.layoutFourth.setOnClickListener(RecordTab3ClickListener(this))
        binding.layoutFifth.setOnClickListener(RecordShowAppsListener(this))
        binding.layoutThird.setOnClickListener(RecordTab2ClickListener(this))
        binding.layoutSixth.setOnClickListener(RecordTab5ClickListener(this))
    }

    /**
     * 更新标签选中状态
     */
    fun updateTabSelection() {
        // At most one tab is marked for 0 or 1; any other value leaves both unselected.
        binding.subtitleText.isSelected = selectedTab == 0
        binding.titleText.isSelected = selectedTab == 1
    }
}
