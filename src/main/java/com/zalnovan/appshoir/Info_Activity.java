/*
 * Shows a static information screen by inflating its layout, with no other logic or state.
 */
package com.zalnovan.appshoir;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Info_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_);

    }
}
