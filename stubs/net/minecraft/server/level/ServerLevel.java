// Stand-in for the game's ServerLevel: only what the mod calls.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.raid.Raids;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final Raids raids = new Raids();

    /** A server level, added to the server's levels. */
    public ServerLevel(MinecraftServer server) {
        super(server, false);
        server.m_129785_().add(this);
    }

    /** Its raids. */
    public Raids m_8905_() {
        return raids;
    }
}
