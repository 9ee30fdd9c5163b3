/*
 * Supplies an injected List of integers from AppModule2.reminderOffsets. The module is asked again
 * on each get, and a null list is rejected with an exception through checkNotNullFromProvides.
 */
package app.di5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;

public final class IntegerListFactory implements Factory<List<Integer>> {
    private final AppModule2 builder;

    public IntegerListFactory(AppModule2 builder) {
        this.builder = builder;
    }

    public static IntegerListFactory create(AppModule2 builder) {
        return new IntegerListFactory(builder);
    }

    public static List<Integer> provideIntegerList(AppModule2 builder) {
        return Preconditions.checkNotNullFromProvides(builder.reminderOffsets());
    }

    @Override
    public List<Integer> get() {
        return provideIntegerList(builder);
    }
}
