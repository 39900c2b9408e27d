// Stand-in for the game's ItemStack: only what the mod calls.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Item, count and enchantments sit in plain fields; the game's stack keeps enchantments in its
 * tag.
 */
public class ItemStack {
    private final Item item;
    private final int count;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** Its item. */
    public Item m_41720_() {
        return item;
    }

    /** Enchant at the level. */
    public void m_41663_(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    /** Is enchanted. */
    public boolean m_41793_() {
        return !enchantments.isEmpty();
    }

    public Map<Enchantment, Integer> getAllEnchantments() {
        return enchantments;
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return count + " " + item + (enchantments.isEmpty() ? "" : " " + enchantments);
    }
}
