/*
 * Maps each Stickiness constant's ordinal to a case number: 1 for NORMAL, 2 for STICKY, 3 for
 * STICKY_ALL. Each NoSuchFieldError catch skips a constant missing at run time, leaving its slot
 * at 0.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

final class StickinessSwitchMap {
    static final int[] $SwitchMap$com$servicenow$analytics$internal$utils$broadcasts$Stickiness = new int[Stickiness.values().length];

    static {
        try {
            $SwitchMap$com$servicenow$analytics$internal$utils$broadcasts$Stickiness[Stickiness.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$servicenow$analytics$internal$utils$broadcasts$Stickiness[Stickiness.STICKY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$servicenow$analytics$internal$utils$broadcasts$Stickiness[Stickiness.STICKY_ALL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
