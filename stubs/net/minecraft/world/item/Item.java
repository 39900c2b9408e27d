// Stand-in for the game's Item: only what the mod calls.
package net.minecraft.world.item;

public class Item {
    private final String name;

    public Item(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
