/*
 * Shows a fixed screen: on creation the activity sets layout uhiugvc73 as its whole content and
 * does nothing more.
 */
package com.dordevan.android.axcmag6;

import android.app.Activity;
import android.os.Bundle;

import com.dordevan.android.R;

public class Uhiugvc73Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uhiugvc73);
    }
}
