/*
 * Declares every enchantment the mod registers, each as a RegistryObject built lazily from a
 * constructor reference in one deferred register. Fourteen ids come first, and seven of those
 * classes are then registered again under other ids, so each of them exists as two separate
 * registry entries. Other code reads these fields with get: the creative tab reads only the first
 * group, while the double-jump packet reads both DOUBLE_JUMP and DOPPELSPRUNG.
 */
package com.vallaro.vallaro_enchantments.init;

import com.vallaro.vallaro_enchantments.enchantment.AdernhackerEnchantment;
import com.vallaro.vallaro_enchantments.enchantment.AimbotEnchantment;
import com.vallaro.vallaro_enchantments.enchantment.AutoSmeltEnchantment;
import com.vallaro.vallaro_enchantments.enchantment.DoppelsprungEnchantment;
import com.vallaro.vallaro_enchantments.enchantment.FastArrowEnchantment;
import com.vallaro.vallaro_enchantments.enchantment.FrostklingeEnchantment;
import com.vallaro.vallaro_enchantments.enchantment.GlitchEnchantment;
import com.vallaro.vallaro_enchantments.enchantment.LavaLauferEnchantment;
import com.vallaro.vallaro_enchantments.enchantment.ReparationEnchantment;
import com.vallaro.vallaro_enchantments.enchantment.SchattenReisserEnchantment;
import com.vallaro.vallaro_enchantments.enchantment.ShockwaveEnchantment;
import com.vallaro.vallaro_enchantments.enchantment.SyphonEnchantment;
import com.vallaro.vallaro_enchantments.enchantment.TaschenMagnetEnchantment;
import com.vallaro.vallaro_enchantments.enchantment.TelekineseEnchantment;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEnchantments {
    /**
     * Names passed to register must be unique within this register, and each one becomes
     * vallaro_enchantments:<name> in the enchantment registry.
     */
    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "vallaro_enchantments");

    // New enchantment ids
    public static final RegistryObject<Enchantment> SYPHON = ENCHANTMENTS.register("syphon",
            SyphonEnchantment::new);
    public static final RegistryObject<Enchantment> AIMBOT = ENCHANTMENTS.register("aimbot",
            AimbotEnchantment::new);
    /**
     * TelekineseEnchantment also backs TELEKINESE below. Each register call runs the constructor
     * separately, so the two ids yield two distinct Enchantment objects of the same class.
     */
    public static final RegistryObject<Enchantment> TELEKINESIS = ENCHANTMENTS.register("telekinesis",
            TelekineseEnchantment::new);
    public static final RegistryObject<Enchantment> GLITCH = ENCHANTMENTS.register("glitch",
            GlitchEnchantment::new);
    public static final RegistryObject<Enchantment> SHOCKWAVE = ENCHANTMENTS.register("shockwave",
            ShockwaveEnchantment::new);
    public static final RegistryObject<Enchantment> SHADOW_RIPPER = ENCHANTMENTS.register("shadow_ripper",
            SchattenReisserEnchantment::new);
    public static final RegistryObject<Enchantment> FAST_ARROW = ENCHANTMENTS.register("fast_arrow",
            FastArrowEnchantment::new);
    public static final RegistryObject<Enchantment> POCKET_MAGNET = ENCHANTMENTS.register("pocket_magnet",
            TaschenMagnetEnchantment::new);
    public static final RegistryObject<Enchantment> FROST_BLADE = ENCHANTMENTS.register("frost_blade",
            FrostklingeEnchantment::new);
    public static final RegistryObject<Enchantment> REPARATION = ENCHANTMENTS.register("reparation",
            ReparationEnchantment::new);
    /**
     * AUTO_SMELT, SYPHON, AIMBOT, GLITCH, SHOCKWAVE, FAST_ARROW and REPARATION are the seven
     * classes registered under only one id.
     */
    public static final RegistryObject<Enchantment> AUTO_SMELT = ENCHANTMENTS.register("auto_smelt",
            AutoSmeltEnchantment::new);
    public static final RegistryObject<Enchantment> LAVA_WALKER = ENCHANTMENTS.register("lava_walker",
            LavaLauferEnchantment::new);
    public static final RegistryObject<Enchantment> VEIN_MINER = ENCHANTMENTS.register("vein_miner",
            AdernhackerEnchantment::new);
    /**
     * An item enchanted under this id shows level 0 when looked up with DOPPELSPRUNG, and the
     * reverse is also true. DoubleJumpPacket reads both and takes the larger.
     */
    public static final RegistryObject<Enchantment> DOUBLE_JUMP = ENCHANTMENTS.register("double_jump",
            DoppelsprungEnchantment::new);

    // Old enchantment ids
    public static final RegistryObject<Enchantment> TELEKINESE = ENCHANTMENTS.register("telekinese",
            TelekineseEnchantment::new);
    /**
     * This id and the next five share their classes with SHADOW_RIPPER, POCKET_MAGNET,
     * FROST_BLADE, LAVA_WALKER, VEIN_MINER and DOUBLE_JUMP, in that order.
     */
    public static final RegistryObject<Enchantment> SCHATTEN_REISSER = ENCHANTMENTS.register("schatten_reisser",
            SchattenReisserEnchantment::new);
    public static final RegistryObject<Enchantment> TASCHEN_MAGNET = ENCHANTMENTS.register("taschen_magnet",
            TaschenMagnetEnchantment::new);
    public static final RegistryObject<Enchantment> FROSTKLINGE = ENCHANTMENTS.register("frostklinge",
            FrostklingeEnchantment::new);
    public static final RegistryObject<Enchantment> LAVA_LAUFER = ENCHANTMENTS.register("lava_laufer",
            LavaLauferEnchantment::new);
    public static final RegistryObject<Enchantment> ADERNHACKER = ENCHANTMENTS.register("adernhacker",
            AdernhackerEnchantment::new);
    /**
     * DoubleJumpPacket reads this field directly, so removing it means changing that reader as
     * well.
     */
    public static final RegistryObject<Enchantment> DOPPELSPRUNG = ENCHANTMENTS.register("doppelsprung",
            DoppelsprungEnchantment::new);
}
