package dev.galreto.hcps

import dev.galreto.hcps.network.NetworkRegistry
import dev.galreto.hcps.utility.Logging

import net.fabricmc.api.ModInitializer

/**
 * Main entrypoint for the mod.
 */
object HazarsCobbledPCSorter : ModInitializer {
    /**
     * Packet types are registered before their handlers, so the receiver below refers to an id the
     * payload registry already knows.
     */
    override fun onInitialize() {
        Logging.LogInfo("Initializing Mod")
        
        // Register network packets
        NetworkRegistry.registerPackets()
        
        // Register server-side packet handlers
        NetworkRegistry.registerServerHandlers()
        
        Logging.LogInfo("Mod initialized successfully")
    }
}
