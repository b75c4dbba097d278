/*
 * Inflates the tool layout and wires its single entry. Each tap creates a new ToolDialog with the
 * tool_content string and shows it through the child fragment manager, tagged with the dialog's
 * simple class name.
 */
package com.dordevan.android.ui.tool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dordevan.android.R;
import com.dordevan.android.dialog.ToolDialog;

/**
 * Tool tab: one entry that opens ToolDialog with its text.
 */
public class ToolFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tool, container, false);
        rootView.findViewById(R.id.tool_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child fragment manager ties the dialog to this fragment rather than to the
                // whole activity.
                new ToolDialog(getString(R.string.tool_content)).show(getChildFragmentManager(), ToolDialog.class.getSimpleName());
            }
        });
        return rootView;
    }
}
