// Stand-in for Minecraft's connection to the integrated server (the game can't be had here): each payload goes
// through the codec registered for its type, then to the registered handler, with the server's player.
package net.minecraft.client.multiplayer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ClientPacketListener {
    private final ServerPlayer serverPlayer;

    public ClientPacketListener(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    @SuppressWarnings("unchecked")
    public void send(CustomPacketPayload payload) {
        var registration = (PayloadRegistrar.Registration<CustomPacketPayload>)
                PayloadRegistrar.PLAY_TO_SERVER.get(payload.type());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        registration.codec().encode(buf, payload);
        // Handled before returning; the game instead sends it over the network.
        registration.handler().handle(registration.codec().decode(buf), () -> serverPlayer);
    }
}
