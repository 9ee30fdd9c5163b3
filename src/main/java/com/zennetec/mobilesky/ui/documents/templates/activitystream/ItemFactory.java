/*
 * Supplies empty ActivityStreamModel instances through a Dagger Factory. The lazily created shared
 * instance serves every caller, and each get() builds a fresh model.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import dagger.internal.Factory;
public final class ItemFactory implements
        Factory<ActivityStreamModel> {

    /**
     * The holder class is loaded, and the instance created, only on the first getInstance call.
     */
    private static final class SingletonHolder {
        static final ItemFactory INSTANCE = new ItemFactory();
    }

    public static ItemFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static ActivityStreamModel newItem() {
        return new ActivityStreamModel();
    }

    @Override
    public ActivityStreamModel get() {
        return newItem();
    }
}
