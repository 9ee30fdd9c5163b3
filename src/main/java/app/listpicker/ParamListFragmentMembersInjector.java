/*
 * Sets the two injected fields of ParamListFragment from outside the class; this works because
 * those fields are package-private in the same package.
 */
package app.listpicker;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;


import app.model.ThemeColors;

public final class ParamListFragmentMembersInjector {

  public static void injectViewModelFactory(ParamListFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUiState(ParamListFragment instance, LiveData<ThemeColors> uiState) {
    instance.uiState = uiState;
  }
}
