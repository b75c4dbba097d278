/*
 * Open AppCompat base activity for other screens to extend; its onCreate only calls super.
 */
package com.dordevan.android.base

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

open class BaseActivityKt : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
