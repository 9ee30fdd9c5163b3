/*
 * Connects the instance-address screen to an EnvironmentViewModel and a theme LiveData. The
 * constructor hooks a text watcher onto urlInput. executeBindings copies the model's url into the
 * field once per model, enables the next button only while hasUrl is true and applies the theme's
 * title colour. After that first copy, each edit goes through onUrlTyped back to the model and
 * updates the next button at once, without waiting for a rebind. setViewModel resets urlShown, so
 * swapping models repeats the one-time copy.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.R;
import com.zennetec.mobilesky.ui.environments.EnvironmentViewModel;
import com.zennetec.mobilesky.ui.environments.InstanceUrlInput;

/**
 * The add-instance screen (EnvironmentFragment, layout environment_url): the toolbar's back and
 * settings buttons, the instance address field, the scan and next buttons and the container login
 * errors are shown in. The address field starts with the view model's url; typing goes back to it.
 */
public class EnvironmentBinding3 extends ViewDataBinding {

  /** The screen's toolbar buttons. */
  public static final class Toolbar {
    @NonNull
    public final android.widget.ImageButton backButton;

    @NonNull
    public final android.widget.ImageButton settingsButton;

    Toolbar(View root) {
      this.backButton = root.findViewById(R.id.backButton);
      this.settingsButton = root.findViewById(R.id.settingsButton);
    }
  }

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final InstanceUrlInput urlInput;

  @NonNull
  public final android.widget.ImageButton scanButton;

  @NonNull
  public final android.widget.Button nextButton;

  @NonNull
  public final android.widget.FrameLayout errorContainer;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors;

  @Bindable
  protected EnvironmentViewModel viewModel;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  /**
   * False until executeBindings has written the current model's url into the field. It gates
   * onUrlTyped, so text changes before that copy are not pushed to the model.
   */
  private boolean urlShown;

  public EnvironmentBinding3(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.toolbar = new Toolbar(root);
    this.urlInput = root.findViewById(R.id.urlInput);
    this.scanButton = root.findViewById(R.id.scanButton);
    this.nextButton = root.findViewById(R.id.nextButton);
    this.errorContainer = root.findViewById(R.id.errorContainer);
    // Registered before the first binding pass; since urlShown starts false, text set before then
    // is not forwarded.
    urlInput.addTextChangedListener(new com.zennetec.mobilesky.utils.TextChangeWatcher(this::onUrlTyped));
    setRootTag(root);
    invalidateAll();
  }

  private void onUrlTyped(String url) {
    // Edits are forwarded only with a model set and after its url was copied in. The button state
    // is read right after setUrl, so it follows the newly typed text.
    if (viewModel != null && urlShown) {
      viewModel.setUrl(url);
      nextButton.setEnabled(viewModel.hasUrl.get());
    }
  }

  public void setThemeColors(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors) {
    this.themeColors = themeColors;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getThemeColors() {
    return themeColors;
  }

  public void setViewModel(@Nullable EnvironmentViewModel viewModel) {
    this.viewModel = viewModel;
    // Reset so the next executeBindings overwrites the field with this model's url, even if an
    // earlier model's url is already shown.
    urlShown = false;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public EnvironmentViewModel getViewModel() {
    return viewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Always false: both variables reach this binding only through their typed setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /** The url goes into the field once per view model; the next button needs a url. */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
    if (viewModel != null) {
      // Runs once per model, so later rebinds, such as a theme change, do not overwrite what the
      // user has typed.
      if (!urlShown) {
        urlShown = true;
        urlInput.setText(viewModel.getUrl());
      }
      // Re-evaluated on every pass; with no model set, the button keeps whatever enabled state it
      // already had.
      nextButton.setEnabled(viewModel.hasUrl.get());
    }
    // Reads the LiveData's current value; a null LiveData, or one with no value, leaves the
    // field's text colour as it was.
    app.model.ThemeColors theme = themeColors != null ? themeColors.getValue() : null;
    if (theme != null) {
      urlInput.setTextColor(theme.getTitleTextColor());
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public synchronized boolean hasPendingBindings() {
    return dirty;
  }

  @NonNull
  public static EnvironmentBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.environment_url, root, attachToRoot);
  }
}
