/*
 * Shows transfer records for one of six categories picked by the "type" extra: 0 image, 1 video, 2
 * music, 3 word, 4 app, 5 contact. The "isSend" extra chooses the source: sent records come from
 * AccountStorage, while received ones are read from the category's folder under the app's external
 * files directory, named by getFolderName. onCreate keeps one of six RecyclerViews visible, fills
 * it with a matching adapter and layout manager, and shows titleText as the empty-state view when
 * the list has nothing.
 */
package com.dordevan.android.ui.activity

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dordevan.android.MyApplication
import com.dordevan.android.R
import com.dordevan.android.adapter.AppInfoAdapter
import com.dordevan.android.adapter.ContactAdapter
import com.dordevan.android.adapter.ImageVideoAdapter
import com.dordevan.android.adapter.MusicWordAdapter
import com.dordevan.android.base.BaseActivityKt
import com.dordevan.android.bean.ContactInfo
import com.dordevan.android.bean.MyAppInfo
import com.dordevan.android.databinding.ActivityRecordItemBinding
import com.dordevan.android.utils.AccountStorage
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

class RecordItemActivity : BaseActivityKt() {

    lateinit var binding: ActivityRecordItemBinding

    /**
     * GONE rather than INVISIBLE, so hidden lists take no layout space and the visible one fills
     * the screen.
     */
    fun setViewVisible(view: View, visible: Boolean) {
        if (visible) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and then set as the content view, so binding.root becomes the
        // whole screen.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_record_item, null, false)
        setContentView(binding.root)
        binding.divider.findViewById<TextView>(R.id.title_text)!!.text = "传输记录"
        binding.divider.findViewById<View>(R.id.header_close)!!.setOnClickListener(RecordItemCloseClickListener(
                this))
        // Missing extras fall back to received records (false) of images (0).
        val isSend = intent.getBooleanExtra("isSend", false)
        val type = intent.getIntExtra("type", 0)
        // Exactly one recycler matches a type from 0 to 5; any other value hides all six, no
        // branch below runs, and titleText keeps its layout visibility.
        setViewVisible(binding.recyclerFirst, type == 0)
        setViewVisible(binding.recyclerSecond, type == 1)
        setViewVisible(binding.recyclerThird, type == 2)
        setViewVisible(binding.recyclerFourth, type == 3)
        setViewVisible(binding.recyclerFifth, type == 4)
        setViewVisible(binding.recyclerSixth, type == 5)
        // Resolved for every type, but only the received branches read it; e.g. type 2 gives the
        // "music" folder. getExternalFilesDir can return null when external storage is
        // unavailable, hence the null checks below.
        val baseFile = MyApplication.getContext().getExternalFilesDir(getFolderName(type))
        if (type == 0) {
            val data: MutableList<File> = ArrayList()
            if (isSend) {
                data.addAll(AccountStorage.getSendFilesByType(this, 0))
            } else {
                if (baseFile != null && baseFile.isDirectory) {
                    // Received files are every entry of the category folder, in the order
                    // listFiles returns them.
                    data.addAll(baseFile.listFiles())
                }
            }
            // titleText serves as the empty-state label: visible only when no record was found.
            binding.titleText.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
            // Images and videos use a three-column grid; the adapter gets the category number and
            // false.
            binding.recyclerFirst.adapter = ImageVideoAdapter(binding.recyclerFirst, data, 0, false)
            binding.recyclerFirst.layoutManager = GridLayoutManager(this, 3)
        } else if (type == 1) {
            val data: MutableList<File> = ArrayList()
            if (isSend) {
                data.addAll(AccountStorage.getSendFilesByType(this, 1))
            } else {
                if (baseFile != null && baseFile.isDirectory) {
                    data.addAll(baseFile.listFiles())
                }
            }
            binding.titleText.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
            binding.recyclerSecond.adapter = ImageVideoAdapter(binding.recyclerSecond, data, 1, false)
            binding.recyclerSecond.layoutManager = GridLayoutManager(this, 3)
        } else if (type == 2) {
            val data: MutableList<File> = ArrayList()
            if (isSend) {
                data.addAll(AccountStorage.getSendFilesByType(this, 2))
            } else {
                if (baseFile != null && baseFile.isDirectory) {
                    data.addAll(baseFile.listFiles())
                }
            }
            binding.titleText.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
            // Music and word lists use vertical linear layouts with MusicWordAdapter; the number
            // passed here is 3 and the word branch passes 2.
            binding.recyclerThird.adapter = MusicWordAdapter(binding.recyclerThird, data, 3)
            binding.recyclerThird.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        } else if (type == 3) {
            val data: MutableList<File> = ArrayList()
            if (isSend) {
                data.addAll(AccountStorage.getSendFilesByType(this, 3))
            } else {
                if (baseFile != null && baseFile.isDirectory) {
                    data.addAll(baseFile.listFiles())
                }
            }
            binding.titleText.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
            binding.recyclerFourth.adapter = MusicWordAdapter(binding.recyclerFourth, data, 2)
            binding.recyclerFourth.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        } else if (type == 4) {
            if (isSend) {
                // Sent apps come ready-made from AccountStorage, with true and the category number
                // 4 as arguments.
                val data = AccountStorage.getAppInfos(this, true, 4)
                binding.titleText.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
                binding.recyclerFifth.adapter = AppInfoAdapter(binding.recyclerFifth, data, false)
                binding.recyclerFifth.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            } else {
                // Received apps are rebuilt from the .apk files in the "app" folder, one MyAppInfo
                // per file.
                val data: MutableList<MyAppInfo> = ArrayList()
                if (baseFile != null && baseFile.isDirectory) {
                    val files = baseFile.listFiles()
                    if (files.isNotEmpty()) {
                        for (apkFile in baseFile.listFiles()) {
                            val info = MyAppInfo()
                            // Name and package name both come from the file name, e.g. "game.apk"
                            // gives "game" for both; the real package name is not read from the
                            // archive.
                            info.packageName = apkFile.nameWithoutExtension
                            info.name = apkFile.nameWithoutExtension
                            // Size is the file length in bytes and time is its last-modified
                            // timestamp in milliseconds.
                            info.size = apkFile.length()
                            val path = apkFile.path
                            // Read the icon from the received apk archive
                            val pm = packageManager
                            // getPackageArchiveInfo parses the archive itself; it returns null for
                            // a file it cannot parse, which leaves the icon null.
                            val packInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES)
                            var apkIcon: Drawable? = null
                            if (packInfo != null) {
                                val appInfo = packInfo.applicationInfo
                                // OutOfMemoryError is caught so that one oversized icon is logged
                                // and skipped (drawable stays null) instead of stopping the whole
                                // list.
                                try {
                                    apkIcon = appInfo?.loadIcon(pm)
                                } catch (e: OutOfMemoryError) {
                                    Log.e("Apk Icon", e.toString())
                                }
                            }
                            info.drawable = apkIcon
                            info.time = apkFile.lastModified()
                            info.file = apkFile
                            data.add(info)
                        }
                    }
                }
                binding.titleText.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
                binding.recyclerFifth.adapter = AppInfoAdapter(binding.recyclerFifth, data, false)
                binding.recyclerFifth.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            }
        } else if (type == 5) {
            if (isSend) {
                // Sent contacts come straight from AccountStorage.
                val data = AccountStorage.getSendContacts(this)
                binding.titleText.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
                binding.recyclerSixth.adapter = ContactAdapter(binding.recyclerSixth, data, false)
                binding.recyclerSixth.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            } else {
                val data: MutableList<ContactInfo> = ArrayList()
                if (baseFile != null && baseFile.isDirectory) {
                    // Received contacts are one text file, contacts.txt, inside the "contact"
                    // folder; if it is absent the list stays empty.
                    val contactFile = File(baseFile.absolutePath + "/contacts.txt")
                    if (contactFile.exists()) {
                        val reader = BufferedReader(FileReader(contactFile))
                        var line = reader.readLine()
                        // Each line holds one contact as name---number
                        while (line != null) {
                            val info = ContactInfo()
                            // Splitting on "---" maps e.g. "Tom---5551234" to name "Tom" and a
                            // one-element number list ["5551234"]; any further "---" parts are
                            // ignored.
                            val strings = line.split("---").toTypedArray()
                            info.name = strings[0]
                            val mobile = strings[1]
                            val mobiles: MutableList<String> = ArrayList()
                            mobiles.add(mobile)
                            info.numbers = mobiles
                            data.add(info)
                            line = reader.readLine()
                        }
                        // Closed only after the loop has read every line.
                        reader.close()
                    }
                }
                binding.titleText.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
                binding.recyclerSixth.adapter = ContactAdapter(binding.recyclerSixth, data, false)
                binding.recyclerSixth.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            }
        }
    }

    /**
     * Maps each category number to its folder name under the external files directory; numbers
     * outside 0 to 5 give the empty string.
     */
    private fun getFolderName(type: Int): String {
        return if (type == 0) {
            "image"
        } else if (type == 5) {
            "contact"
        } else if (type == 2) {
            "music"
        } else if (type == 1) {
            "video"
        } else if (type == 3) {
            "word"
        } else if (type == 4) {
            "app"
        } else {
            ""
        }
    }
}
