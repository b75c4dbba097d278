/*
 * Shows a static screen: onCreate runs the base Activity setup first, then inflates its single
 * layout resource.
 */
package com.dordevan.android.axcmag6;

import android.app.Activity;
import android.os.Bundle;

import com.dordevan.android.R;

public class Rcpklec56Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcpklec56);
    }

}
