package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Set;

import kotlin.collections.ArraysKt;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Byte fingerprints and set building, JSON field readers that give null for missing values, and key-event modifier bits. */
public final class BytesCodec {
    private BytesCodec() {
    }

    /** The SHA-256 digest of the bytes as lower-case hex (64 characters). */
    public static String fingerprint(byte[] bytes) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder(64);
        for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }

    /** setOf(vararg elements), keeping their order. */
    public static <T> Set<T> setOf(T[] elements) {
        return ArraysKt.toSet(elements);
    }

    /** The string at key, or null when it is missing, null or empty. */
    public static String optStringOrNull(JSONObject json, String key) {
        if (json.isNull(key)) {
            return null;
        }
        String value = json.optString(key);
        return value.isEmpty() ? null : value;
    }

    /** The number at key as an int (a numeric string counts), or null when missing, null or not a number. */
    public static Integer optIntOrNull(JSONObject json, String key) {
        Object value = json.opt(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return (int) Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** The boolean at key ("true"/"false" strings count), or null when missing or not a boolean. */
    public static Boolean optBooleanOrNull(JSONObject json, String key) {
        Object value = json.opt(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if ("true".equalsIgnoreCase(String.valueOf(value))) {
            return Boolean.TRUE;
        }
        if ("false".equalsIgnoreCase(String.valueOf(value))) {
            return Boolean.FALSE;
        }
        return null;
    }

    /** The non-empty strings of the array at key, in order; empty when the array is missing. */
    public static List<String> optStringList(JSONObject json, String key) {
        List<String> list = new ArrayList<>();
        JSONArray array = json.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                if (!array.isNull(i) && !array.optString(i).isEmpty()) {
                    list.add(array.optString(i));
                }
            }
        }
        return list;
    }

    /** The event's modifier keys as bits: alt 1, ctrl 2, meta 4, shift 8. */
    public static int modifiers(KeyEvent event) {
        int bits = 0;
        if (event.isAltPressed()) {
            bits |= 1;
        }
        if (event.isCtrlPressed()) {
            bits |= 2;
        }
        if (event.isMetaPressed()) {
            bits |= 4;
        }
        if (event.isShiftPressed()) {
            bits |= 8;
        }
        return bits;
    }
}
