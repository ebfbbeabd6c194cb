/*
 * Draws a vector path node. When needsReset is set, draw rebuilds path from the paths list, then
 * cuts it to the trimStart to trimEnd fraction range shifted by trimOffset. It then fills and
 * strokes the result wherever fill or stroke is set. The flags needsReset, trimDirty and
 * strokeStyleDirty let later draws reuse earlier work.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class TrimPathContent extends VectorNode {
    public PaintBrush fill;
    public float strokeWidth;
    public PaintBrush stroke;
    public float trimStart;
    public float trimOffset;
    public boolean trimDirty;
    public StrokeStyle strokeStyle;
    public PathWrapper trimPath;
    public float fillAlpha = 1.0f;
    public List paths;
    public float strokeAlpha;
    public int strokeCap;
    public int strokeJoin;
    public float miterLimit;
    public float trimEnd;
    /**
     * Starts true so the first draw builds path from paths.
     */
    public boolean needsReset;
    public boolean strokeStyleDirty;
    public final PathWrapper path;
    /**
     * The same object as path when no trimming applies; applyTrimPath replaces it before writing
     * segments, so path itself is never overwritten.
     */
    public PathWrapper trimmedPath;
    public final LazyValue measure;

    public TrimPathContent() {
        int fillType = VectorDefaults.defaultFillType;
        this.paths = CollectionsKt.emptyList();
        this.strokeAlpha = 1.0f;
        this.strokeCap = 0;
        this.strokeJoin = 0;
        this.miterLimit = 4.0f;
        this.trimEnd = 1.0f;
        this.needsReset = true;
        this.strokeStyleDirty = true;
        this.path = PathFactory.create();
        this.trimmedPath = this.path;
        // The path measurer is created lazily, on the first trim that needs it.
        this.measure = Lazies.lazy(new Initializer((byte) 2));
    }

    @Override
    public final void draw(DrawTarget canvas) {
        // A reset also re-trims, since the trimmed range is measured on the rebuilt path.
        if (this.needsReset) {
            PathParsers.toPath(this.paths, this.path);
            applyTrimPath();
        } else if (this.trimDirty) {
            applyTrimPath();
        }
        this.needsReset = false;
        this.trimDirty = false;
        PaintBrush fill = this.fill;
        if (fill != null) {
            DrawTarget.drawPath(canvas, this.trimmedPath, fill, this.fillAlpha, null, 56);
        }
        PaintBrush stroke = this.stroke;
        if (stroke != null) {
            StrokeStyle style = this.strokeStyle;
            // The stroke style is rebuilt only when a stroke setting changed or no style exists
            // yet.
            if (this.strokeStyleDirty || style == null) {
                style = this.strokeStyle = new StrokeStyle(this.strokeWidth, this.miterLimit, this.strokeCap, this.strokeJoin, 16);
                this.strokeStyleDirty = false;
            }
            DrawTarget.drawPath(canvas, this.trimmedPath, stroke, this.strokeAlpha, style, 48);
        }
    }

    public final void applyTrimPath() {
        float start = this.trimStart;
        PathWrapper fullPath = this.path;
        // The full range 0 to 1 needs no trimming, so trimmedPath just points at path.
        if (start == 0.0f && this.trimEnd == 1.0f) {
            this.trimmedPath = fullPath;
            return;
        }
        PathWrapper current = this.trimmedPath;
        // A trimmed path left from an earlier call is rewound and reused, keeping even-odd fill if
        // it had it and using winding otherwise.
        if (current != fullPath) {
            Path.FillType fillType = current.path.getFillType();
            Path.FillType evenOdd = Path.FillType.EVEN_ODD;
            boolean isEvenOdd = fillType == evenOdd;
            this.trimmedPath.path.rewind();
            this.trimmedPath.path.setFillType(isEvenOdd ? evenOdd : Path.FillType.WINDING);
        } else {
            this.trimmedPath = PathFactory.create();
        }
        LazyValue measure = this.measure;
        ((PathMeasurer) measure.getValue()).measure.setPath(fullPath.path, false);
        float length = ((PathMeasurer) measure.getValue()).measure.getLength();
        float trimStart = this.trimStart;
        float offset = this.trimOffset;
        // Example: trimStart 0.2, trimEnd 1.0, offset 0 and length 100 give from 20 and to 0,
        // since 1.0 % 1 is 0; because from > to, the two-segment branch takes 20 to 100 plus 0 to
        // 0.
        float from = ((trimStart + offset) % 1.0f) * length;
        float to = ((this.trimEnd + offset) % 1.0f) * length;
        if (from > to) {
            // The trimmed range wraps past the end, so it is built from two segments
            PathWrapper segment = this.trimPath;
            // The scratch segment path is kept in trimPath and reused across calls.
            if (segment == null) {
                segment = PathFactory.create();
                this.trimPath = segment;
            }
            segment.reset();
            ((PathMeasurer) measure.getValue()).getSegment(from, length, segment);
            PathWrapper.append(this.trimmedPath, segment);
            segment.reset();
            ((PathMeasurer) measure.getValue()).getSegment(0.0f, to, segment);
            PathWrapper.append(this.trimmedPath, segment);
            return;
        }
        ((PathMeasurer) measure.getValue()).getSegment(from, to, this.trimmedPath);
    }

    @Override
    public final String toString() {
        return this.path.toString();
    }
}
