/*
 * Dagger factory that builds a SectionAdapter from ten providers, one of which supplies
 * ParameterTemplateAdapter, the type PresenterFactory produces. The constructor and create only
 * store providers. get forwards four providers unresolved, resolves the rest, and hands everything
 * to the static createPresenter, which passes the arguments on in order.
 */
package app.factory;

import android.os.Handler;

import androidx.lifecycle.LiveData;

import app.barcode.multiscan.BarcodeInputViewBinder;
import app.barcode.multiscan.BottomSheetController;
import app.barcode.multiscan.InputAdapter;
import app.barcode.multiscan.InputGroupAdapter;
import app.common.DialogBuilder;
import app.model.ThemeColors;
import dagger.internal.Factory;
import dagger.internal.Provider;
import com.zennetec.nowchat.viewmodel.ViewModelFactory;

/**
 * Factory for SectionAdapter. It shares several dependency types with PresenterFactory but wires
 * them separately.
 */
public final class SubPresenterFactory implements Factory<SectionAdapter> {
  /**
   * Forwarded as a provider, so calling get here builds no ParameterTemplateAdapter;
   * SectionAdapter receives the means to obtain one instead.
   */
  private final Provider<ParameterTemplateAdapter> presenter;

  private final Provider<InputAdapter> network;

  private final Provider<InputGroupAdapter> preferences;

  private final Provider<BarcodeInputViewBinder> policy;

  private final Provider<ViewModelFactory> logger;

  private final Provider<BottomSheetController> config;

  /**
   * Unlike PresenterFactory, this factory lists loadingSource before stateSource in its
   * constructor, in create and in createPresenter.
   */
  private final Provider<LiveData<Boolean>> loadingSource;

  private final Provider<LiveData<ThemeColors>> stateSource;

  /**
   * Resolved once per get call, so each SectionAdapter receives whatever the handler provider
   * returns at that moment.
   */
  private final Provider<Handler> handler;

  private final Provider<DialogBuilder> strings;

  /**
   * Stores the ten providers without resolving any, so no dependency is created until get runs.
   */
  public SubPresenterFactory(Provider<ParameterTemplateAdapter> presenter,
      Provider<InputAdapter> network, Provider<InputGroupAdapter> preferences,
      Provider<BarcodeInputViewBinder> policy, Provider<ViewModelFactory> logger,
      Provider<BottomSheetController> config, Provider<LiveData<Boolean>> loadingSource,
      Provider<LiveData<ThemeColors>> stateSource, Provider<Handler> handler,
      Provider<DialogBuilder> strings) {
    this.presenter = presenter;
    this.network = network;
    this.preferences = preferences;
    this.policy = policy;
    this.logger = logger;
    this.config = config;
    this.loadingSource = loadingSource;
    this.stateSource = stateSource;
    this.handler = handler;
    this.strings = strings;
  }

  @Override
  public SectionAdapter get() {
    // presenter, network, preferences and logger stay as providers so SectionAdapter can resolve
    // them later. The remaining six are resolved now, in the order createPresenter declares.
    return createPresenter(presenter, network, preferences, policy.get(), logger, config.get(), loadingSource.get(), stateSource.get(), handler.get(), strings.get());
  }

  /**
   * Static entry point matching the constructor's parameters and their order.
   */
  public static SubPresenterFactory create(Provider<ParameterTemplateAdapter> presenter,
      Provider<InputAdapter> network, Provider<InputGroupAdapter> preferences,
      Provider<BarcodeInputViewBinder> policy, Provider<ViewModelFactory> logger,
      Provider<BottomSheetController> config, Provider<LiveData<Boolean>> loadingSource,
      Provider<LiveData<ThemeColors>> stateSource, Provider<Handler> handler,
      Provider<DialogBuilder> strings) {
    return new SubPresenterFactory(presenter, network, preferences, policy, logger, config, loadingSource, stateSource, handler, strings);
  }

  /**
   * loadingSource and stateSource are both LiveData and sit next to each other, so their order
   * must match the SectionAdapter constructor exactly.
   */
  public static SectionAdapter createPresenter(javax.inject.Provider<ParameterTemplateAdapter> presenter,
      javax.inject.Provider<InputAdapter> network, javax.inject.Provider<InputGroupAdapter> preferences,
      BarcodeInputViewBinder policy, javax.inject.Provider<ViewModelFactory> logger,
      BottomSheetController config, LiveData<Boolean> loadingSource,
      LiveData<ThemeColors> stateSource, Handler handler, DialogBuilder strings) {
    // Each call returns a new SectionAdapter, and this factory caches no instance.
    return new SectionAdapter(presenter, network, preferences, policy, logger, config, loadingSource, stateSource, handler, strings);
  }
}
