// Stand-in for Cobblemon's server-side PC: boxes of 30 slots.
package com.cobblemon.mod.common.api.storage.pc

import com.cobblemon.mod.common.api.storage.PokemonStore
import com.cobblemon.mod.common.pokemon.Pokemon
import java.util.UUID

class SimpleObservable<T> {
    val subscribers = mutableListOf<(T) -> Unit>()

    fun emit(value: T) = subscribers.forEach { it(value) }
}

class PCStore(val uuid: UUID, boxCount: Int) : PokemonStore() {
    val pcChangeObservable = SimpleObservable<Unit>()
    val boxes = List(boxCount) { PCBox(this) }
}

class PCBox(val pc: PCStore) {
    private val pokemon = arrayOfNulls<Pokemon>(30)

    operator fun get(slot: Int) = pokemon[slot]

    operator fun set(slot: Int, value: Pokemon?) {
        pokemon[slot] = value
        pc.pcChangeObservable.emit(Unit)
    }
}

data class PCPosition(val box: Int, val slot: Int)
