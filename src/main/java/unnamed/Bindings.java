/*
 * Sets a slot's content description from an untyped value, and once, when the class loads, reads
 * the KProperty table Kotlin generates for SemanticsPropertiesKt's delegated properties, wrapping
 * each entry in a Property.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;

import java.lang.reflect.Field;

import kotlin.reflect.KProperty;

/** Setting semantics: bind() sets the content description; properties are Compose's delegated semantics properties. */
public final class Bindings {
    public static final Property[] properties = delegatedProperties();

    private Bindings() {
    }

    public static void bind(Slot slot, Object value) {
        SemanticsPropertiesKt.setContentDescription(slot.config, (String) value);
    }

    private static Property[] delegatedProperties() {
        try {
            // The generated field is private, so it is read by reflection; a failure is rethrown
            // unchecked and stops the class initialising.
            Field field = SemanticsPropertiesKt.class.getDeclaredField("$$delegatedProperties");
            field.setAccessible(true);
            KProperty<?>[] all = (KProperty<?>[]) field.get(null);
            Property[] result = new Property[all.length];
            for (int index = 0; index < all.length; index++) {
                result[index] = new Property(all[index]);
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
