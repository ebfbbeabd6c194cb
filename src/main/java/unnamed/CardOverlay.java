/*
 * Draws a card surface from a CardStyle's shape and colours, with the card content wrapped as a
 * composable lambda, inside a restartable composer group.
 */
package unnamed;

public final class CardOverlay {

    public static final CardOverlay INSTANCE = new CardOverlay();

    public final void renderContent(CardStyle style, UiComposer composer, int changed) {
        composer.startGroup(882141204);
        // A changed style sets 4 and an unchanged one 2, so with changed 0 the flags are 4 or 2,
        // and (flags & 3) != 2 is true only when the style changed.
        int flags = (composer.changed(style) ? 4 : 2) | changed;

        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            long containerColor = style.containerColor;
            long contentColor = style.contentColor;
            Surfaces.draw(style.shape, null, containerColor, contentColor, ComposableLambdas.wrap(1991263321, new CardContent(style, (byte) 0), composer), composer, 12582912, 98);
        } else {
            composer.skipToGroupEnd();
        }

        GroupScope scope = composer.endGroup();
        if (scope != null) {
            // Re-runs this content when the group is recomposed
            scope.updateBlock = new ComposableBlock((byte) 4, changed, this, style);
        }

    }
}
