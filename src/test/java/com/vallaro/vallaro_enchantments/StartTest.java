/*
 * Checks the mod's setup after Game.level(): registry entries, language keys, the creative tab,
 * the common config, the recipe serializer and the network channel. IDS lists each enchantment
 * path that must resolve in ForgeRegistries and appear as a key in en_us.json. resource reads a
 * classpath file as UTF-8 text for those checks. The channel test sends each message through
 * ModNetwork.INSTANCE, checks its effect on the wand tag, the server player or the static freeze
 * fields of ModEvents, and then zeroes the freeze fields.
 */
package com.vallaro.vallaro_enchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallaro.vallaro_enchantments.block.MeltingMagmaBlock;
import com.vallaro.vallaro_enchantments.config.VallaroConfig;
import com.vallaro.vallaro_enchantments.init.ModCreativeModeTabs;
import com.vallaro.vallaro_enchantments.init.ModEnchantments;
import com.vallaro.vallaro_enchantments.init.ModItems;
import com.vallaro.vallaro_enchantments.item.TelekineseWandItem;
import com.vallaro.vallaro_enchantments.network.DoubleJumpPacket;
import com.vallaro.vallaro_enchantments.network.ModNetwork;
import com.vallaro.vallaro_enchantments.network.PlayerFreezePacket;
import com.vallaro.vallaro_enchantments.network.ScrollDistancePacket;
import com.vallaro.vallaro_enchantments.recipe.EnchantedBookDuplicationRecipe;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * Twenty-one paths: the fourteen in the tab test's newIds plus seven more that must also be
     * registered and named, though the tab lists no books for them.
     */
    private static final List<String> IDS = List.of("syphon", "aimbot", "telekinesis", "glitch", "shockwave",
            "shadow_ripper", "fast_arrow", "pocket_magnet", "frost_blade", "reparation", "auto_smelt", "lava_walker",
            "vein_miner", "double_jump", "telekinese", "schatten_reisser", "taschen_magnet", "frostklinge",
            "lava_laufer", "adernhacker", "doppelsprung");

    private static ResourceLocation id(String path) {
        return new ResourceLocation("vallaro_enchantments", path);
    }

    /**
     * getResourceAsStream gives null for a path that does not exist, so a missing file fails with
     * a NullPointerException at readAllBytes. Try-with-resources closes the stream.
     */
    private static String resource(String path) throws IOException {
        try (InputStream in = StartTest.class.getResourceAsStream(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    void loadingRegistersEveryEnchantmentItemBlockSerializerTabAndTheConfig() throws IOException {
        // Called only for the setup it causes; the level it returns is not used.
        Game.level();
        String lang = resource("/assets/vallaro_enchantments/lang/en_us.json");
        for (String name : IDS) {
            assertNotNull(ForgeRegistries.ENCHANTMENTS.get(id(name)), name);
            // Only checks that the quoted key appears somewhere in the file text, not what it maps
            // to.
            assertTrue(lang.contains("\"enchantment.vallaro_enchantments." + name + "\""), name);
        }
        // assertSame proves the RegistryObject and the registry lookup give the same instance.
        assertSame(ModEnchantments.VEIN_MINER.get(), ForgeRegistries.ENCHANTMENTS.get(id("vein_miner")));
        TelekineseWandItem wand = assertInstanceOf(TelekineseWandItem.class, ForgeRegistries.ITEMS.get(id("telekinese_wand")));
        // The string from wand.m_7626_(...).getString() must appear in quotes somewhere in the
        // language file.
        assertTrue(lang.contains("\"" + wand.m_7626_(new ItemStack(wand)).getString() + "\""));
        assertInstanceOf(MeltingMagmaBlock.class, ForgeRegistries.BLOCKS.get(id("melting_magma")));
        assertNotNull(Registries.f_279569_.get(id("vallaro_tab")));
        // The COMMON slot must hold VallaroConfig.SPEC itself, not an equal copy.
        assertSame(VallaroConfig.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.COMMON));

        // The recipe file's type names the registered serializer, which makes the duplication recipe.
        Matcher type = Pattern.compile("\"type\"\\s*:\\s*\"(\\w+):(\\w+)\"")
                .matcher(resource("/data/vallaro_enchantments/recipes/enchanted_book_duplication.json"));
        // The pattern captures the namespace and path of the first "type" entry. \w+ matches only
        // letters, digits and underscore, so an id containing a dot or hyphen would not match.
        assertTrue(type.find());
        RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.get(new ResourceLocation(type.group(1), type.group(2)));
        // fromJson gets only an id and a category. The object it returns must be the duplication
        // recipe and report, through m_7707_, the very serializer that made it.
        Object recipe = serializer.fromJson(id("book_copy"), CraftingBookCategory.MISC);
        assertSame(serializer, assertInstanceOf(EnchantedBookDuplicationRecipe.class, recipe).m_7707_());
    }

    @Test
    void eachMessageCrossesTheChannel() {
        ServerPlayer player = new ServerPlayer(Game.level());
        // Shift held, the wand in hand, level 1 double-jump boots and a fall distance of 7.0 give
        // each message a state to act on. serverPlayer is the player the server-bound messages are
        // expected to reach.
        player.shiftKeyDown = true;
        ItemStack wand = new ItemStack(ModItems.TELEKINESE_WAND.get());
        player.setItemSlot(EquipmentSlot.MAINHAND, wand);
        player.setItemSlot(EquipmentSlot.FEET, Game.enchanted(Items.IRON_BOOTS, ModEnchantments.DOUBLE_JUMP, 1));
        player.f_19789_ = 7.0F;
        Minecraft.m_91087_().serverPlayer = player;

        ModNetwork.INSTANCE.sendToServer(new ScrollDistancePacket(1.0));
        // Reading TeleDist through m_41783_() also checks that the handler wrote a tag onto this
        // same wand stack.
        assertEquals(6.0, wand.m_41783_().m_128459_("TeleDist"));

        ModNetwork.INSTANCE.sendToServer(new DoubleJumpPacket(1));
        // The double-jump message must zero the 7.0 fall distance, the same server effect that
        // MovementTest expects from an air jump.
        assertEquals(0.0F, player.f_19789_);

        ModNetwork.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new PlayerFreezePacket(40, 12.5F, -8.0F, 1.5, 64.0, -3.25));
        // Ints and floats are widened to double so one list compare checks all six fields. 12.5,
        // -8.0, 1.5 and -3.25 are exact in binary, so no tolerance is needed.
        assertEquals(List.of(40.0, 12.5, -8.0, 1.5, 64.0, -3.25), List.of((double) ModEvents.freezeTicks,
                (double) ModEvents.frozenYaw, (double) ModEvents.frozenPitch, ModEvents.frozenX, ModEvents.frozenY, ModEvents.frozenZ));
        // The freeze fields are static, so they are zeroed here to keep them from reaching later
        // tests.
        ModEvents.setFreeze(0, 0, 0, 0, 0, 0);

        // An object that is not a registered message type must throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ModNetwork.INSTANCE.sendToServer("not a registered message"));
    }

    @Test
    void creativeTabListsTheWandThenOneBookPerLevelOfEachNewId() {
        Game.level();
        List<ItemStack> stacks = ModCreativeModeTabs.VALLARO_TAB.get().buildContents();
        assertSame(ModItems.TELEKINESE_WAND.get(), stacks.get(0).m_41720_());
        // 41 is the wand plus one enchanted book for each level of each enchantment in newIds.
        assertEquals(41, stacks.size());

        List<RegistryObject<Enchantment>> newIds = List.of(ModEnchantments.SYPHON, ModEnchantments.TELEKINESIS,
                ModEnchantments.AIMBOT, ModEnchantments.GLITCH, ModEnchantments.SHOCKWAVE, ModEnchantments.SHADOW_RIPPER,
                ModEnchantments.FAST_ARROW, ModEnchantments.POCKET_MAGNET, ModEnchantments.FROST_BLADE,
                ModEnchantments.REPARATION, ModEnchantments.AUTO_SMELT, ModEnchantments.LAVA_WALKER,
                ModEnchantments.VEIN_MINER, ModEnchantments.DOUBLE_JUMP);
        List<String> expected = new ArrayList<>();
        for (RegistryObject<Enchantment> enchantment : newIds) {
            // expected holds "id level" for levels 1 through the m_6586_ maximum, in newIds order,
            // so the tab must keep that order; telekinesis comes before aimbot here, unlike in
            // IDS.
            IntStream.rangeClosed(1, enchantment.get().m_6586_()).forEach(level -> expected.add(enchantment.getId() + " " + level));
        }
        List<String> books = new ArrayList<>();
        for (ItemStack book : stacks.subList(1, stacks.size())) {
            assertSame(Items.f_42690_, book.m_41720_());
            // Every stack after the wand must be Items.f_42690_. Each book adds one string per
            // enchantment it carries, so a book holding two enchantments would make the lists
            // differ.
            book.getEnchantments().forEach((enchantment, level) -> books.add(ForgeRegistries.ENCHANTMENTS.getKey(enchantment) + " " + level));
        }
        assertEquals(expected, books);
    }
}
