// Stand-in for Cobblemon's Pokemon stores and the coordinates of a stored Pokemon.
package com.cobblemon.mod.common.api.storage

import com.cobblemon.mod.common.api.storage.pc.PCPosition

open class PokemonStore

data class StoreCoordinates(val store: PokemonStore, val position: PCPosition)
