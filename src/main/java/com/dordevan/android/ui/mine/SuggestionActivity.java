package com.dordevan.android.ui.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;

import com.dordevan.android.R;
import com.dordevan.android.databinding.ActivitySuggestionBinding;
import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.base.MvvmActivity;

import common.AppUtils;

/**
 * Activity for submitting user suggestions and feedback.
 * Validates the input and shows a thank-you message.
 */
public class SuggestionActivity extends MvvmActivity<ActivitySuggestionBinding, SuggestionViewModel> {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Returns the binding variable id.
     * @return Binding variable id.
     */
    @Override
    public int getVariableId() {
        return 7;
    }

    /**
     * Indicates whether the activity is shown full screen.
     * @return False.
     */
    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * Returns the layout resource ID for this activity.
     * @return Layout resource ID.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    /**
     * Closes the screen when the title bar's back command runs.
     */
    @Override
    public void initData() {
        getViewModel().backEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean back) {
                if (back) {
                    finish();
                }
            }
        });
    }

    /**
     * Sets up the input counter and the submit button.
     */
    @Override
    public void initView() {
        // Set up text change listener for character counter
        binding.contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed text is counted, so leading and trailing spaces never count; for example
                // "  ab " shows 2/500. The counter is shown on cancelButton.
                String content = binding.contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    binding.cancelButton.setText("0/500");
                } else {
                    binding.cancelButton.setText(content.length() + "/500");
                }
            }
        });

        // Set up click listener for submit button
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            /**
             * Handles the click event for the submit button.
             * Validates input before processing the suggestion.
             *
             * @param v The clicked view.
             */
            @Override
            public void onClick(View v) {
                // The suggestion body is trimmed, so text made only of spaces is rejected. The
                // contact field (titleEdit) is checked untrimmed, so spaces alone pass.
                String content = binding.contentEdit.getText().toString().trim();
                String contact = binding.titleEdit.getText().toString();
                // The body is checked before the contact field, so only one toast shows per click,
                // for the first empty field.
                if (TextUtils.isEmpty(content)) {
                    AppUtils.showToast(SuggestionActivity.this, "请输入意见建议内容");
                } else if (TextUtils.isEmpty(contact)) {
                    AppUtils.showToast(SuggestionActivity.this, "请输入您的联系方式");
                } else {
                    // Nothing is sent anywhere; success only shows the thank-you toast and closes
                    // the screen.
                    AppUtils.showToast(SuggestionActivity.this, "非常感谢您的宝贵意见和建议，我们会及时查阅和改进！~");
                    finish();
                }
            }
        });
    }

    /**
     * Returns the ViewModel for this activity.
     * @return SuggestionViewModel instance.
     */
    @Override
    public SuggestionViewModel getViewModel() {
        return createViewModel(SuggestionViewModel.class);
    }
}
