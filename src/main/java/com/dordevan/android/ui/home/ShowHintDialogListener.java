/*
 * On a tap, builds a GuideDialog from the fragment's context and shows the dialog it wraps. Each
 * click creates a new GuideDialog.
 */
package com.dordevan.android.ui.home;

import android.view.View;

import com.dordevan.android.dialog.GuideDialog;

public final class ShowHintDialogListener implements View.OnClickListener {
    public final HomeFragment fragment;

    @Override
    public final void onClick(View view) {
        GuideDialog guideDialog = new GuideDialog(this.fragment.requireContext());
        guideDialog.getDialog().show();
    }

    public ShowHintDialogListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
