/*
 * Shows an offline download screen with an optional title, a progress view and theme colors bound
 * through data binding. newInstance stores the title in the fragment's safe arguments, and
 * onCreateView reads it back after inflating the layout. When the injected tracker reports the
 * download as not complete, onCreateView shows the progress view at zero and hides the icon and
 * the message. onDestroyView releases the binding.
 */
package app.offline4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import app.ui.components.AccessibilityUtil;

import app.res.OfflineModeTracker;
import app.res.ResourceIdsMain;

import app.databinding.ProgressBannerBinding;

import app.model.ThemeColors;

import safeargs.SafeArgsDaggerSupportFragment;

import javax.inject.Inject;

public class OfflineDownloadFragment extends SafeArgsDaggerSupportFragment {

  private ProgressBannerBinding binding;

  @Inject LiveData<ThemeColors> liveData;

  @Inject OfflineModeTracker viewModel;

  public static Fragment newInstance(@Nullable String title) {
    Bundle arguments = new Bundle();
    // A null title is not stored, so getString later finds no key and getTitle returns null.
    if (title != null) {
      arguments.putString("key_title", title);
    }
    SafeArgsDaggerSupportFragment fragment = new OfflineDownloadFragment();
    fragment.setSafeArguments(arguments);
    return fragment;
  }

  private String getTitle() {
    return getSafeArguments() == null
        ? null
        : getSafeArguments().getString("key_title");
  }

  @Override
  public View onCreateView(
      @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup container,
      @Nullable final Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.fragment_offline_download, container, false);
    AccessibilityUtil.announceForChange(binding.loadingOverlay.titleView);

    // When the download is already complete, the views keep the visibility set by the layout.
    if (!viewModel.isDownloadComplete()) {
      binding.progressView.setProgress(0);
      binding.progressView.setVisibility(View.VISIBLE);
      binding.iconImage.setVisibility(View.GONE);
      binding.messageText.setVisibility(View.GONE);
    }

    binding.loadingOverlay.titleView.setText(getTitle());
    binding.setDataState(liveData);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (binding != null) {
      binding.unbind();
      // The null check lets onDestroyView run safely even if no binding was ever created.
      binding = null;
    }
  }
}
