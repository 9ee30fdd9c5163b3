/*
 * Holds references to a detail and settings panel's views and declares the bindable inputs that a
 * concrete subclass renders. The constructor receives most views already resolved, in a fixed
 * parameter order. It then looks up a second group of settings views by id under the root and
 * wraps the settings toolbar in its own nested binding. Four bindable values are written only
 * through abstract setters that have no body here: two Boolean LiveData flags, a ThemeColors
 * LiveData and a SettingsViewModel. The matching getters return whatever the field holds, which is
 * null before any assignment.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;
import app.favorites.SettingsViewModel;

/**
 * Declared abstract because its four setters have no body here, so an instance must come from a
 * subclass that implements them and assigns the protected fields.
 */
public abstract class DetailPanelBinding2 extends ViewDataBinding {
	/**
	 * The fields from here through footerText are filled from constructor arguments by position.
	 * Swapping two same-typed arguments, such as two TextViews, still compiles but wires the wrong
	 * view.
	 */
	@NonNull
	public final TextView additionalInfo;

	@NonNull
	public final ImageView ivError;

	@NonNull
	public final ImageView ivHelp;

	@NonNull
	public final ImageView ivInfo;

	@NonNull
	public final ImageView ivLoad;

	@NonNull
	public final ImageView ivSuccess;

	@NonNull
	public final ImageView ivWarning;

	/**
	 * The banner is a view type of its own rather than a plain TextView, so it is configured
	 * through that type's API.
	 */
	@NonNull
	public final BannerMessageView bannerMessage;

	@NonNull
	public final TextView loadingInfo;

	@NonNull
	public final ConstraintLayout progressLayout;

	@NonNull
	public final LinearLayout llSettings;

	@NonNull
	public final TextView toggleText;

	/**
	 * The settings switch is an AppCompat SwitchCompat, so its checked state is read and set
	 * through that class.
	 */
	@NonNull
	public final SwitchCompat settingsSwitch;

	@NonNull
	public final TextView switchLabel;

	@NonNull
	public final ImageView switchIcon;

	@NonNull
	public final ConstraintLayout switchLayout;

	@NonNull
	public final TextView messageText;

	@NonNull
	public final ConstraintLayout errorLayout;

	@NonNull
	public final ConstraintLayout successLayout;

	@NonNull
	public final ConstraintLayout warningLayout;

	@NonNull
	public final TextView headerText;

	/**
	 * headerImage and detailImage share the NowImageView type, so the compiler can't catch a
	 * mix-up between them in the constructor call.
	 */
	@NonNull
	public final NowImageView headerImage;

	@NonNull
	public final LinearLayout additionalInfoLayout;

	@NonNull
	public final TextView hintsText;

	@NonNull
	public final TextView infoText;

	@NonNull
	public final NowImageView detailImage;

	@NonNull
	public final ConstraintLayout generalGroup;

	@NonNull
	public final TextView generalTitle;

	@NonNull
	public final TextView generalSubtitle;

	@NonNull
	public final TextView generalDescription;

	@NonNull
	public final ConstraintLayout actionLayout;

	@NonNull
	public final ConstraintLayout successActionLayout;

	@NonNull
	public final ConstraintLayout warningActionLayout;

	@NonNull
	public final ConstraintLayout refreshLayout;

	@NonNull
	public final ScrollView scrollView;

	@NonNull
	public final LinearLayout mainLayout;

	@NonNull
	public final TextView rawActions;

	@NonNull
	public final TextView rawText;

	@NonNull
	public final LinearLayout rawLayout;

	@NonNull
	public final TextView refreshButton;

	@NonNull
	public final ConstraintLayout refreshButtonLayout;

	@NonNull
	public final ProgressBar refreshProgressBar;

	@NonNull
	public final LinearLayout testLayout;

	/**
	 * This field is typed as another binding class, so the included layout's views are reached
	 * through liveItem's own fields rather than directly.
	 */
	@NonNull
	public final LiveItemBinding liveItem;

