// Stand-in for the game's CompoundTag: only what the mod calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** Boolean under the key, false if absent. */
    public boolean m_128471_(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    /** Put a boolean. */
    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    /** Put a long. */
    public void m_128356_(String key, long value) {
        values.put(key, value);
    }

    /** Put an int. */
    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    /** Contains the key. */
    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    /** Int under the key, 0 if absent. */
    public int m_128451_(String key) {
        return values.get(key) instanceof Number number ? number.intValue() : 0;
    }

    /** Remove the key. */
    public void m_128473_(String key) {
        values.remove(key);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
