package com.dordevan.android.msfgmb1;

import android.app.Activity;
import android.os.Bundle;

public class Zbfymbb27Activity extends Activity
{
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(2131427846);
  }
}
