// Stand-in for Forge's mod loader, the game's part shared by the example and the tests: loads the mod in this package once.
package net.minecraftforge.fml;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    /** The server's command dispatcher, holding the commands the mod registered. */
    public static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();
    private static boolean loaded;

    /**
     * Constructs the package's @Mod class, registers its subscriber classes on their buses, fills the
     * registers (blocks, then items, then the rest), posts common setup and registers the commands.
     */
    public static synchronized void load(String modPackage) {
        if (loaded) return;
        loaded = true;
        try {
            List<Class<?>> classes = new ArrayList<>();
            for (URL root : Collections.list(ModLoader.class.getClassLoader().getResources(modPackage.replace('.', '/')))) {
                collect(new File(root.toURI()), modPackage, classes);
            }
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            for (Class<?> type : classes) {
                if (type.isAnnotationPresent(Mod.class)) type.getDeclaredConstructor().newInstance();
            }
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null) (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
            // Only these five registries get a RegisterEvent, unlike Forge, which posts one for
            // every registry.
            modBus.post(new RegisterEvent(ForgeRegistries.BLOCKS));
            modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
            modBus.post(new RegisterEvent(ForgeRegistries.ENCHANTMENTS));
            modBus.post(new RegisterEvent(ForgeRegistries.RECIPE_SERIALIZERS));
            modBus.post(new RegisterEvent(Registries.f_279569_));
            modBus.post(new FMLCommonSetupEvent());
            // This is posted once during loading, unlike Forge, which posts it when the server
            // sets up its commands.
            MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(COMMANDS));
        } catch (ReflectiveOperationException | URISyntaxException | IOException e) {
            throw new IllegalStateException("Could not load " + modPackage, e);
        }
    }

    private static void collect(File dir, String pkg, List<Class<?>> out) throws ClassNotFoundException {
        for (File file : dir.listFiles()) {
            String name = file.getName();
            if (file.isDirectory()) collect(file, pkg + "." + name, out);
            else if (name.endsWith(".class")) out.add(Class.forName(pkg + "." + name.substring(0, name.length() - 6)));
        }
    }
}
