// Stand-in for the game's ServerPlayer: only what the mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    private final List<String> messages = new ArrayList<>();

    public ServerPlayer(EntityType<ServerPlayer> type, Level level) {
        super(type, level);
    }

    /** Receive a message: kept and printed. */
    public void m_213846_(Component message) {
        messages.add(message.getString());
        System.out.println("[to player] " + message.getString());
    }

    public List<String> getMessages() {
        return messages;
    }
}
