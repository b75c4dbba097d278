package com.dordevan.android.ui.mine;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

/**
 * Click listener for the "Suggestion" button in the Mine fragment.
 * Starts the SuggestionActivity when clicked.
 */
public final class SuggestionClickListener implements View.OnClickListener {
    /**
     * Creates a new click listener for the "Suggestion" button.
     * @param fragment The MineFragment instance that created this listener
     */
    public SuggestionClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when the "Suggestion" button is clicked.
     * Starts the SuggestionActivity.
     * @param v The view that was clicked
     */
    @Override
    public final void onClick(View v) {
        // A null fragment fails here with NullPointerException at click time.
        Objects.requireNonNull(fragment);
        // getActivity() supplies the Intent's context and is null once the fragment is detached.
        fragment.startActivity(new Intent(fragment.getActivity(), SuggestionActivity.class));
    }

    /**
     * The MineFragment instance that created this listener
     */
    public final MineFragment fragment;
}
