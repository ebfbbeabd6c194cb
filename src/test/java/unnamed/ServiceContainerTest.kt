/*
 * Exercises the many roles of one ServiceContainer class, each picked by the constructor used. The
 * roles are startup-initializer discovery, a byte-tagged form holding node sets, per-thread values
 * or cached locales, a parent-chain completion check, listener removal, a provider-backed factory
 * and emoji sequence scanning. The shared `created` list records the order in which initializers'
 * create methods run, so a test that inspects it must clear it first. The startup helper sets the
 * context, pending set and cache fields before any initializer call, and the cache is later read
 * as a map from initializer class to result.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.LocaleList
import androidx.startup.Initializer
import androidx.startup.StartupException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.TestSupport.app

/**
 * Top-level, so it lives for the whole JVM across tests: each create appends its result, so the
 * list gives the run order.
 */
val created = ArrayList<String>()

class FirstInit : Initializer<Any> {
    // FirstInit depends on SecondInit, so SecondInit's create must run first, which the expected
    // order second-then-first checks.
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(SecondInit::class.java)
    override fun create(context: Context): Any = "first".also { created += it }
}

class SecondInit : Initializer<Any> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
    override fun create(context: Context): Any = "second".also { created += it }
}

class LoopInit : Initializer<Any> {
    /**
     * Depends on itself, so initializing it directly has to report a cycle.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(LoopInit::class.java)
    override fun create(context: Context): Any = "loop"
}

/** The service container's roles: startup, node sets, parent chain, per-thread values, listeners, emoji and locales. */
@RunWith(RobolectricTestRunner::class)
class ServiceContainerTest {
    private fun startup() = ServiceContainer().apply { context = app; pending = HashSet<Any>(); cache = HashMap<Any, Any>() }

    @Test
    fun initializersRunDependenciesFirstOnceAndFailOnACycle() {
        created.clear()
        val container = startup()
        // Four entries, but only the two whose value is "androidx.startup" and which are
        // initializers add to created. String is not an Initializer, and LoopInit's entry has a
        // different value, so no cycle failure happens here.
        container.discoverInitializers(Bundle().apply {
            putString(FirstInit::class.java.name, "androidx.startup")
            putString(SecondInit::class.java.name, "androidx.startup")
            putString(String::class.java.name, "androidx.startup")
            putString(LoopInit::class.java.name, "other")
        })
        // SecondInit is reached both as FirstInit's dependency and as its own entry, yet it
        // appears once.
        assertEquals(listOf("second", "first"), created)
        assertEquals("first", (container.cache as Map<*, *>)[FirstInit::class.java])
        // A fresh container and an empty in-progress set; the failure is a StartupException whose
        // cause's message contains "Cycle detected".
        val failure = runCatching { startup().initComponent(LoopInit::class.java, HashSet()) }.exceptionOrNull()
        assertTrue(failure is StartupException && failure.cause!!.message!!.contains("Cycle detected"))
    }

    @Test
    fun nodeSetsParentChainThreadValuesAndListeners() {
        // Built with byte 5, the container keeps a set of dispatched nodes.
        val sets = ServiceContainer(5.toByte())
        val node = LayoutTreeNode(0, 0, 1, 1, null)
        assertFalse(sets.hasAny())
        // A node without a lookahead root sent with LookaheadMeasure is recorded (hasAny) but not
        // handled; once the node is its own lookahead root, a Measure dispatch makes isHandled
        // true.
        sets.dispatchTo(node, Invalidation.LookaheadMeasure)
        assertTrue(sets.hasAny() && !sets.isHandled(node))
        node.lookaheadRoot = node
        sets.dispatchTo(node, Invalidation.Measure)
        assertTrue(sets.isHandled(node))

        val token = Any()
        // While the parent's ref still holds token, a child is not done; once the parent's ref
        // holds another object, a new child reports done.
        val parent = ServiceContainer(VolatileRef(token), null, token)
        assertFalse(ServiceContainer(VolatileRef(token), parent, token).isDone())
        (parent.cache as VolatileRef).value = Any()
        assertTrue(ServiceContainer(VolatileRef(token), parent, token).isDone())

        val values = ServiceContainer(14.toByte())
        values.setCurrent("main")
        var seen: Any? = null
        // The worker sets and reads its own value while main keeps "main", so values are per
        // thread; join makes seen visible before the assert.
        Thread { values.setCurrent("worker"); seen = values.getCurrent() }.apply { start(); join() }
        assertEquals("worker" to "main", seen to values.getCurrent())

        val listeners = ListenerRegistry()
        val kept = RegistryListener { }
        val gone = RegistryListener { }
        // gone sits before kept; removeListener drops only the container's own listener from key
        // "k".
        listeners.set("k", mutableListOf(gone, kept))
        ServiceContainer(listeners, "k", gone).removeListener()
        assertEquals(listOf(kept), listeners.get("k"))

        val service = AppUpdateService()
        // The manager takes its service from the first provider, not the fallback, and its context
        // from the module holder.
        val manager = ServiceContainer(object : Provider { override fun get() = service }, object : Provider { override fun get() = AppUpdateFallback() }, ContextModuleHolder(ContextModule(app))).get() as AppUpdateManager
        assertEquals(service to app, manager.service to manager.context)
    }

    @Test
    fun emojiSequencesAndCachedLocales() {
        val table = EmojiMetadata.Table(ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN).putShort(4, 4).putInt(8, 4), 8)
        val root = MetadataNode()
        val grin = MetadataNode().apply { data = EmojiMetadata(table, true) }
        // The root's only child is keyed by U+1F600, whose surrogate pair occurs twice in text.
        root.children.put(0x1F600, grin)
        // 'a' is at 0, the first pair at 1–2, 'b' at 3 and the second pair at 4–5, so
        // end-exclusive ranges are 1..3 and 4..6.
        val text = "a\uD83D\uDE00b\uD83D\uDE00"
        val found = ArrayList<Pair<Int, Int>>()
        val callback = object : EmojiProcessCallback {
            override fun handleEmoji(text: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean = found.add(start to end)
            override fun getResult(): Any = found
        }
        // With a limit of 10 both emoji are handled; the run with 1 below handles only one.
        ServiceContainer(null, MetadataRepo(root), null).findBreak(text, 0, text.length, 10, true, callback)
        assertEquals(listOf(1 to 3, 4 to 6), found)
        found.clear()
        ServiceContainer(null, MetadataRepo(root), null).findBreak(text, 0, text.length, 1, true, callback)
        assertEquals(1, found.size)

        // Bit 4 survives hasGlyphFor, and the low two bits become 2 when a glyph exists or 1 when
        // not.
        val emoji = EmojiMetadata(table, true).apply { cache = 4 }
        val hasGlyph = ServiceContainer(null, null, DefaultGlyphChecker()).hasGlyphFor(text, 1, 3, emoji)
        assertEquals(4, emoji.cache and 4)
        assertEquals(if (hasGlyph) 2 else 1, emoji.cache and 3)

        // Byte 0 gives a locale cache: the same object returns until the default LocaleList
        // changes, then a new one holding the new default.
        val locales = ServiceContainer(0.toByte())
        val first = locales.getLocales()
        assertSame(first, locales.getLocales())
        LocaleList.setDefault(LocaleList(Locale.GERMANY))
        assertNotSame(first, locales.getLocales())
        assertEquals("de-DE", locales.getLocales().items.single().toString())
    }
}