	@NonNull
	public final TextView uploadPhotoText;

	@NonNull
	public final TextView uploadPhotoHint;

	@NonNull
	public final TextView warningText;

	@NonNull
	public final TextView warnTitle;

	@NonNull
	public final TextView warnings;

	@NonNull
	public final TextView weekDuration;

	@NonNull
	public final TextView durationText;

	@NonNull
	public final TextView footerText;

	// The settings screen's rows, buttons and texts (settings_layout).
	@NonNull
	public final android.widget.Button aboutButton;

	/**
	 * This field and the ones below it to versionRow are not constructor arguments. The
	 * constructor resolves them itself by searching under the root view.
	 */
	@NonNull
	public final android.widget.Button advancedButton;

	@NonNull
	public final android.view.ViewGroup contentLayout;

	@NonNull
	public final android.widget.Button debugDrawerButton;

	@NonNull
	public final android.widget.Button deviceButton;

	@NonNull
	public final android.widget.Button feedbackButton;

	@NonNull
	public final android.widget.Button generalButton;

	@NonNull
	public final android.widget.Button geolocationButton;

	@NonNull
	public final android.widget.TextView geolocationStatusText;

	@NonNull
	public final android.widget.TextView geolocationTitle;

	/**
	 * This field is typed as a plain View, so callers can use only View-level operations such as
	 * visibility unless they cast it.
	 */
	@NonNull
	public final View hiddenSection;

	@NonNull
	public final android.widget.Button infoButton;

	@NonNull
	public final android.widget.TextView lastSyncText;

	@NonNull
	public final android.widget.Button legalButton;

	@NonNull
	public final android.widget.TextView legalTitle;

	@NonNull
	public final android.widget.Button logoutButton;

	@NonNull
	public final android.widget.Button offlineButton;

	@NonNull
	public final View offlineRow;

	@NonNull
	public final android.widget.TextView offlineTitle;

	@NonNull
	public final View switchInstanceRow;

	/**
	 * Unlike the other lookups, this one passes the found view through
	 * SettingsToolbarBinding.bind, so the field holds a binding rather than a view.
	 */
	@NonNull
	public final SettingsToolbarBinding toolbar;

	@NonNull
	public final android.widget.TextView userDetailText;

	@NonNull
	public final View userRow;

