// Stand-in for Cobblemon's box sort packet and its server handler.
package com.cobblemon.mod.common.net.messages.server.storage.pc

import com.cobblemon.mod.common.api.net.*
import com.cobblemon.mod.common.api.pokemon.PokemonSortMode
import com.cobblemon.mod.common.api.storage.StoreCoordinates
import com.cobblemon.mod.common.api.storage.pc.PCPosition
import com.cobblemon.mod.common.api.storage.pc.link.PCLinkManager
import com.cobblemon.mod.common.net.messages.client.storage.pc.*
import java.util.UUID
import net.minecraft.*
import net.minecraft.server.MinecraftServer

class SortPCBoxPacket(val storeID: UUID, val boxNumber: Int, val sortMode: PokemonSortMode, val descending: Boolean) :
    NetworkPacket<SortPCBoxPacket> {
    override val id = ID

    companion object {
        val ID = class_2960.method_60655("cobblemon", "sort_pc_box")
    }
}

/** Sorts the one box, packed from its first slot. */
object SortPCBoxHandler : ServerNetworkPacketHandler<SortPCBoxPacket> {
    override fun handle(packet: SortPCBoxPacket, server: MinecraftServer, player: class_3222) {
        val pc = PCLinkManager.getPC(player) ?: return ClosePCPacket(null).sendToPlayer(player)
        val box = pc.boxes[packet.boxNumber]
        val sorted = (0 until 30).mapNotNull { box[it] }.sortedWith(packet.sortMode.comparator(packet.descending))
        for (slot in 0 until 30) {
            box[slot] = sorted.getOrNull(slot)
            box[slot]?.storeCoordinates?.set(StoreCoordinates(pc, PCPosition(packet.boxNumber, slot)))
        }
        SetPCBoxPacket(box).sendToPlayer(player)
    }
}
