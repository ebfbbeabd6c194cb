package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable blocks of the lowered code, by kind: 0 runs a remembered composable lambda (target),
 * 4 recomposes CardOverlay's content for the style (arg) with the captured changed flags.
 */
public final class ComposableBlock implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public final int changed;
    public final Object target;
    public final Object arg;

    public ComposableBlock(byte kind, int changed, Object target, Object arg) {
        this.kind = kind;
        this.changed = changed;
        this.target = target;
        this.arg = arg;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Composer composer, Integer flags) {
        if (kind == 4) {
            ((CardOverlay) target).renderContent((CardStyle) arg, new UiComposer(composer), UiComposer.restartFlags(changed | 1));
        } else {
            ((Function2<Composer, Integer, Object>) target).invoke(composer, flags);
        }
        return Unit.INSTANCE;
    }
}
