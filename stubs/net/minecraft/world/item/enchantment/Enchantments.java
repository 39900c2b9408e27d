// Stand-in for the game's Enchantments: only the enchantments the mod names.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final Enchantment f_44981_ = new Enchantment("f_44981_"); // the netherite axe's, at level 2
    public static final Enchantment f_44988_ = new Enchantment("power");
    public static final Enchantment f_44989_ = new Enchantment("punch");
    public static final Enchantment f_44990_ = new Enchantment("flame");
    public static final Enchantment f_44952_ = new Enchantment("infinity");
    public static final Enchantment f_44965_ = new Enchantment("protection");
    public static final Enchantment f_44986_ = new Enchantment("unbreaking");
}
