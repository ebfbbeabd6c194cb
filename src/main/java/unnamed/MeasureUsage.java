/*
 * Three states: use in the measure block, in the layout block, or not at all.
 */
package unnamed;

public enum MeasureUsage {
    InMeasureBlock,
    InLayoutBlock,
    NotUsed;
}
