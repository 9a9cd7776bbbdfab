// Stand-in for Cobblemon's sized integers on the wire.
package com.cobblemon.mod.common.net

enum class IntSize { U_BYTE }
