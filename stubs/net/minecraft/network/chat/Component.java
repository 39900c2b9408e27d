// Stand-in for the game's Component: only what the mod calls.
package net.minecraft.network.chat;

public final class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    /** A literal text component. */
    public static Component m_237113_(String text) {
        return new Component(text);
    }

    public String getString() {
        return text;
    }
}
