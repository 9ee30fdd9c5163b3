/*
 * Dagger factory whose get builds a new ReportDocumentViewModel on every call. The factory itself
 * is one lazily created instance held in a nested holder class, so create always returns that same
 * object.
 */
package app.attachment;

import dagger.internal.Factory;

public final class ReportDocumentViewModelFactory implements Factory<ReportDocumentViewModel> {
  @Override
  public ReportDocumentViewModel get() {
    return newInstance();
  }

  public static ReportDocumentViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReportDocumentViewModel newInstance() {
    return new ReportDocumentViewModel();
  }

  private static final class InstanceHolder {
    static final ReportDocumentViewModelFactory INSTANCE = new ReportDocumentViewModelFactory();
  }
}
