/*
 * Shows a web page in a modal window built on WebViewActivity, launched for a result by start().
 * The URL, optional title, optional dismiss-callback name and close-button style travel as intent
 * extras, and createWebFragment turns them into a CabrilloWebFragment whose up icon depends on the
 * style. onCreate registers an attach listener that subscribes to the fragment's two LiveData
 * flags, and the back callback is enabled while either flag is true. Back without web history, and
 * the up menu item, both dismiss through the fragment. The attach listener is removed again in
 * onDestroy.
 */
package com.zennetec.mobilesky.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import com.zennetec.cabrillo.ModalCabrilloPlugin;
import com.zennetec.sdk.rest.models.general.UrlModel;

import app.attachment.CabrilloWebFragment;

import app.feedback.DrawableIds;

public class ModalWebViewActivity extends WebViewActivity {
    ModalCabrilloPlugin.ModalParameters.CloseButtonStyle closeButtonStyle = ModalCabrilloPlugin.ModalParameters.CloseButtonStyle.CLOSE;
    /**
     * Starts disabled, so back presses use the default handling until a LiveData flag enables it.
     * While enabled it consumes every back press and dismisses only when the web view has no
     * history to go back to.
     */
    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            if (!webFragment.canGoBackInWebView()) {
                dismissModal2();
            }
        }
    };
    /**
     * Stored in a field so that onDestroy can remove this same listener instance.
     */
    FragmentOnAttachListener fragmentAttachListener = (fragmentManager, fragment) -> ModalWebViewActivity.this.onFragmentAttached(fragmentManager, fragment);

    private void dismissModal2() {
        webFragment.dismissModal();
    }

    private ModalCabrilloPlugin.ModalParameters.CloseButtonStyle readCloseButtonStyle() {
        return (ModalCabrilloPlugin.ModalParameters.CloseButtonStyle) getIntent().getSerializableExtra("closeButtonStyle");
    }

    /**
     * Reads the extra twice. With CANCEL or CLOSE the result is the warning icon. Any other style,
     * or a missing extra (null matches neither comparison), gives the success icon.
     */
    private int resolveCloseButtonIcon() {
        int drawableIconSuccess = DrawableIds.drawableIconSuccess;
        return (readCloseButtonStyle() == ModalCabrilloPlugin.ModalParameters.CloseButtonStyle.CANCEL || readCloseButtonStyle() == ModalCabrilloPlugin.ModalParameters.CloseButtonStyle.CLOSE) ? DrawableIds.drawableIconWarning : drawableIconSuccess;
    }

    /**
     * Fed by the mobile LiveData, while onSecondaryStateChanged is fed by the loading one.
     * Together they keep enabled equal to mobile OR loading. The other flag is unboxed directly,
     * so it must already hold a value.
     */
    private void onPrimaryStateChanged(Boolean bool) {
        backPressedCallback.setEnabled(bool.booleanValue() || ((Boolean) webFragment.getLoadingLiveData().getValue()).booleanValue());
    }

    private void onSecondaryStateChanged(Boolean bool) {
        backPressedCallback.setEnabled(bool.booleanValue() || ((Boolean) webFragment.getMobileLiveData().getValue()).booleanValue());
    }

    /**
     * Reacts to any attached CabrilloWebFragment but observes the webFragment field rather than
     * the fragment argument. Each such attach adds another pair of observers, which are tied to
     * this activity's lifecycle.
     */
    private void onFragmentAttached(FragmentManager fragmentManager, Fragment fragment) {
        if (fragment instanceof CabrilloWebFragment) {
            webFragment.getMobileLiveData().observe(this, bool -> ModalWebViewActivity.this.onPrimaryStateChanged(bool));
            webFragment.getLoadingLiveData().observe(this, bool2 -> ModalWebViewActivity.this.onSecondaryStateChanged(bool2));
        }
    }

    /**
     * Returns without launching when the parameters carry no URL. Title and callback extras are
     * added only when non-null. Results come back to sourceFragment with request code 72.
     */
    public static void start(Fragment sourceFragment, ModalCabrilloPlugin.ModalParameters modalParameters, String dismissCabrilloCallback) {
        String url = modalParameters.getUrl();
        if (url == null) {
            return;
        }
        Intent modalIntent = new Intent(sourceFragment.getContext(), ModalWebViewActivity.class);
        String title = modalParameters.getTitle();
        if (title != null) {
            modalIntent.putExtra("extra_title", title);
        }
        if (dismissCabrilloCallback != null) {
            modalIntent.putExtra("extra_dismiss_cabrillo_callback", dismissCabrilloCallback);
        }
        Uri.parse(url).isRelative();
        modalIntent.putExtra("extra_url_model", new UrlModel(url));
        modalIntent.putExtra("closeButtonStyle", modalParameters.getCloseButtonStyle());
        sourceFragment.startActivityForResult(modalIntent, 72);
    }

    @Override
    protected CabrilloWebFragment createWebFragment() {
        // The icon comes from the closeButtonStyle extra, so start() or any other launcher has to
        // set that extra for the intended icon.
        return CabrilloWebFragment.newInstanceWithUpIcon(getUrlModelExtra(), getTitleExtra(), getDismissCallbackName(), resolveCloseButtonIcon());
    }

    protected String getDismissCallbackName() {
        return getIntent().getStringExtra("extra_dismiss_cabrillo_callback");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sizes the window with two raw layout values, width first and height second, so that the
        // modal window does not take the default dialog size.
        getWindow().setLayout(-1, -2);
        getSupportFragmentManager().addFragmentOnAttachListener(fragmentAttachListener);
        // Passing this activity as owner ties the callback to its lifecycle, so it is removed
        // automatically when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so the listener cannot fire while fragments are torn
        // down.
        getSupportFragmentManager().removeFragmentOnAttachListener(fragmentAttachListener);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only this one item id is handled; any other item returns false and is not passed to
        // super.
        if (item.getItemId() == 16908332) {
            navigateUp();
            return true;
        }
        return false;
    }

    protected void navigateUp() {
        dismissModal2();
    }
}
