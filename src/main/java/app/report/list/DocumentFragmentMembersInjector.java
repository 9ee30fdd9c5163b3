/*
 * Sets the ViewModel factory on a DocumentFragment; this must happen before the fragment's
 * onCreate uses it.
 */
package app.report.list;

import androidx.lifecycle.ViewModelProvider;


public final class DocumentFragmentMembersInjector {
  public static void injectViewModelFactory(DocumentFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
