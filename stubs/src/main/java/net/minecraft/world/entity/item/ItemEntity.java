// Stand-in for Minecraft's ItemEntity: a stack lying in a level.
package net.minecraft.world.entity.item;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity {
    private final Level level;
    private final double x;
    private final double y;
    private final double z;
    private final ItemStack stack;

    /**
     * Unlike Minecraft's, this constructor gives the stack no random starting motion.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.stack = stack;
    }

    public ItemStack getItem() {
        return stack;
    }
}
