// Stand-in for Cobblemon's PC links: which PC each player has open.
package com.cobblemon.mod.common.api.storage.pc.link

import com.cobblemon.mod.common.api.storage.pc.PCStore
import net.minecraft.class_3222

object PCLinkManager {
    val links = mutableMapOf<class_3222, PCStore>()

    fun getPC(player: class_3222) = links[player]
}
