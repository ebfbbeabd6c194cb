package unnamed

/** Receives each emoji sequence found in a text (`g`, false stops the scan) and gives the result (`a`). */
interface jy {
    fun g(text: CharSequence, start: Int, end: Int, metadata: om1): Boolean

    fun a(): Any?
}
