// Stand-in for com.svkj.basemvvm (MVVM base library, not served): the base activity; the app only
// reads its log TAG.
package com.svkj.basemvvm.base;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    public static final String TAG = "BaseActivity";
}
