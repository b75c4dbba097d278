/*
 * Opens the file-category chooser from the connect screen when the bound view is clicked.
 */
package com.dordevan.android.ui.activity

import android.content.Intent
import android.view.View
import com.dordevan.android.ui.home.ChooseFileCategoryActivity

class ConnectChooseFileListener(private val activity: ConnectActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Starts a new activity on top without finishing the connect screen, so returning from the
        // chooser lands back here.
        activity.startActivity(Intent(activity, ChooseFileCategoryActivity::class.java))
    }
}
