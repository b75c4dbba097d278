/*
 * Presents a single layout; all behavior lives in onCreate, which calls Activity's version before
 * setting the content.
 */
package com.dordevan.android.msfgmb1;

import android.app.Activity;
import android.os.Bundle;

import com.dordevan.android.R;

public class Zsoyolb37Activity extends Activity
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_zsoyolb37);
  }
}
