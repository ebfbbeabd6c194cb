package unnamed;

import android.graphics.PathMeasure;

/** Measures a path and copies parts of it, through Android's PathMeasure. */
public final class PathMeasurer {
    public final PathMeasure measure;

    public PathMeasurer(PathMeasure measure) {
        this.measure = measure;
    }

    /** Adds the part from start to stop (distances along the path) to destination, starting with a move. */
    public boolean getSegment(float start, float stop, PathWrapper destination) {
        return this.measure.getSegment(start, stop, destination.path, true);
    }
}
