/*
 * Holds a drop rule for one living entity type; a stack counts as replaced when any of its entries
 * replaces it.
 */
package com.ixtavan.loot;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public record MobDropRule(
	EntityType<? extends LivingEntity> entityType,
	String key,
	String label,
	List<MobDropEntry> entries,
	boolean excluded,
	String note
) {
	public MobDropRule {
		// List.copyOf gives an unmodifiable copy, so later changes to the caller's list don't
		// reach the rule, and a null list or element throws.
		entries = List.copyOf(entries);
	}

	public boolean matches(LivingEntity entity) {
		return entity.getType() == entityType;
	}

	public boolean hasDrops() {
		return !entries.isEmpty();
	}

	public boolean replaces(ItemStack stack) {
		return entries.stream().anyMatch(entry -> entry.replaces(stack));
	}
}
