/*
 * Builds one NeoForge config spec of drop chances given as percentages from 0 to 100. It has a
 * mobs section with one subsection per active mob rule and one value per entry, an ores section
 * with one value per ore, and fishing and chests sections that each hold only an enabled flag. The
 * static fields run in declaration order, and each section pushes and pops its own path on the
 * shared builder. SPEC is built last so that it includes every section defined above it.
 */
package com.ixtavan.config;

import com.ixtavan.loot.MobDropDefinitions;
import com.ixtavan.loot.MobDropEntry;
import com.ixtavan.loot.MobDropRule;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class IxtaVanConfig {
    /**
     * Only the section constructors below use this builder, and only while SPEC is being built; it
     * has no role after that.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final MobDrops MOBS = new MobDrops(BUILDER);
    public static final OreDrops ORES = new OreDrops(BUILDER);
    public static final FutureLoot FISHING = new FutureLoot(
            BUILDER,
            "fishing",
            "Reserved for future fishing loot rules. Version 1.0 does not alter fishing loot.");
    public static final FutureLoot CHESTS = new FutureLoot(
            BUILDER,
            "chests",
            "Reserved for future chest loot rules. Version 1.0 does not alter chest loot.");

    /**
     * This must stay after every section field, because build only captures what has already been
     * defined on the builder.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    private IxtaVanConfig() {
    }

    /**
     * Attaches the entry's own description and the percentage note, then limits the value to the
     * range 0 to 100, so a setting such as 150 is out of range for the spec.
     */
    private static ModConfigSpec.DoubleValue chance(
            ModConfigSpec.Builder builder,
            String key,
            double defaultValue,
            String description) {
        return builder
                .comment(description, "Value is a percentage. 0 disables the drop, 100 always keeps it.")
                .defineInRange(key, defaultValue, 0.0D, 100.0D);
    }

    public static final class MobDrops {
        /**
         * Keys are "ruleKey.entryKey", which matches the nested config path under mobs.
         * LinkedHashMap keeps them in definition order.
         */
        private final Map<String, ModConfigSpec.DoubleValue> dropChances = new LinkedHashMap<>();

        private MobDrops(ModConfigSpec.Builder builder) {
            builder.comment("Mob drop chances used by IxtaVan. Bosses requested as exclusions are not defined here.")
                    .push("mobs");

            for (MobDropRule rule : MobDropDefinitions.ACTIVE_RULES) {
                // Each rule gets its own nested section, so an entry value lives at mobs, then the
                // rule key, then the entry key.
                builder.comment(rule.label() + " drop chances.")
                        .push(rule.key());
                for (MobDropEntry entry : rule.entries()) {
                    dropChances.put(
                            path(rule, entry),
                            IxtaVanConfig.chance(builder, entry.key(), entry.defaultChance(), entry.label()));
                }
                // Popping after each rule keeps the next rule as a sibling instead of nesting it
                // inside this one.
                builder.pop();
            }

            builder.pop();
        }

        /**
         * Falls back to the entry's default chance when no value was registered for this rule and
         * entry pair, for example a rule that was not in ACTIVE_RULES when the spec was built.
         */
        public double chance(MobDropRule rule, MobDropEntry entry) {
            ModConfigSpec.DoubleValue value = dropChances.get(path(rule, entry));
            return value == null ? entry.defaultChance() : value.getAsDouble();
        }

        /**
         * Returns a read-only view, so callers can read the registered values but cannot add or
         * remove keys.
         */
        public Map<String, ModConfigSpec.DoubleValue> dropChances() {
            return Collections.unmodifiableMap(dropChances);
        }

        /**
         * Joins the two keys with a dot, so rule key "a" and entry key "b" give "a.b". Two entries
         * with the same key in one rule share a path, and the later put replaces the earlier one.
         */
        private static String path(MobDropRule rule, MobDropEntry entry) {
            return rule.key() + "." + entry.key();
        }
    }

    public static final class OreDrops {
        public final ModConfigSpec.DoubleValue coal;
        public final ModConfigSpec.DoubleValue iron;
        public final ModConfigSpec.DoubleValue copper;
        public final ModConfigSpec.DoubleValue redstone;
        public final ModConfigSpec.DoubleValue lapis;
        public final ModConfigSpec.DoubleValue diamond;
        public final ModConfigSpec.DoubleValue emerald;

        /**
         * Each ore gets one value that applies to both of its block variants in the ore handler,
         * for example coal defaults to 60.
         */
        private OreDrops(ModConfigSpec.Builder builder) {
            builder.comment("Ore drop chances. Each ore block rolls once when broken.")
                    .push("ores");
            coal = chance(builder, "coal", 60.0D, "Chance for coal ore to keep its drops.");
            iron = chance(builder, "iron", 40.0D, "Chance for iron ore to keep its drops.");
            copper = chance(builder, "copper", 45.0D, "Chance for copper ore to keep its drops.");
            redstone = chance(builder, "redstone", 50.0D, "Chance for redstone ore to keep its drops.");
            lapis = chance(builder, "lapis", 45.0D, "Chance for lapis ore to keep its drops.");
            diamond = chance(builder, "diamond", 30.0D, "Chance for diamond ore to keep its drops.");
            emerald = chance(builder, "emerald", 25.0D, "Chance for emerald ore to keep its drops.");
            builder.pop();
        }
    }

    public static final class FutureLoot {
        public final ModConfigSpec.BooleanValue enabled;

        /**
         * Adds a section with a single boolean that defaults to false.
         */
        private FutureLoot(ModConfigSpec.Builder builder, String category, String categoryComment) {
            builder.comment(categoryComment).push(category);
            enabled = builder
                    .comment("Reserved switch for future versions. Keeping this false has no effect in version 1.0.")
                    .define("enabled", false);
            builder.pop();
        }
    }
}
