/*
 * Registers /vallaro env for the Forge bus. With no argument, it prints the current
 * ENV_DAMAGE_MODE. With a mode word, it uppercases the word, looks it up in EnvDamageMode, stores
 * the result and saves it. Both handlers return 1 on success, and an unknown word returns 0 with
 * an error message.
 */
package com.vallaro.vallaro_enchantments.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.vallaro.vallaro_enchantments.config.VallaroConfig;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vallaro_enchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class VallaroCommand {

    // ==========================================
    //               EVENT HANDLER
    // ==========================================

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // The permission check is on the root literal, so it covers both the show and the set
        // forms.
        dispatcher.register(Commands.m_82127_("vallaro")
                .requires(source -> source.m_6761_(2)) // Nur für OPs/Admins

                .then(Commands.m_82127_("env") // /vallaro env
                        .then(Commands.m_82129_("mode", StringArgumentType.word()) // /vallaro env <mode>
                                .suggests((context, builder) -> {
                                    // These are the lowercase forms of the three EnvDamageMode
                                    // constants, which setEnvMode uppercases before lookup.
                                    builder.suggest("on");
                                    builder.suggest("off");
                                    builder.suggest("restore");
                                    return builder.buildFuture();
                                })
                                .executes(VallaroCommand::setEnvMode)
                        )
                        .executes(VallaroCommand::showEnvMode)
                )
        );
    }

    // ==========================================
    //                 METHODS
    // ==========================================

    /**
     * Zeigt den aktuellen Environment Damage Status an.
     */
    private static int showEnvMode(CommandContext<CommandSourceStack> context) {
        String current = VallaroConfig.ENV_DAMAGE_MODE.get().name();
        context.getSource().m_288197_(() -> Component.m_237113_("§aCurrent Vallaro Environment Damage Mode: §e" + current), false);
        return 1;
    }

    /**
     * Setzt den neuen Environment Damage Status.
     */
    private static int setEnvMode(CommandContext<CommandSourceStack> context) {
        // word() takes a single unquoted token, and uppercasing lets "Restore" or "restore" both
        // map to RESTORE.
        String modeStr = StringArgumentType.getString(context, "mode").toUpperCase();
        try {
            // valueOf throws IllegalArgumentException for any name that is not a constant; the
            // catch below turns that into an error and result 0, leaving the config value
            // unchanged.
            VallaroConfig.EnvDamageMode mode = VallaroConfig.EnvDamageMode.valueOf(modeStr);
            VallaroConfig.ENV_DAMAGE_MODE.set(mode);
            // save writes the new value to the config file so it lasts past a restart, not just in
            // memory.
            VallaroConfig.ENV_DAMAGE_MODE.save();

            // Unlike showEnvMode, which passes false, this passes true as the second argument.
            context.getSource().m_288197_(() -> Component.m_237113_("§aSuccessfully set Vallaro Environment Damage to: §e" + mode.name()), true);
            return 1;
        } catch (IllegalArgumentException e) {
            context.getSource().m_81352_(Component.m_237113_("§cInvalid mode! Use: on, off, or restore"));
            return 0;
        }
    }
}
