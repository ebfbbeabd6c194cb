package unnamed;

import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.animation.core.VisibilityThresholdsKt;
import androidx.compose.ui.geometry.Offset;

/** Animating an Offset: its vector converter and its visibility threshold (packed). */
public final class OffsetConversions {
    private OffsetConversions() {
    }

    public static final ValueConverter CONVERTER = new ValueConverter(VectorConvertersKt.getVectorConverter(Offset.Companion));
    public static final long VISIBILITY_THRESHOLD = VisibilityThresholdsKt.getVisibilityThreshold(Offset.Companion);
}
