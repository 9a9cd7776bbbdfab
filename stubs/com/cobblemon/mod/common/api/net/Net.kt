// Stand-in for Cobblemon's packet API.
package com.cobblemon.mod.common.api.net

import com.cobblemon.mod.common.CobblemonNetwork
import net.minecraft.*
import net.minecraft.server.MinecraftServer

interface NetworkPacket<T : NetworkPacket<T>> : class_8710 {
    val id: class_2960

    /** Cobblemon's own packets cross in memory here; only a payload sent through Fabric is encoded. */
    fun encode(buffer: class_9129): Unit = throw UnsupportedOperationException("$id crosses in memory")

    override fun method_56479(): class_8710.class_9154<*> = class_8710.class_9154<T>(id)

    fun sendToPlayer(player: class_3222) = CobblemonNetwork.sendToPlayer(player, this)
}

interface UnsplittablePacket

interface ServerNetworkPacketHandler<T : NetworkPacket<T>> {
    fun handle(packet: T, server: MinecraftServer, player: class_3222)
}
