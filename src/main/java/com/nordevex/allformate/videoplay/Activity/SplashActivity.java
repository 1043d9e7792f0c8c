/*
 * Gates the app on storage access: when both storage permissions are already granted it goes
 * straight on, otherwise it asks for them and waits for the answer. Once access is in place it
 * fills the shared media lists and replaces itself with PagerActivity, and a refusal ends it with
 * a short message.
 */
package com.nordevex.allformate.videoplay.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.nordevex.allformate.videoplay.Common.Methods;

/**
 * The launcher. Asks for the storage permission, loads the media and opens PagerActivity.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Request code that ties the permission answer to the request made in onCreate; answers
     * carrying any other code are ignored.
     */
    private static final int REQUEST_STORAGE = 101;
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (ContextCompat.checkSelfPermission(this, PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED) {
            openApp();
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_STORAGE) {
            return;
        }
        // Any single denied entry closes the splash. An empty result array, as when the request is
        // interrupted, skips this loop and still opens the app.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Storage permission is required", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }
        openApp();
    }

    private void openApp() {
        // Scanning before PagerActivity starts means the list fragments, which read Methods'
        // static lists, find them already filled; finish then drops the splash from the back
        // stack.
        Methods.loadMedia();
        startActivity(new Intent(this, PagerActivity.class));
        finish();
    }
}
