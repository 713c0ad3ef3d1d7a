// Stand-in for NeoForge's BlockDropsEvent, posted when a block breaks with its drops and experience.
package net.neoforged.neoforge.event.level;

import java.util.List;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;

public class BlockDropsEvent extends Event {
    private final Level level;
    private final BlockState state;
    private final List<ItemEntity> drops;
    private int droppedExperience;

    /**
     * NeoForge's constructor also takes the position, block entity, breaker and tool.
     */
    public BlockDropsEvent(Level level, BlockState state, List<ItemEntity> drops, int droppedExperience) {
        this.level = level;
        this.state = state;
        this.drops = drops;
        this.droppedExperience = droppedExperience;
    }

    public Level getLevel() {
        return level;
    }

    public BlockState getState() {
        return state;
    }

    public List<ItemEntity> getDrops() {
        return drops;
    }

    public int getDroppedExperience() {
        return droppedExperience;
    }

    public void setDroppedExperience(int experience) {
        droppedExperience = experience;
    }
}
