/*
 * Writes each injected value straight into the matching package-private field of a
 * BannerMessageView, with one static method per field.
 */
package com.zennetec.mobilesky.ui.offline;

public final class BannerMessageView_MembersInjector {
	public static void injectPresenter(BannerMessageView instance, OfflineBannerPresenter presenter) {
		instance.presenter = presenter;
	}

	public static void injectMessage(BannerMessageView instance, String message) {
		instance.message = message;
	}

	public static void injectDismissible(BannerMessageView instance, boolean dismissible) {
		instance.dismissible = dismissible;
	}
}
