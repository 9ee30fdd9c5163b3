/*
 * Assigns FavoritesFragment's two injected fields directly. The favorite-state LiveData must be
 * set before onViewCreated, which calls observe on it.
 */
package app.report.list;

import androidx.lifecycle.LiveData;

import dagger.MembersInjector;

import app.model.ThemeColors;

import di.session.ThemeRepository;

public final class FavoritesFragmentMembersInjector {

    public static void injectFavoriteState(
            FavoritesFragment favoritesFragment,
            LiveData<ThemeColors> liveStateDetails
    ) {
        favoritesFragment.favoriteStateLiveData = liveStateDetails;
    }

    public static void injectFavoriteHelper(
            FavoritesFragment favoritesFragment,
            ThemeRepository favoriteHelper
    ) {
        favoritesFragment.favoriteHelper = favoriteHelper;
    }
}
