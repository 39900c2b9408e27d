// Stand-in for the game's Direction: only what the mod calls.
package net.minecraft.core;

public final class Direction {
    public enum Axis { X, Y, Z }
}
