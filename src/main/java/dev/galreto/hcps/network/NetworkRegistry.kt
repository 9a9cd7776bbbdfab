package dev.galreto.hcps.network

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.minecraft.class_9129
import net.minecraft.class_9139

/**
 * Registry for network packets.
 */
object NetworkRegistry {

    /**
     * Registers all network packets.
     * Call this during mod initialization on both client and server.
     */
    fun registerPackets() {
        // The codec pairs the packet's own encode with decode; both must read and write fields in
        // the same order.
        PayloadTypeRegistry.playC2S().register(
            SortPCPacket.PAYLOAD_ID,
            class_9139.method_56438<class_9129, SortPCPacket>(
                { packet, buf -> packet.encode(buf) },
                { buf -> SortPCPacket.decode(buf) }
            )
        )
    }
    
    /**
     * Registers server-side packet handlers.
     */
    fun registerServerHandlers() {
        // The player's server is passed along so the handler has both without looking them up
        // again.
        ServerPlayNetworking.registerGlobalReceiver(SortPCPacket.PAYLOAD_ID) { packet, context ->
            SortPCHandler.handle(packet, context.player().field_13995, context.player())
        }
    }
}
