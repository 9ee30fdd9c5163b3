/*
 * Dagger factory for CabrilloPluginRegistry, which needs nine plugin instances. Each plugin type
 * has its own provider field. get() pulls one instance from each provider and passes them all to
 * the registry constructor through newInstance. The two create overloads take the same nine
 * providers, either as Dagger's Provider type or as javax.inject ones. The javax.inject ones are
 * wrapped on the way in, so the stored fields always have Dagger's type.
 */
package com.zennetec.cabrillo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CabrilloPluginRegistry_Factory implements Factory<CabrilloPluginRegistry> {
  /**
   * The nine provider fields match the registry constructor's parameters one to one, and get()
   * reads them in the same order.
   */
  private final Provider<ViewLayoutCabrilloPlugin> viewLayoutCabrilloPluginProvider;

  private final Provider<CameraCabrilloPlugin> cameraCabrilloPluginProvider;

  private final Provider<DebugCabrilloPlugin> debugCabrilloPluginProvider;

  private final Provider<AttachmentCabrilloPlugin> attachmentCabrilloPluginProvider;

  private final Provider<NavigationCabrilloPlugin> navigationCabrilloPluginProvider;

  private final Provider<ModalCabrilloPlugin> modalCabrilloPluginProvider;

  private final Provider<MessageCabrilloPlugin> messageCabrilloPluginProvider;

  private final Provider<FlowControlCabrilloPlugin> flowControlCabrilloPluginProvider;

  private final Provider<NowAppCabrilloPlugin> nowAppCabrilloPluginProvider;

  /**
   * Parameter order mirrors the registry constructor, with navigation in fifth place. The
   * navigation plugin is added to the set after flow control, but the set has no order.
   */
  public CabrilloPluginRegistry_Factory(
      Provider<ViewLayoutCabrilloPlugin> viewLayoutCabrilloPluginProvider,
      Provider<CameraCabrilloPlugin> cameraCabrilloPluginProvider,
      Provider<DebugCabrilloPlugin> debugCabrilloPluginProvider,
      Provider<AttachmentCabrilloPlugin> attachmentCabrilloPluginProvider,
      Provider<NavigationCabrilloPlugin> navigationCabrilloPluginProvider,
      Provider<ModalCabrilloPlugin> modalCabrilloPluginProvider,
      Provider<MessageCabrilloPlugin> messageCabrilloPluginProvider,
      Provider<FlowControlCabrilloPlugin> flowControlCabrilloPluginProvider,
      Provider<NowAppCabrilloPlugin> nowAppCabrilloPluginProvider) {
    this.viewLayoutCabrilloPluginProvider = viewLayoutCabrilloPluginProvider;
    this.cameraCabrilloPluginProvider = cameraCabrilloPluginProvider;
    this.debugCabrilloPluginProvider = debugCabrilloPluginProvider;
    this.attachmentCabrilloPluginProvider = attachmentCabrilloPluginProvider;
    this.navigationCabrilloPluginProvider = navigationCabrilloPluginProvider;
    this.modalCabrilloPluginProvider = modalCabrilloPluginProvider;
    this.messageCabrilloPluginProvider = messageCabrilloPluginProvider;
    this.flowControlCabrilloPluginProvider = flowControlCabrilloPluginProvider;
    this.nowAppCabrilloPluginProvider = nowAppCabrilloPluginProvider;
  }

  @Override
  public CabrilloPluginRegistry get() {
    // Calls every provider once per get(), in parameter order, and builds a new registry each
    // time. Whether the plugins are shared between registries depends on the providers' own
    // bindings.
    return newInstance(viewLayoutCabrilloPluginProvider.get(), cameraCabrilloPluginProvider.get(), debugCabrilloPluginProvider.get(), attachmentCabrilloPluginProvider.get(), navigationCabrilloPluginProvider.get(), modalCabrilloPluginProvider.get(), messageCabrilloPluginProvider.get(), flowControlCabrilloPluginProvider.get(), nowAppCabrilloPluginProvider.get());
  }

  /**
   * Takes Dagger providers as they are and stores them without wrapping.
   */
  public static CabrilloPluginRegistry_Factory create(
      Provider<ViewLayoutCabrilloPlugin> viewLayoutCabrilloPluginProvider,
      Provider<CameraCabrilloPlugin> cameraCabrilloPluginProvider,
      Provider<DebugCabrilloPlugin> debugCabrilloPluginProvider,
      Provider<AttachmentCabrilloPlugin> attachmentCabrilloPluginProvider,
      Provider<NavigationCabrilloPlugin> navigationCabrilloPluginProvider,
      Provider<ModalCabrilloPlugin> modalCabrilloPluginProvider,
      Provider<MessageCabrilloPlugin> messageCabrilloPluginProvider,
      Provider<FlowControlCabrilloPlugin> flowControlCabrilloPluginProvider,
      Provider<NowAppCabrilloPlugin> nowAppCabrilloPluginProvider) {
    return new CabrilloPluginRegistry_Factory(viewLayoutCabrilloPluginProvider, cameraCabrilloPluginProvider, debugCabrilloPluginProvider, attachmentCabrilloPluginProvider, navigationCabrilloPluginProvider, modalCabrilloPluginProvider, messageCabrilloPluginProvider, flowControlCabrilloPluginProvider, nowAppCabrilloPluginProvider);
  }

  /**
   * Arguments are positional, but all nine types differ, so passing them in the wrong order would
   * fail to compile rather than mix up plugins.
   */
  public static CabrilloPluginRegistry newInstance(
      ViewLayoutCabrilloPlugin viewLayoutCabrilloPlugin, CameraCabrilloPlugin cameraCabrilloPlugin,
      DebugCabrilloPlugin debugCabrilloPlugin, AttachmentCabrilloPlugin attachmentCabrilloPlugin,
      NavigationCabrilloPlugin cabrilloExtraNavigationPlugin,
      ModalCabrilloPlugin modalCabrilloPlugin, MessageCabrilloPlugin messageCabrilloPlugin,
      FlowControlCabrilloPlugin flowControlCabrilloPlugin, NowAppCabrilloPlugin nowAppCabrilloPlugin) {
    // The fifth argument, named cabrilloExtraNavigationPlugin here, is the
    // NavigationCabrilloPlugin that get() takes from navigationCabrilloPluginProvider.
    return new CabrilloPluginRegistry(viewLayoutCabrilloPlugin, cameraCabrilloPlugin, debugCabrilloPlugin, attachmentCabrilloPlugin, cabrilloExtraNavigationPlugin, modalCabrilloPlugin, messageCabrilloPlugin, flowControlCabrilloPlugin, nowAppCabrilloPlugin);
  }

  /**
   * Overload for callers that hold javax.inject providers. It converts all nine before building
   * the factory.
   */
  public static CabrilloPluginRegistry_Factory create(
      javax.inject.Provider<ViewLayoutCabrilloPlugin> viewLayoutCabrilloPluginProvider,
      javax.inject.Provider<CameraCabrilloPlugin> cameraCabrilloPluginProvider,
      javax.inject.Provider<DebugCabrilloPlugin> debugCabrilloPluginProvider,
      javax.inject.Provider<AttachmentCabrilloPlugin> attachmentCabrilloPluginProvider,
      javax.inject.Provider<NavigationCabrilloPlugin> navigationCabrilloPluginProvider,
      javax.inject.Provider<ModalCabrilloPlugin> modalCabrilloPluginProvider,
      javax.inject.Provider<MessageCabrilloPlugin> messageCabrilloPluginProvider,
      javax.inject.Provider<FlowControlCabrilloPlugin> flowControlCabrilloPluginProvider,
      javax.inject.Provider<NowAppCabrilloPlugin> nowAppCabrilloPluginProvider) {
    // Each Providers.asDaggerProvider call wraps one javax.inject provider in order, keeping the
    // same positions as the Dagger-typed constructor.
    return new CabrilloPluginRegistry_Factory(Providers.asDaggerProvider(viewLayoutCabrilloPluginProvider), Providers.asDaggerProvider(cameraCabrilloPluginProvider), Providers.asDaggerProvider(debugCabrilloPluginProvider), Providers.asDaggerProvider(attachmentCabrilloPluginProvider), Providers.asDaggerProvider(navigationCabrilloPluginProvider), Providers.asDaggerProvider(modalCabrilloPluginProvider), Providers.asDaggerProvider(messageCabrilloPluginProvider), Providers.asDaggerProvider(flowControlCabrilloPluginProvider), Providers.asDaggerProvider(nowAppCabrilloPluginProvider));
  }
}
