// Stand-in for the game's Items: the items the mod names, and one plain drop for the start and the tests.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42747_ = new Item("totem of undying");
    public static final Item f_42717_ = new Item("crossbow");
    public static final Item f_42396_ = new Item("netherite axe");
    public static final Item f_42386_ = new Item("iron axe");
    public static final Item f_42411_ = new Item("bow");
    public static final Item f_42412_ = new Item("arrow");
    public static final Item f_42736_ = new Item("potion");
    public static final Item f_42480_ = new Item("netherite helmet");
    public static final Item f_42481_ = new Item("netherite chestplate");
    public static final Item f_42482_ = new Item("netherite leggings");
    public static final Item f_42483_ = new Item("netherite boots");
    public static final Item EMERALD = new Item("emerald");
}
