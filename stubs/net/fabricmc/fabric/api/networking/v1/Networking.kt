// Stand-in for Fabric API's payload registry and server receivers, in memory.
package net.fabricmc.fabric.api.networking.v1

import net.minecraft.*

class PayloadTypeRegistry {
    val codecs = mutableMapOf<class_8710.class_9154<*>, class_9139<class_9129, *>>()

    fun <T : class_8710> register(id: class_8710.class_9154<T>, codec: class_9139<class_9129, T>) {
        // A repeated id silently replaces the codec here, whereas Fabric's register throws.
        codecs[id] = codec
    }

    companion object {
        private val C2S = PayloadTypeRegistry()
        fun playC2S() = C2S
    }
}

object ServerPlayNetworking {
    fun interface Context {
        fun player(): class_3222
    }

    val receivers = mutableMapOf<class_8710.class_9154<*>, (class_8710, Context) -> Unit>()

    @Suppress("UNCHECKED_CAST")
    fun <T : class_8710> registerGlobalReceiver(id: class_8710.class_9154<T>, handler: (T, Context) -> Unit) {
        receivers[id] = handler as (class_8710, Context) -> Unit
    }
}
