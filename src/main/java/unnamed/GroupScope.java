package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A restart group's scope: the recomposer runs updateBlock to recompose the group. */
public final class GroupScope implements Function2<Composer, Integer, Unit> {
    public ComposableBlock updateBlock;

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        updateBlock.invoke(composer, changed);
        return Unit.INSTANCE;
    }
}
