package unnamed;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The card surface's content, by kind: 0 lays the style's content out in a column. */
public final class CardContent implements Function2<Composer, Integer, Unit> {
    public final CardStyle style;
    public final byte kind;

    public CardContent(CardStyle style, byte kind) {
        this.style = style;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Default mask 7: modifier, arrangement and alignment.
            ColumnKt.Column(null, null, null, style.content, composer, 0, 7);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
