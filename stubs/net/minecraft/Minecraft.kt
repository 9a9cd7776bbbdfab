// Stand-in for the Minecraft 1.21.1 classes that the mod uses, under their intermediary names.
package net.minecraft

import io.netty.buffer.*
import java.util.UUID
import net.minecraft.server.MinecraftServer

/** Text. */
class class_2561

/** Identifier. */
data class class_2960(val namespace: String, val path: String) {
    override fun toString() = "$namespace:$path"

    companion object {
        /**
         * Takes any namespace and path; Minecraft's Identifier throws on characters it does not
         * allow.
         */
        @JvmStatic fun method_60655(namespace: String, path: String) = class_2960(namespace, path)
    }
}

/** Screen: width, height, init() and addDrawableChild(). */
open class class_437(title: class_2561) {
    @JvmField var field_22789 = 0
    @JvmField var field_22790 = 0
    val children = mutableListOf<Any>()

    open fun method_25426() {}

    fun <T : Any> method_37063(child: T): T = child.also { children += it }
}

/** Button: its press callback, and the visible flag that lets it be pressed. */
open class class_4185(val x: Int, val y: Int, val width: Int, val height: Int, private val onPress: class_4241) {
    @JvmField var field_22764 = true

    fun interface class_4241 {
        fun onPress(button: class_4185)
    }

    fun press() {
        if (field_22764) onPress.onPress(this)
    }
}

/** Custom payload and its id. */
interface class_8710 {
    fun method_56479(): class_9154<*>

    data class class_9154<T>(val id: class_2960)
}

/** Stream codec. */
interface class_9139<B, V> {
    fun encode(buf: B, value: V)
    fun decode(buf: B): V

    companion object {
        fun <B, V> method_56438(encoder: (V, B) -> Unit, decoder: (B) -> V) = object : class_9139<B, V> {
            override fun encode(buf: B, value: V) = encoder(value, buf)
            override fun decode(buf: B) = decoder(buf)
        }
    }
}

/** Registry byte buffer. */
class class_9129 : UnpooledHeapByteBuf(UnpooledByteBufAllocator.DEFAULT, 64, Int.MAX_VALUE) {
    fun method_10797(uuid: UUID) = writeLong(uuid.mostSignificantBits).writeLong(uuid.leastSignificantBits)
    fun method_10790() = UUID(readLong(), readLong())
    fun method_52964(value: Boolean) = writeBoolean(value)
}

/** Server player. */
class class_3222(val field_13995: MinecraftServer)
