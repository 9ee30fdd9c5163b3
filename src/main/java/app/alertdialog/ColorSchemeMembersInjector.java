/*
 * Takes an AppFeedbackManager from its provider and writes it into a FeedbackDialogFragment's
 * feedbackManager field. The static setter does the same write when no provider is at hand.
 */
package app.alertdialog;

import com.zennetec.mobilesky.utils.AppFeedbackManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ColorSchemeMembersInjector implements MembersInjector<FeedbackDialogFragment> {
  @Override
  public void injectMembers(FeedbackDialogFragment instance) {
    // The provider is read again on every injection.
    injectColorScheme(instance, colorSchemeProvider.get());
  }

  private final Provider<AppFeedbackManager> colorSchemeProvider;

  public ColorSchemeMembersInjector(Provider<AppFeedbackManager> colorSchemeProvider) {
    this.colorSchemeProvider = colorSchemeProvider;
  }

  public static void injectColorScheme(FeedbackDialogFragment instance,
      AppFeedbackManager colorScheme) {
    instance.feedbackManager = colorScheme;
  }
}
