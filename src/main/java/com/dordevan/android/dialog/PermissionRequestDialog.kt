/*
 * Dialog fragment that inflates the permission request layout in onCreateView and keeps the root
 * view. Once the view exists, it looks up the permission_phone text view.
 */
package com.dordevan.android.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.dordevan.android.R

class PermissionRequestDialog : DialogFragment() {

    private lateinit var rootView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment itself adds the returned view to the
        // container.
        rootView =
            LayoutInflater.from(requireContext())
                .inflate(R.layout.dialog_permission_request, container, false)
        return rootView
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rootView.findViewById<TextView>(R.id.permission_phone)
    }
}
