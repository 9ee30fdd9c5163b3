/*
 * Injector for AddWorkNotesActivity. The nested Builder makes one per activity instance, and that
 * injector fills the activity's injected members.
 */
package app.di3;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.input.AddWorkNotesActivity;

import dagger.android.AndroidInjector;

public interface AddWorkNotesActivitySubcomponent extends AndroidInjector<AddWorkNotesActivity> {
  public interface Builder extends AndroidInjector.Factory<AddWorkNotesActivity> {}
}
