package unnamed;

import androidx.compose.ui.res.StringResources_androidKt;

/** stringResource: a string of the app's resources, read in a composition. */
public class StringRes {
    public static String get(int id, ComposerState composer) {
        return StringResources_androidKt.stringResource(id, composer.composer, 0);
    }

    public static String format(int id, Object[] args, ComposerState composer) {
        return StringResources_androidKt.stringResource(id, args, composer.composer, 0);
    }
}
