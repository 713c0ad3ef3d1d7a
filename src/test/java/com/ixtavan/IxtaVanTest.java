/*
 * Drives the mod through its events: the mod is built once with a temporary game folder, and tests
 * set chances on the shared IxtaVanConfig values, post vanilla drops on NeoForge.EVENT_BUS and
 * check what is left. Config values outlive each test, so tests set the chances they rely on
 * before posting.
 */
package com.ixtavan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.ixtavan.config.IxtaVanConfig;
import com.ixtavan.util.ChanceRoller;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.level.BlockDropsEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IxtaVanTest {
    /**
     * Because the field is static, JUnit makes one folder for the whole class, and the config file
     * that the config test reads is written under it.
     */
    @TempDir
    static Path gameDirectory;
    private static ModContainer container;
    private static final Level LEVEL = new Level();

    @BeforeAll
    static void loadMod() {
        // This runs once before any test, so every test shares one mod instance and one config
        // file.
        container = new ModContainer(IxtaVan.MOD_ID, gameDirectory);
        new IxtaVan(BusBuilder.builder().build(), container);
    }

    @Test
    void killingAZombieRollsEachOfItsDropsAndKeepsTheRest() {
        setChances("zombie.", 100.0D);
        // At 100 every zombie entry rolls: the flesh is taken out and the entries' items are added
        // after the untouched helmet, so carrot, potato and ingot appear though vanilla never
        // dropped them.
        assertEquals(List.of(Items.IRON_HELMET, Items.ROTTEN_FLESH, Items.CARROT, Items.POTATO, Items.IRON_INGOT),
                kill(mob(EntityType.ZOMBIE), Items.ROTTEN_FLESH, Items.IRON_HELMET));
        setChances("zombie.", 0.0D);
        assertEquals(List.of(Items.IRON_HELMET), kill(mob(EntityType.ZOMBIE), Items.ROTTEN_FLESH, Items.IRON_HELMET));
    }

    @Test
    void breakingAnOreKeepsItsDropsAndExperienceOnlyWithItsChance() {
        IxtaVanConfig.ORES.diamond.set(100.0D);
        BlockDropsEvent kept = mine(Items.DIAMOND);
        assertEquals(1, kept.getDrops().size());
        assertEquals(7, kept.getDroppedExperience());
        IxtaVanConfig.ORES.diamond.set(0.0D);
        BlockDropsEvent lost = mine(Items.DIAMOND);
        assertTrue(lost.getDrops().isEmpty());
        assertEquals(0, lost.getDroppedExperience());
        // With no drops there is nothing to roll, so the experience of 7 is expected to stay even
        // at a 0 chance.
        assertEquals(7, mine().getDroppedExperience(), "an ore with no drops is left alone");
    }

    @Test
    void theConfigFileHoldsTheDefaultsAndTheChancesEditedInIt() {
        try (CommentedFileConfig file = CommentedFileConfig.builder(gameDirectory.resolve("config/ixtavan-common.toml")).sync().build()) {
            file.load();
            assertEquals(35.0D, file.<Double>get("mobs.zombie.rotten_flesh"));
            assertEquals(30.0D, file.<Double>get("ores.diamond"));
            assertEquals(false, file.get("fishing.enabled"));
            file.set("mobs.zombie.rotten_flesh", 80.0D);
            file.set("ores.diamond", 150.0D);
            file.save();
            // Registering again rereads and corrects the file: 80 passes the range check, while
            // 150 fails it and is rewritten as the default of 30.
            container.registerConfig(ModConfig.Type.COMMON, IxtaVanConfig.SPEC);
            assertEquals(80.0D, IxtaVanConfig.MOBS.dropChances().get("zombie.rotten_flesh").getAsDouble());
            assertEquals(30.0D, IxtaVanConfig.ORES.diamond.getAsDouble(), "out of range: back to the default");
            file.load();
            assertEquals(30.0D, file.<Double>get("ores.diamond"));
        }
    }

    @Test
    void chancesOf0NeverSucceedAndOf100AlwaysDo() {
        RandomSource random = RandomSource.create();
        // nextDouble is in [0, 1), so the scaled roll is in [0, 100), which is never below 0 and
        // always below 100; the 10,000 draws check both ends.
        for (int i = 0; i < 10_000; i++) {
            assertFalse(ChanceRoller.succeeds(random, 0.0D));
            assertTrue(ChanceRoller.succeeds(random, 100.0D));
        }
    }

    @Test
    void whenPresentDropsRollOnlyWhenVanillaDroppedOneOfTheirItems() {
        setChances("creeper.", 100.0D);
        // Gunpowder alone gives no disc, since the disc entry rolls only when vanilla dropped one
        // of its items.
        assertEquals(List.of(Items.GUNPOWDER), kill(mob(EntityType.CREEPER), Items.GUNPOWDER));
        // A cat disc makes that entry roll and swaps it for a random music disc, giving two stacks
        // with the disc second.
        List<Item> withDisc = kill(mob(EntityType.CREEPER), Items.MUSIC_DISC_CAT);
        assertEquals(2, withDisc.size());
        assertTrue(withDisc.get(1).toString().startsWith("music_disc_"));
    }

    @Test
    void meatIsCookedOnlyWhenTheMobWasBurning() {
        setChances("chicken.", 100.0D);
        LivingEntity burning = mob(EntityType.CHICKEN);
        burning.setRemainingFireTicks(100);
        assertEquals(List.of(Items.COOKED_CHICKEN, Items.FEATHER), kill(burning, Items.CHICKEN));
        // Vanilla's cooked meat is swapped for raw, because replaces matches both items and only
        // the fire state picks one.
        assertEquals(List.of(Items.CHICKEN, Items.FEATHER), kill(mob(EntityType.CHICKEN), Items.COOKED_CHICKEN));
    }

    @Test
    void sheepDropWoolOfTheirColourAndNoneWhenSheared() {
        setChances("sheep.", 100.0D);
        Sheep red = new Sheep(EntityType.SHEEP, LEVEL);
        red.setColor(DyeColor.RED);
        // The white wool that vanilla dropped is replaced by wool of the sheep's colour, red.
        assertEquals(List.of(Items.MUTTON, Items.RED_WOOL), kill(red, Items.WHITE_WOOL));
        red.setSheared(true);
        // When the sheep is sheared, the wool entry builds ItemStack.EMPTY, which the expected
        // list shows is not kept as a drop; mutton still comes though vanilla dropped nothing.
        assertEquals(List.of(Items.MUTTON), kill(red));
    }

    @Test
    void excludedBossesAndMobsWithNoLootKeepTheirDrops() {
        assertEquals(List.of(Items.BONE), kill(mob(EntityType.WITHER), Items.BONE));
        assertEquals(List.of(Items.EMERALD), kill(mob(EntityType.VILLAGER), Items.EMERALD));
    }

    /**
     * Paths are matched by prefix, so "zombie." hits "zombie.rotten_flesh", and the dot keeps out
     * keys of other mobs whose names merely start with zombie.
     */
    private static void setChances(String mob, double chance) {
        IxtaVanConfig.MOBS.dropChances().forEach((path, value) -> {
            if (path.startsWith(mob)) {
                value.set(chance);
            }
        });
    }

    private static LivingEntity mob(EntityType<LivingEntity> type) {
        return new LivingEntity(type, LEVEL);
    }

    private static List<Item> kill(LivingEntity entity, Item... vanillaDrops) {
        // The handlers change the event's drop list in place, which is why stacks builds a mutable
        // ArrayList.
        LivingDropsEvent event = NeoForge.EVENT_BUS.post(new LivingDropsEvent(entity, stacks(vanillaDrops)));
        return event.getDrops().stream().map(drop -> drop.getItem().getItem()).toList();
    }

    private static BlockDropsEvent mine(Item... vanillaDrops) {
        // Every call mines diamond ore with 7 experience, so only the vanilla drops vary.
        return NeoForge.EVENT_BUS.post(new BlockDropsEvent(LEVEL, new BlockState(Blocks.DIAMOND_ORE), stacks(vanillaDrops), 7));
    }

    private static List<ItemEntity> stacks(Item... items) {
        List<ItemEntity> drops = new ArrayList<>();
        for (Item item : items) {
            drops.add(new ItemEntity(LEVEL, 0.0D, 0.0D, 0.0D, new ItemStack(item)));
        }
        return drops;
    }
}
