package dev.galreto.hcps.client

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

@Environment(EnvType.CLIENT)
object PCSortState {
    /** Whether the sort should apply to the entire PC or just the current box. */
    var sortEntirePC: Boolean = false

    /**
     * Flips between sorting the whole PC and only the current box.
     */
    fun toggle() {
        sortEntirePC = !sortEntirePC
    }
}
