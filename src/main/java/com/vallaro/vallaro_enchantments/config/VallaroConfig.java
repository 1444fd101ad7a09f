/*
 * Builds a Forge config spec in a static initializer, grouping five values in one section: two
 * tick cooldowns, a shockwave base damage, an aimbot range and the environment damage mode.
 * BUILDER collects the definitions between push and pop, and SPEC is built only afterwards, so
 * every value must be defined before the build call. VallaroCommand reads and writes
 * ENV_DAMAGE_MODE through get, set and save.
 */
package com.vallaro.vallaro_enchantments.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class VallaroConfig {
    // ==========================================
    //           FORGE CONFIG SETUP
    // ==========================================
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Assigned last in the static block, after every value has been defined.
     */
    public static final ForgeConfigSpec SPEC;

    // ==========================================
    //                 CONFIG VALUES
    // ==========================================
    public static final ForgeConfigSpec.ConfigValue<Integer> GLITCH_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.ConfigValue<Integer> SCHATTEN_REISSER_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.ConfigValue<Double> SHOCKWAVE_BASE_DAMAGE;
    public static final ForgeConfigSpec.ConfigValue<Double> AIMBOT_MAX_RANGE;
    public static final ForgeConfigSpec.EnumValue<EnvDamageMode> ENV_DAMAGE_MODE;

    // ==========================================
    //                 ENUM DEFINITION
    // ==========================================
    /**
     * Modi für die Steuerung von Umgebungsschäden (Schatten-Reisser & Schockwelle).
     */
    public enum EnvDamageMode {
        /**
         * The constant names are what the command accepts from user input after uppercasing, so
         * renaming one changes the accepted word.
         */
        ON,
        OFF,
        RESTORE
    }

    // ==========================================
    //           VALUE CONFIGURATION
    // ==========================================
    static {
        BUILDER.push("Vallaro Enchantments Config");
        // Plain define with only a default, with no range check attached, unlike defineInRange.
        GLITCH_COOLDOWN_TICKS = BUILDER
                .comment("Cooldown in ticks for the Glitch enchantment (default: 600)")
                .define("glitchCooldownTicks", 600);

        SCHATTEN_REISSER_COOLDOWN_TICKS = BUILDER
                .comment("Cooldown in ticks for the Schatten-Reisser enchantment (default: 600)")
                .define("schattenReisserCooldownTicks", 600);

        // The default 10.0 is a double literal, which makes this value a Double.
        SHOCKWAVE_BASE_DAMAGE = BUILDER
                .comment("Base damage dealt by the Shockwave enchantment (default: 10.0)")
                .define("shockwaveBaseDamage", 10.0);

        AIMBOT_MAX_RANGE = BUILDER
                .comment("Maximum range for Aimbot level 4+ (default: 100.0)")
                .define("aimbotMaxRange", 100.0);

        ENV_DAMAGE_MODE = BUILDER
                .comment("Environment damage mode for enchantments like Schatten-Reisser and Shockwave.")
                .defineEnum("envDamageMode", EnvDamageMode.ON);
        // pop closes the section opened by push; the spec has to be built after it so all five
        // entries are part of SPEC.
        BUILDER.pop();
        SPEC = BUILDER.build();
    }
}
