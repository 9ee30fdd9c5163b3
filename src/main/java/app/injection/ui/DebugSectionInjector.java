/*
 * Fills an AmbDebugFragment from two providers. injectMembers resolves an AmbServiceHolder and a
 * ThemeColors value and applies them in that order: the first through the fragment's
 * setClientHolder method, the second by direct field assignment.
 */
package app.injection.ui;

import javax.inject.Provider;

import amb.AmbServiceHolder;
import app.model.ThemeColors;

public final class DebugSectionInjector implements dagger.MembersInjector<AmbDebugFragment> {
  private final Provider<AmbServiceHolder> detailsProvider;
  private final Provider<ThemeColors> stateProvider;

  public DebugSectionInjector(Provider<AmbServiceHolder> detailsProvider, Provider<ThemeColors> stateProvider) {
    this.detailsProvider = detailsProvider;
    this.stateProvider = stateProvider;
  }

  public static DebugSectionInjector create(Provider<AmbServiceHolder> detailsProvider, Provider<ThemeColors> stateProvider) {
    return new DebugSectionInjector(detailsProvider, stateProvider);
  }

  @Override
  public void injectMembers(AmbDebugFragment instance) {
    injectDetails(instance, detailsProvider.get());
    injectState(instance, stateProvider.get());
  }

  public static void injectDetails(AmbDebugFragment instance, AmbServiceHolder details) {
    // Goes through setClientHolder, so that method's logic runs before themeColors is set when
    // injectMembers drives the calls.
    instance.setClientHolder(details);
  }

  public static void injectState(AmbDebugFragment instance, ThemeColors state) {
    instance.themeColors = state;
  }
}
