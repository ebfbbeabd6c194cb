package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/** The settings code's names for stringResource and for setting a node's properties (Updater.set). */
public final class Composables extends StringRes {
    private Composables() {
    }

    public static String stringResource(int id, UiComposer composer) {
        return get(id, composer);
    }

    public static String formatResource(int id, Object[] args, UiComposer composer) {
        return format(id, args, composer);
    }

    public static void set(CompositionKey key, UiComposer composer, androidx.compose.ui.layout.MeasurePolicy value) {
        update(key, composer.composer, value);
    }

    public static void set(CompositionKey key, UiComposer composer, LayoutPolicy value) {
        update(key, composer.composer, value.policy);
    }

    public static void set(CompositionKey key, UiComposer composer, LocalMap value) {
        update(key, composer.composer, value.map);
    }

    public static void set(CompositionKey key, UiComposer composer, int value) {
        update(key, composer.composer, value);
    }

    public static void set(CompositionKey key, UiComposer composer, UiModifier value) {
        update(key, composer.composer, value.modifier);
    }

    /**
     * Compose 1.9's node update has no step between the key hash and the modifier (the hash is set
     * by {@link #set}), so nothing is done here.
     */
    public static void resetGroup(UiComposer composer) {
    }

    /** Updater.set: applies the value to the node when inserting or when it differs from the remembered one. */
    @SuppressWarnings("unchecked")
    private static void update(CompositionKey key, Composer composer, Object value) {
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, (Function2<ComposeUiNode, Object, Unit>) key.setter);
        }
    }
}
