// Stand-in for Cobblemon's byte buffer helpers.
package com.cobblemon.mod.common.util

import com.cobblemon.mod.common.net.IntSize
import io.netty.buffer.ByteBuf

fun ByteBuf.writeSizedInt(size: IntSize, value: Int): ByteBuf = when (size) {
    IntSize.U_BYTE -> writeByte(value)
}

fun ByteBuf.readSizedInt(size: IntSize): Int = when (size) {
    IntSize.U_BYTE -> readUnsignedByte().toInt()
}
