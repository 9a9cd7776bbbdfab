// Stand-in for Cobblemon's Pokemon: a name, a level and where it is stored.
package com.cobblemon.mod.common.pokemon

import com.cobblemon.mod.common.api.storage.StoreCoordinates
import java.util.concurrent.atomic.AtomicReference

class Pokemon(val name: String, val level: Int) {
    val storeCoordinates = AtomicReference<StoreCoordinates?>()
}
