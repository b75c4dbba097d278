/*
 * Sets the title and back button, then wires the two list buttons to open WebViewActivity with
 * page type 4 or 5.
 */
package com.dordevan.android.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.dordevan.android.R
import com.dordevan.android.base.BaseActivityKt
import com.dordevan.android.ui.WebViewActivity

/**
 * Privacy settings: the personal information list (WebViewActivity type 4) and the SDK sharing
 * list (type 5).
 */
class SecretSettingActivity : BaseActivityKt() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_secret_setting)
        // The !! makes a layout without this id fail at once with a NullPointerException instead
        // of later.
        findViewById<TextView>(R.id.title)!!.text = "隐私设置"
        findViewById<View>(R.id.back)!!.setOnClickListener { finish() }
        findViewById<View>(R.id.info_list_button)!!.setOnClickListener { WebViewActivity.start(this, 4) }
        findViewById<View>(R.id.sdk_list_button)!!.setOnClickListener { WebViewActivity.start(this, 5) }
    }
}
