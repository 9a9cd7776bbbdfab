// Stand-in for Cobblemon's server-to-client PC packets.
package com.cobblemon.mod.common.net.messages.client.storage.pc

import com.cobblemon.mod.common.api.net.NetworkPacket
import com.cobblemon.mod.common.api.storage.pc.PCBox
import net.minecraft.class_2960
import java.util.UUID

/** Tells the client to close its PC screen. */
class ClosePCPacket(val callbackID: UUID?) : NetworkPacket<ClosePCPacket> {
    override val id = ID

    companion object {
        val ID = class_2960.method_60655("cobblemon", "close_pc")
    }
}

/** Carries one box's slots as they are when the packet is made. */
class SetPCBoxPacket(box: PCBox) : NetworkPacket<SetPCBoxPacket> {
    override val id = ID
    val boxNumber = box.pc.boxes.indexOf(box)
    val pokemon = List(30) { box[it] }

    companion object {
        val ID = class_2960.method_60655("cobblemon", "set_pc_box")
    }
}
