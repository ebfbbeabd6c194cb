/*
 * Holds three untyped slots, cache, pending and context, whose contents depend on the constructor
 * or factory that built the instance. Each method casts the slots to the types it needs, so
 * calling a method on an instance laid out for another role fails with ClassCastException. The
 * roles include startup initializer discovery and creation, a per-thread value table, a locale
 * cache, three layout node sets, emoji sequence scanning with glyph checks, URL joining, JSON file
 * saving and API requests. getInstance builds the single shared startup instance that
 * discoverInitializers and initComponent expect.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.LocaleList
import android.os.Trace
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.startup.Initializer
import androidx.startup.StartupException
import com.peassolutions.enoniva.R
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServiceContainer : Provider {
    /**
     * Examples of what this slot holds: a DepthSortedSet for kind 5, a ListenerRegistry for kinds
     * 7 and 12, the thread table reference for kind 14, the base for resolveUrl, or the
     * initialized component map from getInstance.
     */
    var cache: Any? = null
    var pending: Any? = null
    var context: Any? = null

    /** The API token of a client built as (base URL, token, user agent). */
    val token: String? get() = pending as String?
    val userAgent: String? get() = context as String?

    /** The upload state's files: what was uploaded, and what is left to remove. */
    var stateFile: Any? by ::pending
    /**
     * Both are property aliases, so writing removedFile replaces cache, and writing stateFile
     * replaces pending.
     */
    var removedFile: Any? by ::cache

    /**
     * resolveUrl reads cache as the base, token reads pending, and userAgent reads context.
     */
    constructor(cache: String?, pending: String?, context: String) {
        this.cache = cache
        this.pending = pending
        this.context = context
    }

    constructor(cache: Any?, pending: Any?, context: Any?) {
        this.cache = cache
        this.pending = pending
        this.context = context
    }

    /**
     * context keeps the source value seen at construction. isDone compares the current value in
     * cache against it by identity and then recurses into the pending parent.
     */
    constructor(source: ValueSource, parent: ServiceContainer) {
        cache = source
        pending = parent
        context = source.value
    }

    /**
     * Any kind not listed gets only a SynchronizedObject in context, which is the lock getLocales
     * needs.
     */
    constructor(kind: Byte) {
        when (kind.toInt()) {
            5 -> {
                cache = DepthSortedSet(6.toByte())
                pending = DepthSortedSet(6.toByte())
                context = DepthSortedSet(6.toByte())
            }
            7 -> {
                cache = ListenerRegistry()
            }
            12 -> {
                RegistrySetup.marker
                cache = ListenerRegistry()
            }
            14 -> {
                // Kind 14 is the layout for getCurrent and setCurrent: the table reference in
                // cache and a plain lock object in pending.
                cache = AtomicReference(emptyThreadMap)
                pending = Any()
            }
            16 -> {
                cache = WeakHashMap<Any, Any>()
                pending = WeakHashMap<Any, Any>()
                context = WeakHashMap<Any, Any>()
            }
            else -> context = SynchronizedObject()
        }
    }

    constructor() {
    }

    /**
     * The key comes from pending and the listener from context. The list is written back only
     * while it still has entries, so an emptied list is never passed to set.
     */
    fun removeListener() {
        val registry = cache as ListenerRegistry
        val key = pending as String
        val list = registry.get(key)
        list?.remove(context as RegistryListener)
        if(list != null && list.isNotEmpty())
            registry.set(key, list)
    }

    fun dispatchTo(item: LayoutTreeNode, event: Invalidation) {
        // All three slots must be DepthSortedSet, as kind 5 builds them.
        val cacheSet = cache as DepthSortedSet
        val pendingSet = pending as DepthSortedSet
        val contextSet = context as DepthSortedSet
        // Ordinals 0 and 1 add the item to `cache` or `pending` as well as `context`. For 2 and 3,
        // an item with non-null `lookaheadRoot` goes only to `context`.
        when (event.ordinal) {
            0 -> { cacheSet.add(item); contextSet.add(item) }
            1 -> { pendingSet.add(item); contextSet.add(item) }
            2 -> if (item.lookaheadRoot != null) contextSet.add(item) else cacheSet.add(item)
            3 -> if (item.lookaheadRoot != null) contextSet.add(item) else pendingSet.add(item)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Only items with a lookahead root can count, and the context set is not checked. Example: an
     * item with a null lookaheadRoot gives false even when it is in cache.
     */
    fun isHandled(item: LayoutTreeNode): Boolean = item.lookaheadRoot != null && ((cache as DepthSortedSet).set.contains(item) || (pending as DepthSortedSet).set.contains(item))
    /**
     * Needs the getInstance layout: pending is the set of discovered classes, kept across calls,
     * and context is a Context. A null bundle does nothing. Each discovered class is initialized
     * in turn, and classes already created are served from the map.
     */
    fun discoverInitializers(bundle: Bundle?) {
        val discovered = pending as HashSet<Class<*>>
        val startupValue = (context as Context).getString(R.string.androidx_startup)
        if (bundle != null) {
            try {
                val initializing = HashSet<Class<*>>()
                for (key in bundle.keySet()) {
                    // Only entries whose value equals the startup marker string count, and the key
                    // must be a class name. Classes not assignable to `Initializer` are dropped without
                    // error.
                    if (startupValue == bundle.getString(key, null)) {
                        val initializerType = Initializer::class.java
                        val candidate = Class.forName(key)
                        if (initializerType.isAssignableFrom(candidate))
                            discovered.add(candidate)
                    }
                }
                for (type in discovered) {
                    initComponent(type, initializing)
                }
            } catch (e: ClassNotFoundException) {
                // Only a failed Class.forName reaches this catch, because initComponent already
                // wraps its own failures in StartupException.
                throw StartupException(e)
            }
        }
    }

    /**
     * cache and pending must be providers, and context a ContextModuleHolder. Each call builds a
     * new AppUpdateManager.
     */
    override fun get(): Any {
        val first = (cache as Provider).get()
        val second = (pending as Provider).get() as AppUpdateFallback
        val appContext = ((context as ContextModuleHolder).module as ContextModule).context
        return AppUpdateManager(first as AppUpdateService, second, appContext)
    }

    /**
     * Creates a component depth-first: its dependencies first, then the component itself, caching
     * each result in the map in cache. Cycle example: A depends on B, and B depends on A. The
     * nested call for A finds A still in progress and throws IllegalStateException. That is then
     * wrapped in StartupException by B's catch and again by A's catch.
     */
    fun initComponent(type: Class<*>, initializing: HashSet<Class<*>>): Any? {
        val initialized = cache as HashMap<Class<*>, Any?>
        val tracing = Trace.isEnabled()
        val result: Any?
        try {
            if (tracing) {
                Trace.beginSection(type.simpleName)
            }
            if (initializing.contains(type))
                throw IllegalStateException("Cannot initialize " + type.name + ". Cycle detected.")
            if (initialized.containsKey(type))
                result = initialized[type]
            else {
                initializing.add(type)
                try {
                    val initializer = type.getDeclaredConstructor().newInstance() as Initializer<*>
                    val dependencies = initializer.dependencies()
                    if (dependencies.isNotEmpty())
                        for (dependency in dependencies as List<Class<*>>) {
                            // Dependencies are only created here. Their results are not passed on,
                            // and create receives just the Context.
                            if (!initialized.containsKey(dependency))
                                initComponent(dependency, initializing)
                        }
                    result = initializer.create(context as Context)
                    // The type leaves the in-progress set only after success. Any failure is
                    // rethrown wrapped in `StartupException`.
                    initializing.remove(type)
                    initialized[type] = result
                } catch (e: Throwable) {
                    throw StartupException(e)
                }
            }
        } finally {
            Trace.endSection()
        }
        return result
    }

    fun getCurrent(): Any? {
        val token = Thread.currentThread().id
        // The `MainThread.id` token reads the plain field. Other tokens look up the table in the atomic
        // reference without locking.
        if (token == MainThread.id)
            return context
        val entries = (cache as AtomicReference<ThreadMap>).get()
        // A negative index means this thread has no entry, so the method returns null.
        val index = entries.find(token)
        return if (index >= 0)
            entries.values[index]
        else null
    }

    /**
     * These getters and the setters below read and write the same inputs object held by the
     * MeasureInputsHolder in context.
     */
    fun getFontFamilyResolver(): FontFamily.Resolver = (context as MeasureInputsHolder).inputs.fontFamilyResolver
    /**
     * cache holds the last LocaleList seen and pending holds the list built from it. The check is
     * by identity, so a new default list object causes a rebuild even when it has equal contents.
     */
    fun getLocales(): TextLocaleList {
        val locales = LocaleList.getDefault()
        // Locks the SynchronizedObject in context, so the pair in cache and pending is always
        // replaced together.
        synchronized(context as SynchronizedObject) {
            val cached = pending as TextLocaleList?
            if (cached != null && locales === cache as LocaleList?) return cached
            val size = locales.size()
            val items = ArrayList<TextLocale>(size)
            for (i in 0 until size) {
                items.add(TextLocale(locales.get(i)))
            }
            val result = TextLocaleList(items)
            cache = locales
            pending = result
            return result
        }
    }

    fun getDensity(): Density = (context as MeasureInputsHolder).inputs.density
    fun getLayoutDirection(): LayoutDirection = (context as MeasureInputsHolder).inputs.layoutDirection
    fun getConstraints(): Long = (context as MeasureInputsHolder).inputs.constraints
    fun hasGlyphFor(charSequence: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean {
        // The low two bits of `metadata.cache` cache the answer: 0 means unchecked, 1 means no glyph,
        // 2 means has glyph. Bit 4 is preserved. Example: cache=4 with a glyph becomes 6, and the
        // method returns true.
        if ((metadata.cache and 3) == 0) {
            val glyphChecker = context as DefaultGlyphChecker
            val table = metadata.getMetadataItem()
            val offset = table.offset(8)
            if (offset != 0) {
                val buffer = table.buffer
                val position = table.position + offset
                buffer.getShort(position)
            }
            // One builder is created on first use and then reused. It is cleared before each
            // check, and only the chars from start until end are tested.
            val builderHolder = DefaultGlyphChecker.stringBuilder
            if (builderHolder.get() == null) {
                builderHolder.set(StringBuilder())
            }
            val stringBuilder = builderHolder.get() as StringBuilder
            stringBuilder.setLength(0)
            for (index in start until end) {
                stringBuilder.append(charSequence[index])
            }
            val hasGlyph = glyphChecker.textPaint.hasGlyph(stringBuilder.toString())
            val flags = metadata.cache and 4
            metadata.cache = if (hasGlyph) flags or 2 else flags or 1
        }
        return (metadata.cache and 3) == 2
    }

    /**
     * True when at least one of the three sets has an entry.
     */
    fun hasAny(): Boolean = !((cache as DepthSortedSet).set.isEmpty() && (context as DepthSortedSet).set.isEmpty() && (pending as DepthSortedSet).set.isEmpty())
    /**
     * A null pending parent ends the recursion with just the local identity check.
     */
    fun isDone(): Boolean = (cache as VolatileRef).value !== context || (pending as ServiceContainer?)?.isDone() == true
    /**
     * Scans code points and reports each matched sequence through `callback.handleEmoji`. State 1 means no
     * match: restart one code point after `segmentStart`. State 2 means still matching: advance.
     * State 3 means a match ended before `pos`: report it.
     */
    fun findBreak(sequence: CharSequence, start: Int, end: Int, maxCount: Int, ignoreGlyphs: Boolean, callback: EmojiProcessCallback): Any? {
        // Each call starts a fresh matcher at the root node of the repository in pending.
        val matcher = ProcessorSm((pending as MetadataRepo).rootNode)
        var codePointAt = Character.codePointAt(sequence, start)
        var pos = start
        var segmentStart = pos
        var keepGoing: Boolean = true
        var count = 0
        // The loop stops at end, after maxCount reports, or when handleEmoji returns false.
        while (pos < end && count < maxCount && keepGoing) {
            var state: Int
            val node = matcher.currentNode.children.get(codePointAt)
            if (matcher.state != 2) {
                if (node == null) {
                    matcher.reset()
                    state = 1
                } else {
                    matcher.state = 2
                    matcher.currentNode = node
                    matcher.currentDepth = 1
                    state = 2
                }
            } else {
                if (node == null) {
                    // U+FE0E, text presentation selector
                    if (codePointAt == 65038) {
                        matcher.reset()
                        state = 1
                    // U+FE0F, emoji presentation selector
                    } else if (codePointAt == 65039) {
                        // The emoji presentation selector extends the current match without moving
                        // to a child node.
                        state = 2
                    } else {
                        val current = matcher.currentNode
                        if (current.data != null) {
                            // A match of a single code point is reported only when
                            // `matcher.shouldUseEmojiPresentationStyleForSingleCodepoint()` accepts it.
                            if (matcher.currentDepth == 1) {
                                if (!matcher.shouldUseEmojiPresentationStyleForSingleCodepoint()) {
                                    matcher.reset()
                                    state = 1
                                } else {
                                    matcher.flushNode = matcher.currentNode
                                    matcher.reset()
                                    state = 3
                                }
                            } else {
                                matcher.flushNode = current
                                matcher.reset()
                                state = 3
                            }
                        } else {
                            matcher.reset()
                            state = 1
                        }
                    }
                } else {
                    matcher.currentNode = node
                    matcher.currentDepth++
                    state = 2
                }
            }
            matcher.lastCodepoint = codePointAt
            if (state == 1) {
                // Example: segmentStart=0 with a BMP code point there, and a failure at pos=4. pos
                // drops back to 1, so a partial match is rescanned from its second code point.
                val charCount = Character.charCount(Character.codePointAt(sequence, segmentStart))
                pos = charCount + segmentStart
                if (pos < end) codePointAt = Character.codePointAt(sequence, pos)
                segmentStart = pos
            } else if (state == 2) {
                pos += Character.charCount(codePointAt)
                if (pos < end) {
                    codePointAt = Character.codePointAt(sequence, pos)
                }
            } else {
                // State 3 does not advance pos, so the code point that ended the match is read
                // again by the reset matcher. A sequence counts toward maxCount only when it is
                // reported.
                if (ignoreGlyphs || !hasGlyphFor(sequence, segmentStart, pos, matcher.flushNode.data)) {
                    keepGoing = callback.handleEmoji(sequence, segmentStart, pos, matcher.flushNode.data)
                    count += 1
                }
                segmentStart = pos
            }
        }
        // A match still open at end is reported under the same rules. The callback's return value
        // is not used here.
        if (matcher.state == 2 && matcher.currentNode.data != null && (matcher.currentDepth > 1 || matcher.shouldUseEmojiPresentationStyleForSingleCodepoint()) && count < maxCount && keepGoing) {
            if (ignoreGlyphs || !hasGlyphFor(sequence, segmentStart, pos, matcher.currentNode.data)) callback.handleEmoji(sequence, segmentStart, pos, matcher.currentNode.data)
        }
        return callback.getResult()
    }

    /**
     * Example: with cache "base", both "v1" and "/v1" give "base/v1". An absolute http or https
     * url is returned unchanged.
     */
    fun resolveUrl(url: String): String {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url
        }
        return (cache as String) + (if (url.startsWith("/")) "" else "/") + url
    }

    @Throws(IOException::class)
    fun saveJson(map: Map<*, *>) {
        // The text is written to a sibling ".tmp" file first, and only then renamed onto the
        // target.
        val target = pending as File
        val file = File(target.path + ".tmp")
        val json = JSONObject(map).toString()
        file.writeText(json)
        file.renameTo(target)
    }

    suspend fun request(method: String, path: String, params: Map<*, *>?, body: JSONObject?, flag: Boolean): JSONObject {
        // ApiCallBlock runs as the block on Dispatchers.IO, and its result must be a JSONObject.
        return withContext(Dispatchers.IO, ApiCallBlock(params, this, path, body, method, flag)) as JSONObject
    }

    /**
     * Defaults: an empty params map, no body, and the flag true.
     */
    suspend fun requestGet(path: String, params: Map<*, *>? = emptyMap<String, String>(), auth: Boolean = true): JSONObject =
        request("GET", path, params, null, auth)

    fun setCurrent(value: Any?) {
        val token = Thread.currentThread().id
        if (token == MainThread.id) {
            context = value
            return
        }
        val monitor = pending!!
        // Writers serialize on `pending`. A missing token publishes a new table from `entries.newWith`
        // instead of mutating the current one.
        synchronized(monitor) {
            val entries = (cache as AtomicReference<ThreadMap>).get()
            val index = entries.find(token)
            if (index >= 0)
                // An existing entry is overwritten in the current table, under the lock.
                entries.values[index] = value
            else
                (cache as AtomicReference<ThreadMap>).set(entries.newWith(token, value))
        }
    }

    fun setFontFamilyResolver(value: FontFamily.Resolver) {
        (context as MeasureInputsHolder).inputs.fontFamilyResolver = value
    }

    fun setDensity(value: Density) {
        (context as MeasureInputsHolder).inputs.density = value
    }

    fun setLayoutDirection(value: LayoutDirection) {
        (context as MeasureInputsHolder).inputs.layoutDirection = value
    }

    fun setConstraints(value: Long) {
        (context as MeasureInputsHolder).inputs.constraints = value
    }

    companion object {

        /**
         * Volatile, so the unlocked first read in getInstance sees a fully built instance.
         */
        @Volatile
        var instance: ServiceContainer? = null

        val lock = Any()

        /**
         * Starts the request on the given continuation and returns either COROUTINE_SUSPENDED or
         * the result. Unlike the member requestGet, the flag is false unless bit 4 is set.
         */
        fun requestGet(container: ServiceContainer, path: String, params: Map<*, *>?, continuation: Continuation<Any?>, mask: Int): Any? {
            // Mask bit 2 replaces `params` with an empty map, and bit 4 sets the flag. Example: mask 6
            // does both.
            return suspend { container.request("GET", path, if ((mask and 2) != 0) emptyMap<String, String>() else params, null, (mask and 4) != 0) }.startCoroutineUninterceptedOrReturn(continuation)
        }

        fun getInstance(context: Context): ServiceContainer {
            return instance ?: synchronized(lock) {
                // A second caller that waited on the lock returns the instance the first caller
                // built.
                instance?.let { return it }
                val appContext = context.applicationContext
                val container = ServiceContainer()
                container.context = appContext
                // The HashSet is the discovered-class set for discoverInitializers, and the
                // HashMap is the initialized-component map for initComponent.
                container.pending = HashSet<Any>()
                container.cache = HashMap<Any, Any>()
                instance = container
                instance!!
            }
        }

        fun getErrorMessage(code: String?, status: Int): String {
            val ctx = ContextHolder.context
            // Order matters: 401 wins over any code, and 429 maps to rate limiting even without
            // that code. The result is empty when `ContextHolder.context` is null.
            val message = if (status == 401) {
                ctx?.getString(R.string.err_session_expired)
            } else if (code == "invalid_code") {
                ctx?.getString(R.string.err_signin_used)
            } else if (code == "expired") {
                ctx?.getString(R.string.err_signin_slow)
            } else if (code == "state_mismatch") {
                ctx?.getString(R.string.err_signin_other_app)
            } else if (code == "rate_limited" || status == 429) {
                ctx?.getString(R.string.err_rate_limited)
            } else if (code != null) {
                // Example: status 500 with code "x" formats err_server_code with 500 and "x". A
                // null code with status 500 uses err_server.
                ctx?.getString(R.string.err_server_code, status, code)
            } else { ctx?.getString(R.string.err_server, status) }
            return message ?: ""
        }
    }
}
