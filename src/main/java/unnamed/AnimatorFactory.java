/*
 * Declares a support check and a factory that builds an AnimationHandle for a view.
 */
package unnamed;

import android.view.View;

public interface AnimatorFactory {
    boolean isSupported();

    AnimationHandle create(View view, boolean autoLink, long startValue, float pathAlpha, float requiredAlpha, boolean restore, Easing easing, float radius);
}
