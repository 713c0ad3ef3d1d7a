// Example host, a stand-in for NeoForge's loader and the game: it loads IxtaVan as NeoForge would,
// then kills one mob or breaks one block, as the command line says, and prints the drops that are left.
//   kill ENTITY [burning] [sheared] [COLOUR] ITEM...
//   mine BLOCK XP ITEM...
package example;

import com.ixtavan.IxtaVan;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.level.BlockDropsEvent;

public final class IxtaVanHost {
    private IxtaVanHost() {
    }

    public static void main(String[] args) {
        IEventBus modBus = BusBuilder.builder().build();
        // NeoForge's loader builds the mod class named by @Mod through reflection; here the host
        // calls the constructor itself, with a fresh mod bus and the working folder as the game
        // folder.
        new IxtaVan(modBus, new ModContainer(IxtaVan.class.getAnnotation(Mod.class).value(), Path.of("")));
        modBus.post(new FMLCommonSetupEvent());

        Level level = new Level();
        List<ItemEntity> drops = new ArrayList<>();
        if (args.length >= 2 && args[0].equals("kill")) {
            EntityType<?> type = constant(EntityType.class, args[1]);
            LivingEntity entity = type == EntityType.SHEEP ? new Sheep(EntityType.SHEEP, level) : new LivingEntity(type, level);
            for (int i = 2; i < args.length; i++) {
                if (args[i].equals("burning")) {
                    entity.setRemainingFireTicks(100);
                } else if (entity instanceof Sheep sheep && args[i].equals("sheared")) {
                    sheep.setSheared(true);
                } else if (entity instanceof Sheep sheep && isColour(args[i])) {
                    sheep.setColor(DyeColor.valueOf(args[i].toUpperCase(Locale.ROOT)));
                } else {
                    drops.add(new ItemEntity(level, 0.0D, 0.0D, 0.0D, new ItemStack(constant(Items.class, args[i]))));
                }
            }
            NeoForge.EVENT_BUS.post(new LivingDropsEvent(entity, drops));
            print(drops);
        } else if (args.length >= 3 && args[0].equals("mine")) {
            for (int i = 3; i < args.length; i++) {
                drops.add(new ItemEntity(level, 0.0D, 0.0D, 0.0D, new ItemStack(constant(Items.class, args[i]))));
            }
            BlockDropsEvent event = NeoForge.EVENT_BUS.post(new BlockDropsEvent(
                    level, new BlockState(constant(Blocks.class, args[1])), drops, Integer.parseInt(args[2])));
            print(drops);
            System.out.println("xp " + event.getDroppedExperience());
        } else {
            System.out.println("usage: kill ENTITY [burning] [sheared] [COLOUR] ITEM... | mine BLOCK XP ITEM...");
        }
    }

    private static boolean isColour(String word) {
        for (DyeColor colour : DyeColor.values()) {
            if (colour.name().equalsIgnoreCase(word)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static <T> T constant(Class<?> holder, String name) {
        try {
            return (T) holder.getField(name.toUpperCase(Locale.ROOT)).get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No " + holder.getSimpleName() + " is named " + name, e);
        }
    }

    private static void print(List<ItemEntity> drops) {
        for (ItemEntity drop : drops) {
            System.out.println(drop.getItem().getCount() + " " + drop.getItem().getItem());
        }
    }
}
