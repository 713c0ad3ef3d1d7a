// Stand-in for Minecraft's Blocks: the ore blocks that IxtaVan names.
package net.minecraft.world.level.block;

/**
 * Only these ores exist here, each a bare Block; Minecraft's Blocks holds every block.
 */
public final class Blocks {
    public static final Block COAL_ORE = new Block();
    public static final Block COPPER_ORE = new Block();
    public static final Block DEEPSLATE_COAL_ORE = new Block();
    public static final Block DEEPSLATE_COPPER_ORE = new Block();
    public static final Block DEEPSLATE_DIAMOND_ORE = new Block();
    public static final Block DEEPSLATE_EMERALD_ORE = new Block();
    public static final Block DEEPSLATE_IRON_ORE = new Block();
    public static final Block DEEPSLATE_LAPIS_ORE = new Block();
    public static final Block DEEPSLATE_REDSTONE_ORE = new Block();
    public static final Block DIAMOND_ORE = new Block();
    public static final Block EMERALD_ORE = new Block();
    public static final Block IRON_ORE = new Block();
    public static final Block LAPIS_ORE = new Block();
    public static final Block REDSTONE_ORE = new Block();
}
