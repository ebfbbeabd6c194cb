package unnamed

import java.io.File

/** File helpers. */
object os {
    /** Writes [text] to [file] as UTF-8, replacing what it held. */
    @JvmStatic
    fun P(file: File, text: String) = file.writeText(text)
}
