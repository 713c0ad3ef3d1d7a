package com.ixtavan.util;

import net.minecraft.util.RandomSource;

public final class ChanceRoller {
    private ChanceRoller() {
    }

    /** Rolls a percentage chance: 0 never succeeds, 100 always does. */
    public static boolean succeeds(RandomSource random, double chance) {
        // The product lies in [0, 100), so a chance of 25 passes a quarter of rolls.
        return random.nextDouble() * 100.0D < chance;
    }
}
