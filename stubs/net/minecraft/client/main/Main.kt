// Stand-in for the singleplayer game: server and client in one JVM. One session: the player opens
// the PC, presses its buttons as the input says, and the client's boxes are printed.
// Input: Pokemon as name:level:box:slot, then mode=NAME|LEVEL desc=true options=N toggle=N
// pasture=true lapse=true (N: how many presses).
package net.minecraft.client.main

import com.cobblemon.mod.common.CobblemonNetwork
import com.cobblemon.mod.common.api.pokemon.PokemonSortMode
import com.cobblemon.mod.common.api.storage.StoreCoordinates
import com.cobblemon.mod.common.api.storage.pc.*
import com.cobblemon.mod.common.api.storage.pc.link.PCLinkManager
import com.cobblemon.mod.common.client.gui.pc.*
import com.cobblemon.mod.common.client.storage.ClientPC
import com.cobblemon.mod.common.net.messages.client.storage.pc.*
import com.cobblemon.mod.common.net.messages.server.storage.pc.*
import com.cobblemon.mod.common.pokemon.Pokemon
import java.util.UUID
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.fabricmc.fabric.api.networking.v1.*
import net.minecraft.*
import net.minecraft.server.MinecraftServer

object Main {
    @JvmStatic
    fun main(args: Array<String>) {
        val input = args.filter { '=' in it }.associate { it.substringBefore('=') to it.substringAfter('=') }
        fun presses(key: String) = input[key]?.toInt() ?: 0

        PayloadTypeRegistry.playC2S().codecs.keys.forEach { println("c2s payload ${it.id} receiver=${it in ServerPlayNetworking.receivers}") }

        // Server: the player and its PC
        val player = class_3222(MinecraftServer())
        ClientPlayNetworking.player = player
        CobblemonNetwork.serverHandlers[SortPCBoxPacket.ID] = SortPCBoxHandler
        val pc = PCStore(UUID.randomUUID(), 3)
        for ((name, level, box, slot) in args.filter { '=' !in it }.map { it.split(':') }) {
            val pokemon = Pokemon(name, level.toInt())
            pc.boxes[box.toInt()][slot.toInt()] = pokemon
            pokemon.storeCoordinates.set(StoreCoordinates(pc, PCPosition(box.toInt(), slot.toInt())))
        }

        // Client: its copy of the PC and its screen
        val clientPC = ClientPC(pc.uuid, pc.boxes.size)
        var screen: class_437? = null
        CobblemonNetwork.clientHandlers[SetPCBoxPacket.ID] = { (it as SetPCBoxPacket).pokemon.toTypedArray().copyInto(clientPC.boxes[it.boxNumber]) }
        CobblemonNetwork.clientHandlers[ClosePCPacket.ID] = { screen = null }

        // The player opens the PC
        PCLinkManager.links[player] = pc
        pc.boxes.forEach { SetPCBoxPacket(it).sendToPlayer(player) }
        val gui = PCGUI(clientPC, if (input["pasture"] == "true") PastureWidget() else null)
        gui.sortMode = PokemonSortMode.valueOf(input["mode"] ?: "NAME")
        gui.descending = input["desc"] == "true"
        screen = gui
        gui.field_22789 = 1920
        gui.field_22790 = 1080
        gui.method_25426()

        fun press(name: String, times: Int) = repeat(times) { gui.children.filterIsInstance<IconButton>().find { it.name == name }?.press() }
        press("options", presses("options"))
        press("sort_toggle", presses("toggle"))
        if (input["lapse"] == "true") PCLinkManager.links.remove(player)
        press("sort", 1)

        gui.children.filterIsInstance<IconButton>().forEach {
            println("button ${it.name} x=${it.x} y=${it.y} visible=${it.field_22764} highlighted=${it.highlighted}")
        }
        println("pc screen open=${screen != null}")
        clientPC.boxes.forEachIndexed { box, slots ->
            slots.forEachIndexed { slot, pokemon ->
                val stored = pokemon?.storeCoordinates?.get()?.position ?: return@forEachIndexed
                println("box $box slot $slot ${pokemon.name} ${pokemon.level} stored=${stored.box},${stored.slot}")
            }
        }
    }
}
