/*
 * Reacts to the end of a web flow. It first clears the file uploader's uploads. It then finishes
 * the hosting activity when that activity is a WebViewActivity, or otherwise hands the activity
 * and fragment to the back-navigation handler. actionName and isConfirm are ignored, so every
 * ending takes the same path.
 */
package app.attachment;

import androidx.fragment.app.FragmentActivity;

import app.attachments.FileUploader;

import com.zennetec.mobilesky.ui.WebViewActivity;

public class NavigationListener implements CabrilloWebFragment.FlowEndedListener {

    private final BackNavigationHandler router;

    private final FileUploader uploadManager;

    @javax.inject.Inject
    public NavigationListener(FileUploader uploadManager, BackNavigationHandler backNavigationHandler) {
        this.uploadManager = uploadManager;
        router = backNavigationHandler;
    }


    @Override
    public void onFlowEnded(CabrilloWebFragment fragment, String actionName, boolean isConfirm) {
        uploadManager.clearUploads();
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof WebViewActivity) {
            activity.finish();
            return;
        }
        router.handleBack(activity, fragment);
    }
}
