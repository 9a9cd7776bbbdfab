// Stand-in for Fabric Loader's Mixin service, and the global property service that Mixin asks for.
package net.fabricmc.loader

import org.objectweb.asm.ClassReader
import org.objectweb.asm.tree.ClassNode
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual
import org.spongepowered.asm.mixin.MixinEnvironment
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory
import org.spongepowered.asm.service.*
import org.spongepowered.asm.util.IConsumer

class GameMixinService : MixinServiceAbstract(), IClassProvider, IClassBytecodeProvider, ITransformerProvider, IClassTracker {
    fun createTransformer() = getInternal(IMixinTransformerFactory::class.java).createTransformer()

    override fun wire(phase: MixinEnvironment.Phase, phaseConsumer: IConsumer<MixinEnvironment.Phase>) {
        super.wire(phase, phaseConsumer)
        GameMixinService.phase = phaseConsumer
    }

    override fun getName() = "Launch"
    override fun isValid() = true
    override fun getClassProvider() = this
    override fun getBytecodeProvider() = this
    override fun getTransformerProvider() = this
    override fun getClassTracker() = this
    override fun getAuditTrail() = null
    override fun getPlatformAgents() = emptyList<String>()
    override fun getPrimaryContainer() = ContainerHandleVirtual(name)
    override fun getResourceAsStream(name: String) = javaClass.classLoader.getResourceAsStream(name)

    override fun getClassPath() = emptyArray<java.net.URL>()
    override fun findClass(name: String) = findClass(name, true)
    override fun findClass(name: String, initialize: Boolean): Class<*> = Class.forName(name, initialize, loader)
    override fun findAgentClass(name: String, initialize: Boolean): Class<*> = Class.forName(name, initialize, javaClass.classLoader)

    override fun getClassNode(name: String) = getClassNode(name, true)
    override fun getClassNode(name: String, runTransformers: Boolean) = getClassNode(name, runTransformers, 0)
    override fun getClassNode(name: String, runTransformers: Boolean, readerFlags: Int) =
        ClassNode().also { ClassReader(classBytes(name)).accept(it, readerFlags) }

    override fun getTransformers() = emptyList<Nothing>()
    override fun getDelegatedTransformers() = emptyList<Nothing>()
    override fun addTransformerExclusion(name: String) {}

    override fun registerInvalidClass(name: String) {}
    override fun isClassLoaded(name: String) = loader?.loaded?.contains(name) == true
    override fun getClassRestrictions(name: String) = ""

    companion object {
        lateinit var phase: IConsumer<MixinEnvironment.Phase>
        var loader: GameClassLoader? = null

        /** A class's bytes as the class path holds them, before any transformer. */
        fun classBytes(name: String) = GameMixinService::class.java.classLoader.getResourceAsStream(name.replace('.', '/') + ".class")
            ?.readBytes() ?: throw ClassNotFoundException(name)
    }
}

class GlobalPropertyService : IGlobalPropertyService {
    private data class Key(val name: String) : IPropertyKey

    private val properties = mutableMapOf<IPropertyKey, Any?>()

    override fun resolveKey(name: String): IPropertyKey = Key(name)
    @Suppress("UNCHECKED_CAST")
    override fun <T> getProperty(key: IPropertyKey) = properties[key] as T
    override fun setProperty(key: IPropertyKey, value: Any?) {
        properties[key] = value
    }
    @Suppress("UNCHECKED_CAST")
    override fun <T> getProperty(key: IPropertyKey, defaultValue: T) = properties.getOrDefault(key, defaultValue) as T
    override fun getPropertyString(key: IPropertyKey, defaultValue: String) = properties[key]?.toString() ?: defaultValue
}
