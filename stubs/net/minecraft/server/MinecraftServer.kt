// Stand-in for Minecraft's server: the singleplayer game's, in the same JVM as the client.
package net.minecraft.server

open class MinecraftServer
