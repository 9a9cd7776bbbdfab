/*
 * Client entrypoint with an empty initializer, so no client-side registration or setup runs here.
 */
package dev.galreto.hcps

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

/**
 * Client entrypoint for the mod.
 */
@Environment(EnvType.CLIENT)
object HazarsCobbledPCSorterClient : ClientModInitializer {
    override fun onInitializeClient() {

    }
}
