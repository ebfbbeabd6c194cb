/*
 * Holds one graphics layer's properties along with a dirty-bit mask, so only the properties that
 * changed need to be applied. Each setter compares against the stored value and does nothing when
 * it is equal. Otherwise it ORs its bit or bits into flags and stores the new value. Fields
 * without setters, such as the skews, offsets and colour filter, are written directly and do not
 * mark flags.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

/**
 * A graphics layer's properties; flags gets one bit for each property changed since it was
 * cleared, so only those are applied.
 */
public final class Layer {
    public final Size size;
    /**
     * Accumulates bits until the code applying the layer clears it. Setting the same value twice
     * adds nothing, so a second identical call leaves flags unchanged.
     */
    public int flags;
    public float scale = 1.0f;
    public float alpha = 1.0f;
    public float translationX;
    public float translationY;
    public float offsetX;
    public float offsetY;
    public float shadowElevation;
    public float skewX;
    public float skewY;
    public float tiltX;
    public float tiltY;
    public float rotation;
    public float cameraDistance = 8.0f;
    public float pivotX;
    public float pivotY;
    /**
     * Default blend mode code, the same default as in LayerParams.
     */
    public int blendMode = 3;
    public int strategy;
    public LayerColor colorFilter;
    public LayerShape shape;

    public Layer(Density density) {
        this.size = new Size(density);
    }

    public void setScale(float value) {
        // The comparison uses float !=, so assigning NaN always marks the bit, because NaN never
        // equals itself.
        if (this.scale != value) {
            // Sets two bits at once. For example, flags 0 becomes 3 and flags 4 becomes 7.
            this.flags |= 3;
            this.scale = value;
        }
    }

    public void setAlpha(float value) {
        if (this.alpha != value) {
            this.flags |= 4;
            this.alpha = value;
        }
    }

    public void setShadowElevation(float value) {
        if (this.shadowElevation != value) {
            this.flags |= 32;
            this.shadowElevation = value;
        }
    }

    public void setTranslationX(float value) {
        if (this.translationX != value) {
            this.flags |= 64;
            this.translationX = value;
        }
    }

    public void setTranslationY(float value) {
        if (this.translationY != value) {
            this.flags |= 128;
            this.translationY = value;
        }
    }

    public void setRotation(float value) {
        if (this.rotation != value) {
            this.flags |= 4096;
            this.rotation = value;
        }
    }

    public void setCameraDistance(float value) {
        if (this.cameraDistance != value) {
            this.flags |= 8192;
            this.cameraDistance = value;
        }
    }

    public void setPivotX(float value) {
        if (this.pivotX != value) {
            this.flags |= 16384;
            this.pivotX = value;
        }
    }

    public void setPivotY(float value) {
        if (this.pivotY != value) {
            // This bit is 65536, while pivotX uses 16384; the two pivots mark different bits.
            this.flags |= 65536;
            this.pivotY = value;
        }
    }

    /** The density the layer is drawn at. */
    public static final class Size {
        private final Density density;

        public Size(Density density) {
            this.density = density;
        }

        /**
         * Reads the density factor from the Density on each call rather than caching it.
         */
        public float getFactor() {
            return this.density.getDensity();
        }
    }
}
