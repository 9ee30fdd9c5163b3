/*
 * Shows a status banner whose title and icon follow the state passed to applyState: hidden for the
 * default state, otherwise a title for the offline, impersonation or mobile-hop state.
 * Construction injects the presenter and two message values, inflates the children and caches
 * them. Attaching to a window binds the presenter to this view, and detaching unbinds it.
 */
package com.zennetec.mobilesky.ui.offline;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.IdResources;
import app.res.LayoutSpacing;
import app.res.ResourceIds2;
import app.res.ResourceIdsMain;
import app.reports.OfflineStateListener;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.utils.UrlUtils2;
import com.zennetec.nowchat.utilities.DisplayUtilsKt;
import com.zennetec.sdk.mam.ui.views.TextView;

public class BannerMessageView extends ConstraintLayout {

	@javax.inject.Inject
	OfflineBannerPresenter presenter;
	@javax.inject.Inject
	boolean dismissible;
	@javax.inject.Inject
	String message;
	private TextView titleView;
	private ImageView iconView;
	private Resources res;
	private OfflineStateListener messageViewStateChangeListener;
	private String title;

	public BannerMessageView(Context context, AttributeSet attr) {
		super(context, attr, LayoutSpacing.spacingLarge);
		initialize(context);
	}

	private void initialize(Context context) {
		res = context.getResources();
		// In the layout editor only the resources are kept: nothing is injected or inflated, and
		// the view fields stay null.
		if (isInEditMode()) {
			return;
		}
		SkyNowApp app = (SkyNowApp) context.getApplicationContext();
		// Injection fills presenter, dismissible and message, which the mobile-hop branch and the
		// attach and detach hooks rely on.
		app.getAppComponent().injectBannerMessageView(this);

		View.inflate(context, ResourceIdsMain.bannerMessageView, this);

		titleView = findViewById(IdResources.bannerTitle);
		iconView = findViewById(IdResources.bannerIcon);
		title = res.getString(ResourceIds2.bannerOfflineTitle);
		// Two dp are converted to pixels for equal top and bottom padding.
		int padding = DisplayUtilsKt.getDpToPx(2);
		setPadding(0, padding, 0, padding);
	}


	public void applyState(OfflineBannerPresenter.BannerState state) {
		if (state instanceof OfflineBannerPresenter.BannerState.DefaultState) {
			setVisibility(GONE);
			// Returning here skips both the final VISIBLE call and the listener, so hiding the
			// banner sends no state change.
			return;
		} else if (state instanceof OfflineBannerPresenter.BannerState.OfflineState) {
			titleView.setText(title);
			iconView.setVisibility(VISIBLE);
		} else if (state instanceof OfflineBannerPresenter.BannerState.ImpersonatingState) {
			titleView.setText(res.getString(ResourceIds2.bannerImpersonatingFormat, ((OfflineBannerPresenter.BannerState.ImpersonatingState) state).getUserDisplayName()));
			iconView.setVisibility(GONE);
		} else if (state instanceof OfflineBannerPresenter.BannerState.MobileHopState) {
			// The local name shadows the injected field, which is read explicitly through
			// this.message.
			String message = UrlUtils2.buildLabel(true, dismissible, this.message, res);
			titleView.setText(message);
			iconView.setVisibility(GONE);
		}

		// A state matching none of the branches still reaches here and shows the banner with its
		// previous text and icon.
		setVisibility(VISIBLE);

		if (messageViewStateChangeListener != null) {
			messageViewStateChangeListener.onStateChanged(state);
		}
	}

	public ImageView getBannerImageIcon() {
		return iconView;
	}

	public TextView getBannerTitleView() {
		return titleView;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (isInEditMode()) {
			return;
		}
		// Skipped in edit mode because the presenter was never injected there.
		presenter.bind(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (isInEditMode()) {
			return;
		}
		presenter.unbind();
	}

	public void setBannerMessageViewStateChangeListener(OfflineStateListener listener) {
		this.messageViewStateChangeListener = listener;
	}
}
