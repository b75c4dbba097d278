package com.dordevan.android.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dordevan.android.R;
import com.dordevan.android.adUtils.AdStreamLoader;
import com.dordevan.android.utils.AccountStorage;

/**
 * Fragment for the Mine screen containing settings and app information.
 */
public class MineFragment extends Fragment {

    public FrameLayout adContainer;

    /**
     * Creates the view for the Mine screen.
     * @param inflater The LayoutInflater object that can be used to inflate any views.
     * @param container The parent view that the fragment's UI should be attached to.
     * @param savedInstanceState Saved state bundle if recreating fragment.
     * @return The root view of the fragment.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root layout params in fragment_mine are not resolved
        // against the container.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mine, null);
        // Load ad
        adContainer = rootView.findViewById(R.id.ad_container);
        AdStreamLoader loader = new AdStreamLoader(getActivity());
        // The ad slot id comes from the stored ad config. With nothing stored, getAdConfig returns
        // a fresh ADConfigInfo rather than null.
        loader.load(adContainer, AccountStorage.getAdConfig(requireContext()).getInfoStreamId());
        // Initialize push toggle
        ImageView pushToggle = rootView.findViewById(R.id.push_toggle);
        // Same preferences file and key that PushToggleClickListener writes. Push counts as on
        // until the user first turns it off.
        boolean pushStatus = requireContext().getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getBoolean("pushStatus", true);
        pushToggle.setSelected(pushStatus);
        // The listener keeps the toggle view so it can flip it and persist the new state on each
        // click.
        pushToggle.setOnClickListener(new PushToggleClickListener(this, pushToggle));

        // Set up click listeners for each button
        rootView.findViewById(R.id.suggestion_button).setOnClickListener(new SuggestionClickListener(this));
        rootView.findViewById(R.id.user_agreement_button).setOnClickListener(new UserAgreementClickListener(this));
        rootView.findViewById(R.id.privacy_policy_button).setOnClickListener(new PrivacyPolicyClickListener(this));
        rootView.findViewById(R.id.latest_version_button).setOnClickListener(new LatestVersionClickListener(this));
        rootView.findViewById(R.id.secret_setting_button).setOnClickListener(new SecretSettingClickListener(this));
        rootView.findViewById(R.id.about_us_button).setOnClickListener(new AboutUsClickListener(this));

        return rootView;
    }
}
