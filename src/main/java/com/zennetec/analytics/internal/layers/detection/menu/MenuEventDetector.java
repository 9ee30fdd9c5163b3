package com.zennetec.analytics.internal.layers.detection.menu;

import com.zennetec.analytics.constants.ConstantStrings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SearchEvent;

import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackDelegate;
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackHost;
import com.zennetec.analytics.internal.layers.detection.menu.broadcasts.MenuItemEvent;
import com.zennetec.analytics.internal.layers.detection.menu.broadcasts.MenuSearchEvent;
import com.zennetec.analytics.internal.layers.network.configs.ConfigFlags;
import com.zennetec.analytics.internal.utils.StringUtils2;
import com.zennetec.analytics.valk.AuthTokenRegistry;

final class MenuEventDetector extends WindowCallbackDelegate {
    final MenuDetector detector;

    MenuEventDetector(MenuDetector menuDetector, WindowCallbackHost host) {
        super(host);
        this.detector = menuDetector;
    }

    private String buildMenuSummary(Menu menu) {
        if (menu == null) {
            return null;
        }
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item != null) {
                CharSequence title = item.getTitle();
                if (title != null) {
                    str.append(AuthTokenRegistry.decodeString(""));
                    str.append(title);
                }
            }
        }
        String rawValue = str.toString();
        try {
            return String.format(ConstantStrings.decodeString(""), StringUtils2.digestStringHex(rawValue));
        } catch (Exception e) {
            return String.format(AuthTokenRegistry.decodeString(""), rawValue);
        }
    }

    @Override
    public void onMenuOpened(int i, Menu menu) {
        if (ConfigFlags.IS_CONNECTED.getValue().booleanValue()) {
            String menuSummary = buildMenuSummary(menu);
            if (menuSummary == null) {
                return;
            }
            this.detector.unsubscribe(new MenuSearchEvent(menuSummary));
        }
    }

    @Override
    public void onSearchEventRequested(SearchEvent searchEvent) {
        onSearchRequested();
    }

    @Override
    public void onMenuItemSelected(int featureId, MenuItem item) {
        this.detector.unsubscribe(new MenuItemEvent(item));
    }

    @Override
    public void onSearchRequested() {
        this.detector.unsubscribe(new MenuItemEvent(ConstantStrings.decodeString("")));
    }
}
