package dev.galreto.hcps.network

import com.cobblemon.mod.common.api.net.ServerNetworkPacketHandler
import com.cobblemon.mod.common.api.storage.StoreCoordinates
import com.cobblemon.mod.common.api.storage.pc.PCBox
import com.cobblemon.mod.common.api.storage.pc.PCPosition
import com.cobblemon.mod.common.api.storage.pc.link.PCLinkManager
import com.cobblemon.mod.common.net.messages.client.storage.pc.ClosePCPacket
import com.cobblemon.mod.common.net.messages.client.storage.pc.SetPCBoxPacket
import com.cobblemon.mod.common.pokemon.Pokemon

import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer

/**
 * Server-side handler for PC sort packets.
 * Sorts all Pokemon in the player's PC storage.
 */
object SortPCHandler : ServerNetworkPacketHandler<SortPCPacket> {
    override fun handle(packet: SortPCPacket, server: MinecraftServer, player: class_3222) {
        // Without a linked PC the client is told to close its PC screen and nothing is changed.
        val pc = PCLinkManager.getPC(player)
        if (pc == null) {
            ClosePCPacket(null).sendToPlayer(player)
            return
        }

        // Collect all Pokemon from the entire PC across every box
        // Build a flat list of Pokemon to be redistributed
        val allPokemon = mutableListOf<Pokemon>()
        // Each box is read as 30 slots, so a box with another size would be read wrongly.
        for (boxIndex in pc.boxes.indices) {
            val box = pc.boxes[boxIndex]
            for (slotIndex in 0 until 30) {
                box[slotIndex]?.let { allPokemon.add(it) }
            }
        }
        
        // Sort the Pokemon
        val comparator = packet.sortMode.comparator(packet.descending)
        // Sorting happens before any slot is cleared, so the order depends only on the Pokemon,
        // not on their old positions.
        allPokemon.sortWith(comparator)
        
        // Track which boxes were modified
        val modifiedBoxes = mutableSetOf<Int>()

        // Clear all slots in all boxes without firing onChange()
        for (boxIndex in pc.boxes.indices) {
            // Every occupied slot is emptied first so that no Pokemon stays in its old slot next
            // to its new copy.
            val box = pc.boxes[boxIndex]
            for (slotIndex in 0 until 30) {
                if (box[slotIndex] != null) {
                    setBoxSlotWithoutEmit(box, slotIndex, null)
                    modifiedBoxes.add(boxIndex)
                }
            }
        }

        // Re-place Pokemon in sorted order without firing onChange(),
        // setting each one's storeCoordinates to its new position.
        var pokemonIdx = 0
        for (boxIndex in pc.boxes.indices) {
            val box = pc.boxes[boxIndex]
            for (slot in 0 until 30) {
                // Once all Pokemon are placed, the remaining slots stay empty; with 31 Pokemon,
                // box 0 fills and box 1 gets one.
                if (pokemonIdx >= allPokemon.size) break
                val coords = StoreCoordinates(pc, PCPosition(boxIndex, slot))
                val pokemon = allPokemon[pokemonIdx]
                setBoxSlotWithoutEmit(box, slot, pokemon)
                pokemon.storeCoordinates.set(coords)
                modifiedBoxes.add(boxIndex)
                pokemonIdx++
            }
            // Stops the outer loop too, so later boxes are not visited once every Pokemon is
            // placed.
            if (pokemonIdx >= allPokemon.size) break
        }

        // Sync ALL affected boxes and update storeCoordinates to match final positions
        for (boxIndex in modifiedBoxes) {
            // Boxes that were emptied are also in the set, so the client sees their cleared slots.
            val box = pc.boxes[boxIndex]

            // Sync Pokemon coordinates with their new box/slot positions
            for (slotIndex in 0 until 30) {
                val pokemon = box[slotIndex]
                if (pokemon != null) {
                    val coords = StoreCoordinates(pc, PCPosition(boxIndex, slotIndex))
                    pokemon.storeCoordinates.set(coords)
                }
            }

            // One box packet per modified box; untouched boxes are not resent.
            SetPCBoxPacket(box).sendToPlayer(player)
        }

        // Emit the PC change event
        pc.pcChangeObservable.emit(Unit)
    }

    /**
     * Sets a slot in a PCBox without triggering onChange().
     */
    private fun setBoxSlotWithoutEmit(box: PCBox, slot: Int, pokemon: Pokemon?) {
        // Writing the backing array directly avoids an onChange() per slot; the single emit at the
        // end replaces them.
        try {
            val pokemonField = PCBox::class.java.getDeclaredField("pokemon")
            pokemonField.isAccessible = true
            @Suppress("UNCHECKED_CAST")
            val slotArray = pokemonField.get(box) as Array<Pokemon?>
            slotArray[slot] = pokemon
        } catch (_: Exception) {
            // Fallback: use public set() even though it triggers onChange()
            box[slot] = pokemon
        }
    }
}
