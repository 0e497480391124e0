/*
 * Stand-in of the ad plugin's ad screen: it shows the placeholder image for the ad's duration,
 * then ends; closed before that, the ad has failed.
 */
package com.melsatix.ad.plugin.ui;

import android.os.Bundle;
import android.widget.ImageView;

import com.melsatix.ad.plugin.KsyunAdSdkProxy;
import com.melsatix.ad.plugin.R;
import com.melsatix.ad.sdk.SplashAdListener;

public class AdActivity extends PluginActivity {
    public static final String KEY_DURATION = "duration";

    private final SplashAdListener mListener = KsyunAdSdkProxy.sShowingListener;
    private final String mUuid = java.util.UUID.randomUUID().toString();
    private ImageView mImage;
    private long mDuration;
    private boolean mShown;
    private boolean mEnded;

    private final Runnable mEnd = new Runnable() {
        public void run() {
            mEnded = true;
            mListener.onSplashAdShowEnd(mUuid);
            mProxy.finish();
        }
    };

    @Override
    public void onCreate(Bundle extras) {
        mDuration = extras.getLong(KEY_DURATION);
        mImage = new ImageView(mProxy);
        mImage.setImageResource(R.mipmap.ad_image);
        mProxy.setContentView(mImage);
    }

    @Override
    public void onResume() {
        if (!mShown) {
            mShown = true;
            mListener.onSplashAdShowSuccess(mUuid);
            mImage.postDelayed(mEnd, mDuration);
        }
    }

    @Override
    public void onDestroy() {
        mImage.removeCallbacks(mEnd);
        if (!mEnded) {
            mListener.onSplashAdShowFailed(-1, "closed before its end");
        }
    }
}
