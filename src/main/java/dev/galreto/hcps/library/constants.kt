/*
 * Holds compile-time string constants; MODID namespaces the sort packet identifier in
 * SortPCPacket.
 */
package dev.galreto.hcps.library

/**
 * Constants for the mod.
 */
object constants {
    const val MODID = "hazars-cobbled-pc-sorter"
    const val MODID_SHORT = "hcpcs"
    const val VERSION = "1.0.0"
    const val NAME = "Galreto's Cobbled PC Sorter"
}
