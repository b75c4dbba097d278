package com.dordevan.android.msfgmb1;

import android.app.Activity;
import android.os.Bundle;

public class Yjtnuac52Activity extends Activity
{
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(2131427843);
  }
}
