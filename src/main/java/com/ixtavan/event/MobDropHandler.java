/*
 * Rewrites a dying mob's drops using the first active mob rule that matches it. It first records
 * which of the rule's entries the original drop list already contains. Next it removes every drop
 * the rule replaces. Then, for each entry, it rolls that entry's configured percentage and adds a
 * new stack at the mob's position. Entries that require a vanilla drop are rolled only when that
 * drop was present, which is why the collection step must come before the removal.
 */
package com.ixtavan.event;

import com.ixtavan.config.IxtaVanConfig;
import com.ixtavan.loot.MobDropDefinitions;
import com.ixtavan.loot.MobDropEntry;
import com.ixtavan.loot.MobDropRule;
import com.ixtavan.util.ChanceRoller;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

public final class MobDropHandler {
    private static final List<MobDropRule> RULES = MobDropDefinitions.ACTIVE_RULES;

    private MobDropHandler() {
    }

    public static void onLivingDrops(LivingDropsEvent event) {
        LivingEntity entity = event.getEntity();
        MobDropRule rule = findRule(entity);
        if (rule == null) {
            return;
        }

        // This must run before removeIf, which would delete the very drops it looks for.
        Set<MobDropEntry> vanillaGeneratedEntries = collectGeneratedEntries(event, rule);
        event.getDrops().removeIf(drop -> rule.replaces(drop.getItem()));

        for (MobDropEntry entry : rule.entries()) {
            // When an entry depends on a vanilla drop that did not occur, it is skipped without
            // rolling, so it can never appear on its own.
            if (entry.requiresVanillaDrop() && !vanillaGeneratedEntries.contains(entry)) {
                continue;
            }

            if (!ChanceRoller.succeeds(entity.getRandom(), IxtaVanConfig.MOBS.chance(rule, entry))) {
                continue;
            }

            ItemStack stack = entry.createStack(entity);
            // An empty stack would add a useless item entity, so it is skipped.
            if (!stack.isEmpty()) {
                event.getDrops().add(new ItemEntity(
                        entity.level(),
                        entity.getX(),
                        entity.getY(),
                        entity.getZ(),
                        stack));
            }
        }
    }

    private static Set<MobDropEntry> collectGeneratedEntries(LivingDropsEvent event, MobDropRule rule) {
        // This is a set, so an entry matched by several drops is still counted once.
        Set<MobDropEntry> generatedEntries = new HashSet<>();

        for (ItemEntity drop : event.getDrops()) {
            for (MobDropEntry entry : rule.entries()) {
                if (entry.replaces(drop.getItem())) {
                    generatedEntries.add(entry);
                }
            }
        }

        return generatedEntries;
    }

    private static MobDropRule findRule(LivingEntity entity) {
        // The first match in ACTIVE_RULES order wins, so the list order decides which rule applies
        // when more than one matches.
        return RULES.stream()
                .filter(rule -> rule.matches(entity))
                .findFirst()
                .orElse(null);
    }
}
