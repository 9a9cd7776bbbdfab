// Stand-in for Cobblemon's PC sort modes.
package com.cobblemon.mod.common.api.pokemon

import com.cobblemon.mod.common.pokemon.Pokemon

enum class PokemonSortMode(private val ascending: Comparator<Pokemon>) {
    NAME(compareBy { it.name }),
    LEVEL(compareBy { it.level });

    fun comparator(descending: Boolean) = if (descending) ascending.reversed() else ascending
}
