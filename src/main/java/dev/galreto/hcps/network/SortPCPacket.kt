package dev.galreto.hcps.network

import com.cobblemon.mod.common.api.net.NetworkPacket
import com.cobblemon.mod.common.api.net.UnsplittablePacket
import com.cobblemon.mod.common.api.pokemon.PokemonSortMode
import com.cobblemon.mod.common.net.IntSize
import com.cobblemon.mod.common.util.readSizedInt
import com.cobblemon.mod.common.util.writeSizedInt

import dev.galreto.hcps.library.constants

import java.util.UUID

import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9129

/**
 * Packet sent from client to server to sort the entire PC storage.
 * 
 * @property storeID The UUID of the PCStore to sort.
 * @property sortMode The sort mode to apply.
 * @property descending Whether to sort in descending order.
 */
class SortPCPacket(
    val storeID: UUID,
    val sortMode: PokemonSortMode,
    val descending: Boolean
) : NetworkPacket<SortPCPacket>, UnsplittablePacket {

    override val id = PACKET_ID

    override fun method_56479(): class_8710.class_9154<SortPCPacket> = PAYLOAD_ID

    override fun encode(buffer: class_9129) {
        buffer.method_10797(storeID)
        // The sort mode travels as its ordinal in one unsigned byte, so client and server need the
        // same enum order and at most 256 entries.
        buffer.writeSizedInt(IntSize.U_BYTE, sortMode.ordinal)
        buffer.method_52964(descending)
    }

    companion object {
        val ID: class_2960
            get() = PACKET_ID
        val PACKET_ID: class_2960 = class_2960.method_60655(constants.MODID, "sort_pc")
        val PAYLOAD_ID: class_8710.class_9154<SortPCPacket> = class_8710.class_9154(PACKET_ID)
        
        /**
         * An ordinal outside the enum range makes the entries lookup throw.
         */
        fun decode(buffer: class_9129): SortPCPacket {
            return SortPCPacket(
                storeID = buffer.method_10790(),
                sortMode = PokemonSortMode.entries[buffer.readSizedInt(IntSize.U_BYTE)],
                descending = buffer.readBoolean()
            )
        }
    }
}
