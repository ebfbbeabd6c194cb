package unnamed;

import androidx.compose.ui.text.input.OffsetMapping;

/** Maps text offsets between the original and the shown text (Compose's OffsetMapping). */
public interface TextSource extends OffsetMapping {
    int mapValue(int offset);

    int passThrough(int offset);

    @Override
    default int originalToTransformed(int offset) {
        return mapValue(offset);
    }

    @Override
    default int transformedToOriginal(int offset) {
        return passThrough(offset);
    }
}