	@NonNull
	public final View versionRow;
	/**
	 * Each bindable field below is written by the subclass's setter and read back by the matching
	 * getter. Each one is null until that setter has run.
	 */
	@Bindable
	protected LiveData<Boolean> mPrimaryFlag;
	@Bindable
	protected LiveData<Boolean> mSecondaryFlag;
	@Bindable
	protected LiveData<ThemeColors> mDetailState;
	/**
	 * Unlike the three LiveData fields above, this one holds the model object itself rather than
	 * an observable wrapper around a value.
	 */
	@Bindable
	protected SettingsViewModel mDetailParameter;
	/**
	 * The binding component is typed Object and passed unchanged to ViewDataBinding.
	 * _localFieldCount tells the base class how many observed slots the subclass will use.
	 */
	protected DetailPanelBinding2(@NonNull Object _bindingComponent, @NonNull View _root,
			int _localFieldCount, @NonNull TextView additionalInfo, @NonNull ImageView ivError,
			@NonNull ImageView ivHelp, @NonNull ImageView ivInfo, @NonNull ImageView ivLoad,
			@NonNull ImageView ivSuccess, @NonNull ImageView ivWarning,
			@NonNull BannerMessageView bannerMessage, @NonNull TextView loadingInfo,
			@NonNull ConstraintLayout progressLayout, @NonNull LinearLayout llSettings,
			@NonNull TextView toggleText, @NonNull SwitchCompat settingsSwitch,
			@NonNull TextView switchLabel, @NonNull ImageView switchIcon,
			@NonNull ConstraintLayout switchLayout, @NonNull TextView messageText,
			@NonNull ConstraintLayout errorLayout, @NonNull ConstraintLayout successLayout,
			@NonNull ConstraintLayout warningLayout, @NonNull TextView headerText,
			@NonNull NowImageView headerImage, @NonNull LinearLayout additionalInfoLayout,
			@NonNull TextView hintsText, @NonNull TextView infoText,
			@NonNull NowImageView detailImage, @NonNull ConstraintLayout generalGroup,
			@NonNull TextView generalTitle, @NonNull TextView generalSubtitle,
			@NonNull TextView generalDescription, @NonNull ConstraintLayout actionLayout,
			@NonNull ConstraintLayout successActionLayout,
			@NonNull ConstraintLayout warningActionLayout,
			@NonNull ConstraintLayout refreshLayout, @NonNull ScrollView scrollView,
			@NonNull LinearLayout mainLayout, @NonNull TextView rawActions,
			@NonNull TextView rawText, @NonNull LinearLayout rawLayout,
			@NonNull TextView refreshButton, @NonNull ConstraintLayout refreshButtonLayout,
			@NonNull ProgressBar refreshProgressBar, @NonNull LinearLayout testLayout,
			@NonNull LiveItemBinding liveItem, @NonNull TextView uploadPhotoText,
			@NonNull TextView uploadPhotoHint, @NonNull TextView warningText,
			@NonNull TextView warnTitle, @NonNull TextView warnings,
			@NonNull TextView weekDuration, @NonNull TextView durationText,
			@NonNull TextView footerText) {
		// Java requires this call before any field assignment. It hands the base class the root
		// view and the observed-slot count.
		super(_bindingComponent, _root, _localFieldCount);
		this.additionalInfo = additionalInfo;
		this.ivError = ivError;
		this.ivHelp = ivHelp;
		this.ivInfo = ivInfo;
		this.ivLoad = ivLoad;
		this.ivSuccess = ivSuccess;
		this.ivWarning = ivWarning;
		this.bannerMessage = bannerMessage;
		this.loadingInfo = loadingInfo;
		this.progressLayout = progressLayout;
		this.llSettings = llSettings;
		this.toggleText = toggleText;
		this.settingsSwitch = settingsSwitch;
		this.switchLabel = switchLabel;
		this.switchIcon = switchIcon;
		this.switchLayout = switchLayout;
		this.messageText = messageText;
		this.errorLayout = errorLayout;
		this.successLayout = successLayout;
		this.warningLayout = warningLayout;
		this.headerText = headerText;
		this.headerImage = headerImage;
		this.additionalInfoLayout = additionalInfoLayout;
		this.hintsText = hintsText;
		this.infoText = infoText;
		this.detailImage = detailImage;
		this.generalGroup = generalGroup;
		this.generalTitle = generalTitle;
		this.generalSubtitle = generalSubtitle;
		this.generalDescription = generalDescription;
		this.actionLayout = actionLayout;
		this.successActionLayout = successActionLayout;
		this.warningActionLayout = warningActionLayout;
		this.refreshLayout = refreshLayout;
		this.scrollView = scrollView;
		this.mainLayout = mainLayout;
		this.rawActions = rawActions;
		this.rawText = rawText;
		this.rawLayout = rawLayout;
		this.refreshButton = refreshButton;
		this.refreshButtonLayout = refreshButtonLayout;
		this.refreshProgressBar = refreshProgressBar;
		this.testLayout = testLayout;
		this.liveItem = liveItem;
		this.uploadPhotoText = uploadPhotoText;
		this.uploadPhotoHint = uploadPhotoHint;
		this.warningText = warningText;
		this.warnTitle = warnTitle;
		this.warnings = warnings;
		this.weekDuration = weekDuration;
		this.durationText = durationText;
		this.footerText = footerText;
		// Each findViewById searches the whole tree under _root and yields null when no view
		// carries that id. Every id below must therefore exist in the inflated layout.
		this.aboutButton = _root.findViewById(com.zennetec.mobilesky.R.id.aboutButton);
		this.advancedButton = _root.findViewById(com.zennetec.mobilesky.R.id.advancedButton);
		this.contentLayout = _root.findViewById(com.zennetec.mobilesky.R.id.contentLayout);
		this.debugDrawerButton = _root.findViewById(com.zennetec.mobilesky.R.id.debugDrawerButton);
		this.deviceButton = _root.findViewById(com.zennetec.mobilesky.R.id.deviceButton);
		this.feedbackButton = _root.findViewById(com.zennetec.mobilesky.R.id.feedbackButton);
		this.generalButton = _root.findViewById(com.zennetec.mobilesky.R.id.generalButton);
		this.geolocationButton = _root.findViewById(com.zennetec.mobilesky.R.id.geolocationButton);
		this.geolocationStatusText = _root.findViewById(com.zennetec.mobilesky.R.id.geolocationStatusText);
		this.geolocationTitle = _root.findViewById(com.zennetec.mobilesky.R.id.geolocationTitle);
		this.hiddenSection = _root.findViewById(com.zennetec.mobilesky.R.id.hiddenSection);
		this.infoButton = _root.findViewById(com.zennetec.mobilesky.R.id.infoButton);
		this.lastSyncText = _root.findViewById(com.zennetec.mobilesky.R.id.lastSyncText);
		this.legalButton = _root.findViewById(com.zennetec.mobilesky.R.id.legalButton);
		this.legalTitle = _root.findViewById(com.zennetec.mobilesky.R.id.legalTitle);
		this.logoutButton = _root.findViewById(com.zennetec.mobilesky.R.id.logoutButton);
		this.offlineButton = _root.findViewById(com.zennetec.mobilesky.R.id.offlineButton);
		this.offlineRow = _root.findViewById(com.zennetec.mobilesky.R.id.offlineRow);
		this.offlineTitle = _root.findViewById(com.zennetec.mobilesky.R.id.offlineTitle);
		this.switchInstanceRow = _root.findViewById(com.zennetec.mobilesky.R.id.switchInstanceRow);
		// bind receives the view found under the settingsToolbar id, so the included toolbar
		// layout must carry exactly that id.
		this.toolbar = SettingsToolbarBinding.bind(_root.findViewById(com.zennetec.mobilesky.R.id.settingsToolbar));
		this.userDetailText = _root.findViewById(com.zennetec.mobilesky.R.id.userDetailText);
		this.userRow = _root.findViewById(com.zennetec.mobilesky.R.id.userRow);
		this.versionRow = _root.findViewById(com.zennetec.mobilesky.R.id.versionRow);
	}

