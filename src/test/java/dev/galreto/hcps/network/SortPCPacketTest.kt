/*
 * Encodes one packet into a registry buffer, decodes it and compares the store ID, mode and
 * direction. It then writes a mode byte one past the last enum entry and expects decode to throw.
 */
package dev.galreto.hcps.network

import com.cobblemon.mod.common.api.pokemon.PokemonSortMode
import java.util.UUID
import net.minecraft.class_9129
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class SortPCPacketTest {
    @Test
    fun `encode and decode keep store, mode and direction, and an unknown mode throws`() {
        val buffer = class_9129()
        val storeID = UUID.randomUUID()
        SortPCPacket(storeID, PokemonSortMode.LEVEL, true).encode(buffer)
        val decoded = SortPCPacket.decode(buffer)
        assertEquals(listOf(storeID, PokemonSortMode.LEVEL, true), listOf(decoded.storeID, decoded.sortMode, decoded.descending))

        // entries.size is the first index with no mode; with NAME and LEVEL, that index is 2.
        buffer.method_10797(storeID).writeByte(PokemonSortMode.entries.size).writeBoolean(false)
        assertThrows(IndexOutOfBoundsException::class.java) { SortPCPacket.decode(buffer) }
    }
}
