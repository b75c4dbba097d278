/*
 * Base screen that draws edge to edge behind a transparent status bar, hides the action bar, then
 * lets each subclass supply its layout and finish setup in initViews. The title-bar controls
 * iv_back, tv_right, tv_right1 and tv_right2 are wired through ButterKnife, so each layout needs
 * views with those ids.
 */
package com.dordevan.android.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.dordevan.android.R;

import butterknife.ButterKnife;
import butterknife.OnClick;

public abstract class BaseActivity extends AppCompatActivity {

  public boolean immersive = true;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout flags let content extend under the status bar, so layouts must leave room for it
    // themselves.
    getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    getWindow().setStatusBarColor(Color.TRANSPARENT);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.hide();
    }
    // Views must be bound after the layout is set and before initViews runs, or initViews would
    // see unbound fields.
    setContentView(getLayoutId());
    ButterKnife.bind(this);
    initViews();
  }

  public abstract int getLayoutId();

  public abstract void initViews();

  @OnClick(R.id.iv_back)
  public void onClickBack(View view) {
    onBackPressed();
  }

  @OnClick(R.id.tv_right)
  public void onClickRight(View view) {

  }

  @OnClick(R.id.tv_right1)
  public void clickRight1(View view) {

  }

  @OnClick(R.id.tv_right2)
  public void clickRight2(View view) {

  }
}
