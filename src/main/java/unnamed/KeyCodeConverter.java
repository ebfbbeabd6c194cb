package unnamed;

import androidx.compose.ui.input.key.Key_androidKt;

/** Android key codes to Compose keys. */
public final class KeyCodeConverter {
    private KeyCodeConverter() {
    }

    /** The packed Compose key for an Android key code. */
    public static long toKey(int nativeKeyCode) {
        return Key_androidKt.Key(nativeKeyCode);
    }
}
