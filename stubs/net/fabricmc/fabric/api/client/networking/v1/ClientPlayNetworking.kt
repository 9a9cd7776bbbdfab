// Stand-in for Fabric API's client sender: the payload crosses as bytes to the server receiver.
package net.fabricmc.fabric.api.client.networking.v1

import net.fabricmc.fabric.api.networking.v1.*
import net.minecraft.*

object ClientPlayNetworking {
    /** The server's side of this client's connection. */
    lateinit var player: class_3222

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun send(payload: class_8710) {
        val type = payload.method_56479()
        val codec = PayloadTypeRegistry.playC2S().codecs.getValue(type) as class_9139<class_9129, class_8710>
        val buf = class_9129()
        codec.encode(buf, payload)
        println("c2s ${type.id} ${buf.readableBytes()} bytes")
        // The receiver runs inline here; Fabric schedules it on the server thread.
        ServerPlayNetworking.receivers.getValue(type)(codec.decode(buf)) { player }
    }
}
