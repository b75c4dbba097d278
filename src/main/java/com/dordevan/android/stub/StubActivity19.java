/*
 * Activity that only sets the activity_stub19 layout as its content view and keeps no state.
 */
package com.dordevan.android.stub;

import android.app.Activity;
import android.os.Bundle;

import com.dordevan.android.R;

public class StubActivity19 extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stub19);
    }
}
