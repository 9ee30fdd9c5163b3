/*
 * Writes the performance trace reporter into the view model's mapSubscriber field after
 * construction; until then, the trace methods send nothing.
 */
package com.zennetec.mobilesky.ui.documents.templates.map;

import app.debugdrawer.PerformanceTraceReporter;

/**
 * MembersInjector implementation for MapTemplateViewModel.
 */
public final class MapTemplateViewModelInjector {

  public static void injectMapSubscriber(
      MapTemplateViewModel viewModel, PerformanceTraceReporter mapSubscriber) {
    viewModel.mapSubscriber = mapSubscriber;
  }
}
