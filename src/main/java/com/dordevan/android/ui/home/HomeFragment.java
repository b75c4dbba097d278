/*
 * Inflates the home layout and passes this fragment to four listener objects, one per click
 * target. checkAndRequestPermissions gates camera use: it returns true at once when the camera is
 * granted. Otherwise it builds a PermissionDialog and returns false, and the system request is
 * made from the dialog's onShow callback.
 */
package com.dordevan.android.ui.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dordevan.android.R;
import com.dordevan.android.dialog.PermissionDialog;
import com.dordevan.android.interceptors.VisibilityInterceptor;

import java.util.ArrayList;

/**
 * Home tab: the two scan/connect actions, the transfer records and the guide.
 */
public class HomeFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        view.findViewById(R.id.main_action).setOnClickListener(new HomeMainActionListener(this));
        view.findViewById(R.id.main_action_second).setOnClickListener(new HomeMainActionSecondListener(this));
        view.findViewById(R.id.open_record).setOnClickListener(new OpenRecordClickListener(this));
        view.findViewById(R.id.show_hint).setOnClickListener(new ShowHintDialogListener(this));
        return view;
    }

    /**
     * True when the camera is already granted. Otherwise PermissionDialog explains it, its confirm
     * asks the system for it, and the next tap starts the scan.
     */
    public boolean checkAndRequestPermissions() {
        // requireContext throws IllegalStateException if the fragment is no longer attached.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ArrayList<String> psList = new ArrayList<>();
        psList.add(Manifest.permission.CAMERA);
        new PermissionDialog(requireContext(), psList, new VisibilityInterceptor() {
            @Override
            public void onShow() {
                // The fragment's own requestPermissions is used, so the result comes back to this
                // fragment with request code 102.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 102);
            }

            @Override
            public void onHide() {
            }
        });
        // False means the caller must not go on yet; nothing here retries after the grant.
        return false;
    }
}
