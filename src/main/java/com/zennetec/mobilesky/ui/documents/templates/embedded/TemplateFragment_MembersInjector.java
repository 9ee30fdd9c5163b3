/*
 * Dagger member injector for TemplateFragment. It stores the ThemeColors provider and assigns that
 * provider, not a resolved ThemeColors, to the fragment's stylesProvider field.
 */
package com.zennetec.mobilesky.ui.documents.templates.embedded;

import app.model.ThemeColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TemplateFragment_MembersInjector implements MembersInjector<TemplateFragment> {
  @Override
public void injectMembers(TemplateFragment instance) {
    // Hands over the provider itself, so ThemeColors is resolved later, in onCreateView.
    injectStylesProvider(instance, stylesProviderProvider);
  }

  private final Provider<ThemeColors> stylesProviderProvider;

  public TemplateFragment_MembersInjector(Provider<ThemeColors> stylesProviderProvider) {
    this.stylesProviderProvider = stylesProviderProvider;
  }

  // com.zennetec.mobilesky.ui.documents.templates.embedded.TemplateFragment.stylesProvider
  public static void injectStylesProvider(TemplateFragment instance,
      Provider<ThemeColors> stylesProvider) {
    // Direct assignment works because the field is package-private and this class is in the same
    // package.
    instance.stylesProvider = stylesProvider;
  }
}
