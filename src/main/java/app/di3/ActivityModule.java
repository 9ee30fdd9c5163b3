/*
 * Groups static provider helpers. Each nested module builds a new ActionManager around the
 * activity it is given, one for single-tab screens and one for tabbed screens, and a separate
 * helper creates empty CompositeDisposable containers.
 */
package app.di3;

import com.zennetec.mobilesky.ui.SingleTabActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.utils.ActionManager;

public abstract class ActivityModule {

    static class SingleTabActionsModule {
        public static ActionManager provideActionManager(SingleTabActivity activity) {
            return new ActionManager(activity);
        }
    }

    static class TabsActionsModule {
        /**
         * The construction matches the single-tab variant; only the activity type differs.
         */
        public static ActionManager provideActionManager(TabsActivity activity) {
            return new ActionManager(activity);
        }
    }


    /**
     * Returns a fresh CompositeDisposable on each call.
     */
    static io.reactivex.rxjava3.disposables.CompositeDisposable createDisposables() {
        return new io.reactivex.rxjava3.disposables.CompositeDisposable();
    }

}
