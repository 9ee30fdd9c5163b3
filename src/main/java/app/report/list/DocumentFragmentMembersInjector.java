package app.report.list;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class DocumentFragmentMembersInjector implements MembersInjector<DocumentFragment> {
  /**
   * Sets the package-visible injected factory field directly.
   */
  public static void injectViewModelFactory(DocumentFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
