package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Material 3 buttons and the runtime's effects, called with the lowered code's flags. */
public final class UiCalls {
    private UiCalls() {
    }

    /** Button; the flags count Button's parameters (the compiled call leaves out the interaction source, 8). */
    @SuppressWarnings("unchecked")
    public static void button(NoArgAction onClick, UiModifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            ButtonElevation elevation, androidx.compose.foundation.BorderStroke border, PaddingValues padding, Function3 content,
            ComposerState composer, int changed, int defaults) {
        ButtonKt.Button((Function0) onClick, modifier == null ? Modifier.Companion : modifier.modifier, enabled, shape, colors,
                elevation, border, padding, null, content, composer.composer, changed, defaults);
    }

    /** TextButton; the compiled call leaves out the content padding and interaction source (7 and 8, defaulted in its mask). */
    @SuppressWarnings("unchecked")
    public static void textButton(NoArgAction onClick, UiModifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            ButtonElevation elevation, androidx.compose.foundation.BorderStroke border, Function3 content, ComposerState composer,
            int changed, int defaults) {
        ButtonKt.TextButton((Function0) onClick, modifier == null ? Modifier.Companion : modifier.modifier, enabled, shape, colors,
                elevation, border, null, null, content, composer.composer, changed, defaults);
    }

    @SuppressWarnings("unchecked")
    public static void launchedEffect(TwoArgAction effect, ComposerState composer, Object key) {
        EffectsKt.LaunchedEffect(key, (Function2) effect, composer.composer, 0);
    }

    @SuppressWarnings("unchecked")
    public static void disposableEffect(Object key, OneArgAction effect, ComposerState composer) {
        EffectsKt.DisposableEffect(key, (Function1) effect, composer.composer, 0);
    }

    /** A coroutine scope bound to the composition, cancelled when it leaves (remember the result). */
    public static CoroutineScopeRef rememberScope(ComposerState composer) {
        return new CoroutineScopeRef(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer.composer));
    }
}
