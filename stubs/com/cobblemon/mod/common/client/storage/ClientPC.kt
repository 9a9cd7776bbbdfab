// Stand-in for Cobblemon's client copy of a PC.
package com.cobblemon.mod.common.client.storage

import com.cobblemon.mod.common.pokemon.Pokemon
import java.util.UUID

class ClientPC(val uuid: UUID, boxCount: Int) {
    val boxes = List(boxCount) { arrayOfNulls<Pokemon>(30) }
}
