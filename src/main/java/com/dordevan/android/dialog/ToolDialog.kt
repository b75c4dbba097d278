/*
 * Dialog fragment that shows a text message from its arguments and has one clickable view that
 * dismisses it. The view is inflated in onCreateView and filled in onViewCreated. The window is
 * restyled in onStart, when the dialog's window exists.
 */
package com.dordevan.android.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.dordevan.android.databinding.DialogToolBinding

/**
 * content is shown as the dialog's message text once the view is created. It is kept in the
 * arguments, so the fragment can be re-created without it.
 */
class ToolDialog() : DialogFragment() {

    constructor(content: String) : this() {
        arguments = Bundle().apply { putString(KEY_CONTENT, content) }
    }

    /**
     * Read on each access; it yields an empty string when there are no arguments or no stored
     * string.
     */
    private val content: String get() = arguments?.getString(KEY_CONTENT).orEmpty()

    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: DialogToolBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogToolBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.CENTER)
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.textView.text = content

        binding.textView1.setOnClickListener(ToolDismissListener(this))
    }

    companion object {

        const val DEFAULT_VALUE = 0
        private const val KEY_CONTENT = "content"
    }
}
