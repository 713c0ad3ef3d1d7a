/*
 * Describes one mob drop: its key, label, possible items, default chance, whether vanilla must
 * already have dropped one of those items, and a function that builds the stack from the dying
 * mob. The factories differ only in that flag and in how the function picks the item.
 */
package com.ixtavan.loot;

import java.util.List;
import java.util.function.Function;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public record MobDropEntry(
	String key,
	String label,
	List<Item> items,
	double defaultChance,
	boolean requiresVanillaDrop,
	Function<LivingEntity, ItemStack> drop
) {
	// In DyeColor order.
	private static final List<Item> WOOL = List.of(
		Items.WHITE_WOOL,
		Items.ORANGE_WOOL,
		Items.MAGENTA_WOOL,
		Items.LIGHT_BLUE_WOOL,
		Items.YELLOW_WOOL,
		Items.LIME_WOOL,
		Items.PINK_WOOL,
		Items.GRAY_WOOL,
		Items.LIGHT_GRAY_WOOL,
		Items.CYAN_WOOL,
		Items.PURPLE_WOOL,
		Items.BLUE_WOOL,
		Items.BROWN_WOOL,
		Items.GREEN_WOOL,
		Items.RED_WOOL,
		Items.BLACK_WOOL
	);

	public MobDropEntry {
		// List.copyOf keeps later edits to the caller's list out of the entry, and it throws on a
		// null list or a null element.
		items = List.copyOf(items);
	}

	public static MobDropEntry one(String key, String label, Item item, double chance) {
		return new MobDropEntry(key, label, List.of(item), chance, false, entity -> new ItemStack(item));
	}

	public static MobDropEntry oneWhenPresent(String key, String label, Item item, double chance) {
		return new MobDropEntry(key, label, List.of(item), chance, true, entity -> new ItemStack(item));
	}

	/**
	 * Each item has equal odds, drawn from the mob's own random source; an empty list makes
	 * nextInt throw when a stack is built.
	 */
	public static MobDropEntry randomWhenPresent(String key, String label, List<Item> items, double chance) {
		return new MobDropEntry(key, label, items, chance, true,
			entity -> new ItemStack(items.get(entity.getRandom().nextInt(items.size()))));
	}

	/**
	 * The fire state is read when createStack runs, and listing both items lets replaces match
	 * either one.
	 */
	public static MobDropEntry cookedWhenBurning(String key, String label, Item raw, Item cooked, double chance) {
		return new MobDropEntry(key, label, List.of(raw, cooked), chance, false,
			entity -> new ItemStack(entity.isOnFire() ? cooked : raw));
	}

	/**
	 * The colour's ordinal indexes WOOL, so RED, ordinal 14, gives RED_WOOL; anything but an
	 * unsheared sheep gives ItemStack.EMPTY.
	 */
	public static MobDropEntry sheepWool(double chance) {
		return new MobDropEntry("wool", "Wool in the sheep's colour. Sheared sheep drop none.", WOOL, chance, false,
			entity -> entity instanceof Sheep sheep && !sheep.isSheared()
				? new ItemStack(WOOL.get(sheep.getColor().ordinal()))
				: ItemStack.EMPTY);
	}

	public boolean replaces(ItemStack stack) {
		return items.stream().anyMatch(stack::is);
	}

	public ItemStack createStack(LivingEntity entity) {
		return drop.apply(entity);
	}
}
