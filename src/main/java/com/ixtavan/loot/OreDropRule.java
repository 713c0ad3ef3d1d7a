/*
 * Pairs a set of blocks with a chance supplier; a block state matches when its block is in the
 * set.
 */
package com.ixtavan.loot;

import java.util.Set;
import java.util.function.DoubleSupplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public record OreDropRule(Set<Block> blocks, DoubleSupplier chance) {
	public OreDropRule {
		// The copy is unmodifiable and rejects null blocks.
		blocks = Set.copyOf(blocks);
	}

	public boolean matches(BlockState state) {
		return blocks.contains(state.getBlock());
	}
}
