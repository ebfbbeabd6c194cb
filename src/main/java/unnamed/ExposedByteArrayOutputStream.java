package unnamed;

import java.io.ByteArrayOutputStream;

/** A byte output stream whose buffer can be read without copying. */
public final class ExposedByteArrayOutputStream extends ByteArrayOutputStream {
    public ExposedByteArrayOutputStream(int size) {
        super(size);
    }

    public byte[] getBuffer() {
        return buf;
    }
}
