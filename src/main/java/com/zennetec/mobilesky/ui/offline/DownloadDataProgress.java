package com.zennetec.mobilesky.ui.offline;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ObservableInt;

/**
 * A custom view that displays a download progress container. This component
 * manages visibility states for different UI elements during data download operations.
 *
 * <p>While loading, the loading and idle indicators are visible and the content is hidden;
 * otherwise the content is visible and both indicators are hidden.</p>
 */
public class DownloadDataProgress extends FrameLayout {

	/**
	 * Data class to handle different observable visibility states for progress indicators.
	 */
	public static class LoadingVisibility {
		public final ObservableInt loadingVisibility = new ObservableInt();
		public final ObservableInt contentVisibility = new ObservableInt();
		public final ObservableInt idleVisibility = new ObservableInt();

		/**
		 * Updates the visibility states based on the loading status.
		 *
		 * @param isLoading Whether the content is currently loading
		 */
		void setLoading(boolean isLoading) {
			// Content is always the opposite of the two indicators: loading gives content GONE and
			// both indicators VISIBLE.
			contentVisibility.set(isLoading ? View.GONE : View.VISIBLE);
			loadingVisibility.set(isLoading ? View.VISIBLE : View.GONE);
			idleVisibility.set(isLoading ? View.VISIBLE : View.GONE);
		}
	}

	private LoadingVisibility visibility;

	/**
	 * Indicates if the view is currently in a loading state.
	 */
	private boolean isLoading;

	/**
	 * Updates the loading state and associated visibility values.
	 *
	 * @param isLoading Whether the progress indicator should be shown
	 */
	public void setIsLoading(boolean isLoading) {
		// The flag is stored first, then the three observable visibilities are updated together.
		this.isLoading = isLoading;
		visibility.setLoading(isLoading);
	}

	protected DownloadDataProgress() {
		super(null);
	}
}
