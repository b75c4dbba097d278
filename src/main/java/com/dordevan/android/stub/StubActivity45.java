package com.dordevan.android.stub;

import android.app.Activity;
import android.os.Bundle;

public class StubActivity45 extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Activity throws SuperNotCalledException if super.onCreate is skipped; a fixed layout
        // follows.
        super.onCreate(savedInstanceState);
        setContentView(2131427641);
    }
}
