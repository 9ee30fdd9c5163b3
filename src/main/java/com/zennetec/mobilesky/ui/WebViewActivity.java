package com.zennetec.mobilesky.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zennetec.sdk.rest.models.general.UrlModel;

import app.attachment.CabrilloWebFragment;
import app.ui3.ServiceNowActivity;

/**
 * Shows one web page in a CabrilloWebFragment that fills the window. The page and its title come
 * from the intent extras "extra_url_model" and "extra_title"; subclasses may build the fragment
 * differently through createWebFragment. After a configuration change the fragment the system
 * restored is kept.
 */
public class WebViewActivity extends ServiceNowActivity {
    private static final String TAG_WEB_FRAGMENT = "web_fragment";

    protected CabrilloWebFragment webFragment;

    protected CabrilloWebFragment createWebFragment() {
        return CabrilloWebFragment.newInstance(getUrlModelExtra(), getTitleExtra());
    }

    protected UrlModel getUrlModelExtra() {
        return getIntent().getParcelableExtra("extra_url_model");
    }

    protected String getTitleExtra() {
        return getIntent().getStringExtra("extra_title");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment restored = getSupportFragmentManager().findFragmentByTag(TAG_WEB_FRAGMENT);
        if (restored instanceof CabrilloWebFragment) {
            webFragment = (CabrilloWebFragment) restored;
        } else {
            webFragment = createWebFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, webFragment, TAG_WEB_FRAGMENT)
                    .commit();
        }
    }
}
