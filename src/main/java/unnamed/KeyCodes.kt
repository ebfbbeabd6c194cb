/*
 * Names the packed Compose key codes that text-field key handling compares against, and offers one
 * equality check for those longs. The letter fields are the letters used in shortcuts. The numpad
 * fields reuse digit keys in the usual numpad navigation layout, such as 4 for left and 6 for
 * right.
 */
package unnamed

import androidx.compose.ui.input.key.Key

/** The keys text fields map (Compose's MappedKeys), as packed key codes. */
object KeyCodes {
    @JvmField val SELECT_ALL_LETTER: Long = Key.A.keyCode
    @JvmField val COPY_LETTER: Long = Key.C.keyCode
    @JvmField val BACKSPACE_LETTER: Long = Key.H.keyCode
    @JvmField val PASTE_LETTER: Long = Key.V.keyCode
    @JvmField val CUT_LETTER: Long = Key.X.keyCode
    @JvmField val REDO_LETTER: Long = Key.Y.keyCode
    @JvmField val UNDO_LETTER: Long = Key.Z.keyCode
    @JvmField val DESELECT_KEY: Long = Key.Backslash.keyCode
    @JvmField val LEFT: Long = Key.DirectionLeft.keyCode
    @JvmField val RIGHT: Long = Key.DirectionRight.keyCode
    @JvmField val UP: Long = Key.DirectionUp.keyCode
    @JvmField val DOWN: Long = Key.DirectionDown.keyCode
    @JvmField val CENTER: Long = Key.DirectionCenter.keyCode
    @JvmField val PAGE_UP: Long = Key.PageUp.keyCode
    @JvmField val PAGE_DOWN: Long = Key.PageDown.keyCode
    @JvmField val HOME: Long = Key.MoveHome.keyCode
    @JvmField val END: Long = Key.MoveEnd.keyCode
    @JvmField val INSERT: Long = Key.Insert.keyCode
    @JvmField val ENTER: Long = Key.Enter.keyCode
    @JvmField val BACKSPACE: Long = Key.Backspace.keyCode
    @JvmField val DELETE: Long = Key.Delete.keyCode
    @JvmField val PASTE: Long = Key.Paste.keyCode
    @JvmField val CUT: Long = Key.Cut.keyCode
    @JvmField val COPY: Long = Key.Copy.keyCode
    @JvmField val TAB: Long = Key.Tab.keyCode
    @JvmField val NUMPAD_ENTER: Long = Key.NumPadEnter.keyCode
    @JvmField val NUMPAD_LEFT: Long = Key.NumPad4.keyCode
    @JvmField val NUMPAD_RIGHT: Long = Key.NumPad6.keyCode
    @JvmField val NUMPAD_UP: Long = Key.NumPad8.keyCode
    @JvmField val NUMPAD_DOWN: Long = Key.NumPad2.keyCode
    @JvmField val NUMPAD_PAGE_UP: Long = Key.NumPad9.keyCode
    @JvmField val NUMPAD_PAGE_DOWN: Long = Key.NumPad3.keyCode
    @JvmField val NUMPAD_HOME: Long = Key.NumPad7.keyCode
    @JvmField val NUMPAD_END: Long = Key.NumPad1.keyCode
    /**
     * With Num Lock off the digit keys act as navigation, so NumPad0 stands in for insert, like
     * NumPad7 for home and NumPad1 for end.
     */
    @JvmField val NUMPAD_INSERT: Long = Key.NumPad0.keyCode

    /** Whether two packed keys are the same key. */
    @JvmStatic
    fun matches(key: Long, other: Long): Boolean = Key(key) == Key(other)
}
