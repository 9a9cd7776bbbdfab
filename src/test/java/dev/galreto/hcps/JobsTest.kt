/*
 * Runs the game in a separate JVM for each case and checks what it prints: the mod's start-up and
 * mixin lines, where the sort toggle stands and how it looks, and the client's boxes after one
 * sort press. Each case passes Pokemon as name:level:box:slot, plus key=value switches, to Launch,
 * which hands them on to the game's Main.
 */
package dev.galreto.hcps

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/**
 * Each job runs through the stand-in game's start, as the README's start command runs it.
 */
class JobsTest {
    /**
     * Uses the test's own Java home and class path and merges stderr into stdout. It reads all the
     * output before waitFor, so a full pipe cannot stall the child, and any non-zero exit fails
     * the test with that output as the message.
     */
    private fun start(vararg input: String): String {
        val process = ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
            "net.fabricmc.loader.Launch", *input).redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        assertEquals(0, process.waitFor(), output)
        return output
    }

    private fun boxes(output: String) = output.lines().filter { it.startsWith("box ") }

    @Test
    fun `the loader initialises the mod, registers its packet and applies both mixins`() {
        val output = start()
        assertTrue("[hcpcs]: Initializing Mod" in output && "[hcpcs]: Mod initialized successfully" in output, output)
        assertTrue("c2s payload hazars-cobbled-pc-sorter:sort_pc receiver=true" in output, output)
        assertTrue("CobblemonNetworkMixin applied to com.cobblemon.mod.common.CobblemonNetwork\n" in output, output)
        assertTrue("PCGUIMixin applied to com.cobblemon.mod.common.client.gui.pc.PCGUI\n" in output, output)
    }

    @Test
    fun `the toggle stands with the option buttons, flips its highlight and is not in the pasture view`() {
        // On a 1920 by 1080 screen the PC origin is (1920-349)/2=785 and (1080-205)/2=437, so
        // x=937, y=468 sits 152 to the right of that origin, on the options row.
        assertTrue("button sort_toggle x=937 y=468 visible=false highlighted=false" in start())
        assertTrue("button sort_toggle x=937 y=468 visible=true highlighted=true" in start("options=1", "toggle=1"))
        assertTrue("button sort_toggle x=937 y=468 visible=true highlighted=false" in start("options=1", "toggle=2"))
        assertFalse("sort_toggle" in start("options=1", "pasture=true"))
    }

    @Test
    fun `with the toggle on, sort packs every box of the PC in order`() {
        // P00..P30 each get level n, box n%3 and slot 29-n/3; for example, P30 goes to box 0 slot
        // 19. This uses all three boxes, and no slot repeats.
        val pokemon = (0..30).map { "P%02d:%d:%d:%d".format(it, it, it % 3, 29 - it / 3) }
        val output = start(*pokemon.toTypedArray(), "mode=NAME", "desc=true", "options=1", "toggle=1")
        // 18 bytes is a 16-byte store UUID, one mode byte and one direction boolean.
        assertTrue("c2s hazars-cobbled-pc-sorter:sort_pc 18 bytes" in output && "c2s cobblemon:sort_pc_box" !in output, output)
        // Index i maps to box i/30 and slot i%30, so P00 lands in box 1 slot 0. The stored
        // coordinates must match, which shows each Pokemon's coordinates followed its move.
        val expected = (30 downTo 0).mapIndexed { i, n -> "box ${i / 30} slot ${i % 30} P%02d $n stored=${i / 30},${i % 30}".format(n) }
        assertEquals(expected, boxes(output))
    }

    @Test
    fun `with the toggle off, sort orders the current box alone`() {
        // Box 1 keeps Bob at slot 0 and Al at slot 5, with a gap between them, so only box 0 was
        // sorted.
        val output = start("Zed:5:0:4", "Amy:9:0:1", "Bob:1:1:0", "Al:3:1:5", "mode=LEVEL", "desc=true", "options=1")
        assertFalse("c2s hazars-cobbled-pc-sorter:sort_pc " in output, output)
        assertEquals(
            listOf("box 0 slot 0 Amy 9 stored=0,0", "box 0 slot 1 Zed 5 stored=0,1", "box 1 slot 0 Bob 1 stored=1,0", "box 1 slot 5 Al 3 stored=1,5"),
            boxes(output)
        )
    }

    @Test
    fun `without a PC link, sort closes the PC screen and moves nothing`() {
        // lapse removes the server's PC link after the toggle press and before the sort press.
        val output = start("Zed:5:0:4", "Amy:9:1:1", "options=1", "toggle=1", "lapse=true")
        assertTrue("pc screen open=false" in output, output)
        assertEquals(listOf("box 0 slot 4 Zed 5 stored=0,4", "box 1 slot 1 Amy 9 stored=1,1"), boxes(output))
    }
}
