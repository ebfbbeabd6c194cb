/*
 * Key whose text form is chosen by a kind byte. For kinds 9 and 8, toString builds
 * "CreationExtras.Key@", the hash code in hex, and the simple name of String or Application in
 * angle brackets. Kind 1 gives "ReusedSlotId", and other kinds give Object's default form. The
 * KeyOwner constructor ignores its argument and fixes kind 5, and matchesName returns false for
 * every input.
 */
package unnamed;

import android.app.Application;

public class CreationExtrasKey {
    public static CreationExtrasKey cachedKey;
    public final byte kind;

    public CreationExtrasKey(byte kind) {
        this.kind = kind;
    }

    public CreationExtrasKey(KeyOwner key) {
        this.kind = (byte) 5;
    }

    public boolean matchesName(CharSequence typeName) {
        return false;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 9: {
                int hashCode = hashCode();
                Strings.checkRadix(16);
                return "CreationExtras.Key@" + Integer.toString(hashCode, 16) + "<" + ClassRefs.of(String.class).getSimpleName() + ">";
            }
            case 8: {
                int hashCode = hashCode();
                Strings.checkRadix(16);
                return "CreationExtras.Key@" + Integer.toString(hashCode, 16) + "<" + ClassRefs.of(Application.class).getSimpleName() + ">";
            }
            case 1:
                return "ReusedSlotId";
            default:
                return super.toString();
        }
    }
}
