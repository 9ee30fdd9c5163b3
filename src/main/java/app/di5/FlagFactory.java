/*
 * Supplies the injected Boolean by reading isMockEnabled from the held AppModule on every get.
 */
package app.di5;

import dagger.internal.Factory;

public final class FlagFactory implements Factory<Boolean> {
    private final AppModule holder;

    public FlagFactory(AppModule holder) {
        this.holder = holder;
    }

    public static FlagFactory create(AppModule holder) {
        return new FlagFactory(holder);
    }

    /**
     * Returns a primitive, so no null check is needed, and get boxes it into a Boolean.
     */
    public static boolean provideFlag(AppModule holder) {
        return holder.isMockEnabled();
    }

    @Override
    public Boolean get() {
        return provideFlag(holder);
    }
}
