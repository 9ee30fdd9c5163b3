/*
 * Collects the nine injected plugins and finds which one owns a fully qualified action. Lookups
 * scan every plugin's action set.
 */
package com.zennetec.cabrillo;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class CabrilloPluginRegistry {

    /**
     * A HashSet has no defined iteration order. If two plugins claim the same full action, which
     * one getPlugin returns is not fixed by the order of the add calls.
     */
    private final HashSet<CabrilloPlugin> plugins = new HashSet<>();

    @Inject
    CabrilloPluginRegistry(ViewLayoutCabrilloPlugin viewLayoutCabrilloPlugin,
                           CameraCabrilloPlugin cameraCabrilloPlugin,
                           DebugCabrilloPlugin debugCabrilloPlugin,
                           AttachmentCabrilloPlugin attachmentCabrilloPlugin,
                           NavigationCabrilloPlugin cabrilloExtraNavigationPlugin,
                           ModalCabrilloPlugin modalCabrilloPlugin,
                           MessageCabrilloPlugin messageCabrilloPlugin,
                           FlowControlCabrilloPlugin flowControlCabrilloPlugin,
                           NowAppCabrilloPlugin nowAppCabrilloPlugin) {
        // If the same instance is passed twice, the set keeps one copy.
        plugins.add(viewLayoutCabrilloPlugin);
        plugins.add(cameraCabrilloPlugin);
        plugins.add(debugCabrilloPlugin);
        plugins.add(attachmentCabrilloPlugin);
        plugins.add(modalCabrilloPlugin);
        plugins.add(messageCabrilloPlugin);
        plugins.add(flowControlCabrilloPlugin);
        plugins.add(cabrilloExtraNavigationPlugin);
        plugins.add(nowAppCabrilloPlugin);
    }

    /**
     * Needs an exact match against "<identifier>.<action>" strings, so an action without its
     * plugin prefix returns null. Each call rebuilds every plugin's full-action set before
     * checking it.
     */
    CabrilloPlugin getPlugin(String action) {
        for (CabrilloPlugin cabrilloPlugin : plugins) {
            if (cabrilloPlugin.getActionsFull().contains(action)) {
                return cabrilloPlugin;
            }
        }
        return null;
    }

    /**
     * Returns the registry's own set rather than a copy, so a caller's changes affect later
     * lookups.
     */
    Set<? extends CabrilloPlugin> getPlugins() {
        return plugins;
    }
}
