// Stand-in for Cobblemon's network: its packets cross between client and server in memory.
package com.cobblemon.mod.common

import com.cobblemon.mod.common.api.net.*
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.*

object CobblemonNetwork {
    val serverHandlers = mutableMapOf<class_2960, ServerNetworkPacketHandler<*>>()
    val clientHandlers = mutableMapOf<class_2960, (NetworkPacket<*>) -> Unit>()

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun sendToServer(packet: NetworkPacket<*>) {
        val player = ClientPlayNetworking.player
        println("c2s ${packet.id}")
        (serverHandlers.getValue(packet.id) as ServerNetworkPacketHandler<NetworkPacket<*>>).handle(packet, player.field_13995, player)
    }

    // The player is ignored; every packet reaches the one client here.
    fun sendToPlayer(player: class_3222, packet: NetworkPacket<*>) = clientHandlers.getValue(packet.id)(packet)
}
