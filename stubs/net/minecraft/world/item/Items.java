// Stand-in for Minecraft's Items: the items the mod names, and a few for the game's part to use.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class Items {
    public static final Item AIR = new Item(new Item.Properties());
    public static final Item f_42690_ = new EnchantedBookItem(new Item.Properties());
    public static final Item f_41913_ = new Item(new Item.Properties());
    public static final Item f_42534_ = new Item(new Item.Properties());
    public static final Item IRON_INGOT = new Item(new Item.Properties());
    public static final Item STICK = new Item(new Item.Properties());
    public static final Item IRON_PICKAXE = new PickaxeItem(new Item.Properties().durability(250));
    public static final Item IRON_AXE = new AxeItem(new Item.Properties().durability(250));
    /**
     * The shovel and sword here answer no tool action, unlike the game's, which dig and sweep.
     */
    public static final Item IRON_SHOVEL = new ShovelItem(new Item.Properties().durability(250));
    public static final Item IRON_SWORD = new SwordItem(new Item.Properties().durability(250));
    public static final Item BOW = new BowItem(new Item.Properties().durability(384));
    public static final Item CROSSBOW = new CrossbowItem(new Item.Properties().durability(465));
    public static final Item IRON_BOOTS = new ArmorItem(EquipmentSlot.FEET, new Item.Properties().durability(195));
    public static final Item IRON_CHESTPLATE = new ArmorItem(EquipmentSlot.CHEST, new Item.Properties().durability(240));
}