	/**
	 * The getters only read the protected fields. An implementation that does not assign
	 * mPrimaryFlag leaves getPrimaryFlag returning the old value.
	 */
	public abstract void setPrimaryFlag(@Nullable LiveData<Boolean> primaryFlag);

	public abstract void setSecondaryFlag(@Nullable LiveData<Boolean> secondaryFlag);

	/**
	 * This takes the same ThemeColors LiveData type that the other bindings in this package accept
	 * for coloring.
	 */
	public abstract void setDetailState(@Nullable LiveData<ThemeColors> detailState);

	/**
	 * This is the only input here that is not LiveData, so replacing the model means calling this
	 * setter again.
	 */
	public abstract void setDetailParameter(@Nullable SettingsViewModel detailParameter);

  /**
   * Returns the LiveData reference, not its current value. Callers call getValue on the result,
   * and that value may itself be null.
   */
  @Nullable
  public LiveData<Boolean> getPrimaryFlag() {
    return mPrimaryFlag;
  }

  @Nullable
  public LiveData<Boolean> getSecondaryFlag() {
    return mSecondaryFlag;
  }

  /**
   * Returns the LiveData reference last stored by setDetailState, or null if it has never been
   * set.
   */
  @Nullable
  public LiveData<ThemeColors> getDetailState() {
    return mDetailState;
  }

  /**
   * Returns null until setDetailParameter has assigned mDetailParameter.
   */
  @Nullable
  public SettingsViewModel getDetailParameter() {
    return mDetailParameter;
  }
}
