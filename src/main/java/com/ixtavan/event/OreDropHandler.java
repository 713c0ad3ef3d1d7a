/*
 * Decides whether a broken ore block keeps its drops. A block from one of seven stone and
 * deepslate ore pairs rolls once against its configured percentage. If the roll fails, every drop
 * and the dropped experience are removed. Each rule holds a supplier rather than a number, so
 * every break reads the current config value.
 */
package com.ixtavan.event;

import com.ixtavan.config.IxtaVanConfig;
import com.ixtavan.loot.OreDropRule;
import com.ixtavan.util.ChanceRoller;

import java.util.List;
import java.util.Set;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.level.BlockDropsEvent;

public final class OreDropHandler {
    /**
     * The method references read the config when the rule is used, not when this list is built, so
     * a changed config takes effect without rebuilding the rules.
     */
    private static final List<OreDropRule> RULES = List.of(
            new OreDropRule(
                    Set.of(Blocks.COAL_ORE, Blocks.DEEPSLATE_COAL_ORE),
                    IxtaVanConfig.ORES.coal::getAsDouble),
            new OreDropRule(
                    Set.of(Blocks.IRON_ORE, Blocks.DEEPSLATE_IRON_ORE),
                    IxtaVanConfig.ORES.iron::getAsDouble),
            new OreDropRule(
                    Set.of(Blocks.COPPER_ORE, Blocks.DEEPSLATE_COPPER_ORE),
                    IxtaVanConfig.ORES.copper::getAsDouble),
            new OreDropRule(
                    Set.of(Blocks.REDSTONE_ORE, Blocks.DEEPSLATE_REDSTONE_ORE),
                    IxtaVanConfig.ORES.redstone::getAsDouble),
            new OreDropRule(
                    Set.of(Blocks.LAPIS_ORE, Blocks.DEEPSLATE_LAPIS_ORE),
                    IxtaVanConfig.ORES.lapis::getAsDouble),
            new OreDropRule(
                    Set.of(Blocks.DIAMOND_ORE, Blocks.DEEPSLATE_DIAMOND_ORE),
                    IxtaVanConfig.ORES.diamond::getAsDouble),
            new OreDropRule(
                    Set.of(Blocks.EMERALD_ORE, Blocks.DEEPSLATE_EMERALD_ORE),
                    IxtaVanConfig.ORES.emerald::getAsDouble));

    private OreDropHandler() {
    }

    public static void onBlockDrops(BlockDropsEvent event) {
        OreDropRule rule = findRule(event);
        // A block with no drops does not roll at all. With iron set to 40, a break keeps its drops
        // only when the roll succeeds, which the config describes as a 40 percent chance.
        if (rule != null && !event.getDrops().isEmpty()
                && !ChanceRoller.succeeds(event.getLevel().getRandom(), rule.chance().getAsDouble())) {
            event.getDrops().clear();
            // Experience is cleared as well, so a failed roll gives neither items nor experience.
            event.setDroppedExperience(0);
        }
    }

    private static OreDropRule findRule(BlockDropsEvent event) {
        BlockState state = event.getState();
        // The block sets do not overlap, so at most one rule can match a given state.
        return RULES.stream()
                .filter(rule -> rule.matches(state))
                .findFirst()
                .orElse(null);
    }
}
