// Stand-in for Minecraft's Level: the world, with its random source.
package net.minecraft.world.level;

import net.minecraft.util.RandomSource;

public class Level {
    private final RandomSource random = RandomSource.create();

    public RandomSource getRandom() {
        return random;
    }
}
