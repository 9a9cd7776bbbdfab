// Stand-in for Cobblemon's PC screen: its storage widget, its options button and the option buttons
// that it shows and hides, among them the box sort.
package com.cobblemon.mod.common.client.gui.pc

import com.cobblemon.mod.common.CobblemonNetwork
import com.cobblemon.mod.common.api.pokemon.PokemonSortMode
import com.cobblemon.mod.common.client.storage.ClientPC
import com.cobblemon.mod.common.net.messages.server.storage.pc.SortPCBoxPacket
import net.minecraft.*

class PastureWidget

class StorageWidget(val pastureWidget: PastureWidget?) {
    var box = 0
}

class IconButton(
    x: Int, y: Int, width: Int, height: Int, resource: class_2960, altResource: class_2960?, tooltip: String,
    val name: String, onPress: class_4241
) : class_4185(x, y, width, height, onPress) {
    var highlighted = false
}

class PCGUI(private val pc: ClientPC, private val pasture: PastureWidget?) : class_437(class_2561()) {
    private lateinit var storageWidget: StorageWidget
    private val optionButtons = mutableListOf<IconButton>()
    private var displayOptions = false
    var sortMode = PokemonSortMode.NAME
    var descending = false

    fun getStorage() = storageWidget

    override fun method_25426() {
        val x = (field_22789 - 349) / 2
        val y = (field_22790 - 205) / 2
        storageWidget = method_37063(StorageWidget(pasture))
        method_37063(IconButton(x + 72, y + 31, 20, 20, texture("options"), null, "cobblemon.ui.options", "options") {
            displayOptions = !displayOptions
            optionButtons.forEach { it.field_22764 = displayOptions }
        })
        optionButtons += method_37063(IconButton(x + 92, y + 31, 20, 20, texture("sort"), null, "cobblemon.ui.sort", "sort") {
            CobblemonNetwork.sendToServer(SortPCBoxPacket(pc.uuid, storageWidget.box, sortMode, descending))
        })
        optionButtons.forEach { it.field_22764 = displayOptions }
    }

    private fun texture(name: String) = class_2960.method_60655("cobblemon", "textures/gui/pc/pc_button_$name.png")
}
