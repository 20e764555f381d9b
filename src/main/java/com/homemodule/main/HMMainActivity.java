/*
 * Launch activity that fills its content area with DMManagerDeviceHomeFragment.
 */
package com.homemodule.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belrotor.manager.view.DMManagerDeviceHomeFragment;

/**
 * Launcher: shows the device home screen.
 */
public class HMMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the old fragment,
        // and adding another would put a second copy on screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new DMManagerDeviceHomeFragment()).commit();
        }
    }
}
