package unnamed;

import androidx.compose.ui.text.AnnotatedString;

/** Something that can annotate a range of an AnnotatedString, such as a span style. */
public interface AnnotationItem extends AnnotatedString.Annotation {
}
