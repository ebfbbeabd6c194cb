package unnamed

/** Receives each emoji sequence found in a text (`handleEmoji`, false stops the scan) and gives the result (`getResult`). */
interface EmojiProcessCallback {
    fun handleEmoji(text: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean

    fun getResult(): Any?
}
