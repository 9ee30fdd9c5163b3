/*
 * Supplies NavigationAdapter instances for injection, building a new adapter on every get call.
 */
package app.search;

import dagger.internal.Factory;

public final class NavigationAdapterProvider implements Factory<NavigationAdapter>
{
    public static NavigationAdapter create()
    {
        return new NavigationAdapter();
    }

    @Override
    public NavigationAdapter get()
    {
        return create();
    }
}
