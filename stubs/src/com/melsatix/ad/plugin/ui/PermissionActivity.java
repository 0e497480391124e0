/*
 * Stand-in of the ad plugin's download screen: on a native ad's click it asks for the storage
 * permission, and when granted opens the advertised app's page.
 */
package com.melsatix.ad.plugin.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

public class PermissionActivity extends PluginActivity {
    public static final String AD_LINK = "https://example.com/placeholder-ad";

    @Override
    public void onCreate(Bundle extras) {
        mProxy.requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mProxy.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AD_LINK)));
        }
        mProxy.finish();
    }
}
