// Stand-in for Fabric Loader: reads fabric.mod.json, applies the mod's mixins with the real Mixin
// library, calls the mod's entrypoints and starts the game.
package net.fabricmc.loader

import com.google.gson.*
import org.spongepowered.asm.launch.MixinBootstrap
import org.spongepowered.asm.mixin.*
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged
import org.spongepowered.asm.service.MixinService

/** Loads the game, Cobblemon and the mod, each class passed through the Mixin transformer. */
class GameClassLoader(parent: ClassLoader) : ClassLoader(parent) {
    private val transformer = (MixinService.getService() as GameMixinService).createTransformer()
    val loaded = mutableSetOf<String>()

    override fun loadClass(name: String, resolve: Boolean): Class<*> = synchronized(getClassLoadingLock(name)) {
        findLoadedClass(name) ?: if (PARENT_FIRST.any { name.startsWith(it) }) super.loadClass(name, resolve) else {
            val bytes = GameMixinService.classBytes(name)
            val transformed = transformer.transformClassBytes(name, name, bytes)
            loaded += name
            defineClass(name, transformed, 0, transformed.size).also { loadedClass ->
                if (transformed === bytes) return@also
                loadedClass.declaredMethods.mapNotNullTo(sortedSetOf()) { it.getAnnotation(MixinMerged::class.java)?.mixin }
                    .forEach { println("mixin $it applied to $name") }
            }
        }
    }

    companion object {
        val PARENT_FIRST = listOf("java.", "javax.", "jdk.", "sun.", "org.spongepowered.", "org.objectweb.asm.", "com.google.",
            "kotlin.", "org.slf4j.", "io.netty.", "net.fabricmc.loader.")
    }
}

object Launch {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("mixin.service", GameMixinService::class.java.name)
        MixinBootstrap.init()
        MixinEnvironment.getDefaultEnvironment().side = MixinEnvironment.Side.CLIENT
        val mod = javaClass.classLoader.getResourceAsStream("fabric.mod.json")!!.reader().use { JsonParser().parse(it) } as JsonObject
        // Each entry is read as a plain string, but fabric.mod.json also allows an object with
        // config and environment, and asString throws on that object.
        mod.getAsJsonArray("mixins").forEach { Mixins.addConfiguration(it.asString) }
        GameMixinService.phase.accept(MixinEnvironment.Phase.DEFAULT)
        val loader = GameClassLoader(javaClass.classLoader)
        GameMixinService.loader = loader
        val entrypoints = mod.getAsJsonObject("entrypoints")
        for ((kind, method) in listOf("main" to "onInitialize", "client" to "onInitializeClient")) {
            // kotlin adapter: the entrypoint is the object's INSTANCE
            entrypoints.getAsJsonArray(kind)?.forEach {
                // Only the object form with a value field is read, but Fabric Loader also accepts
                // a bare string entry, and asJsonObject throws on that entry.
                val entrypoint = Class.forName(it.asJsonObject["value"].asString, true, loader)
                entrypoint.getMethod(method).invoke(entrypoint.getField("INSTANCE").get(null))
            }
        }
        Class.forName("net.minecraft.client.main.Main", true, loader).getMethod("main", Array<String>::class.java).invoke(null, args)
    }
}
