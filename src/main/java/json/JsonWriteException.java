package json;

import java.io.IOException;

/** A JSON write failure, unchecked. */
public final class JsonWriteException extends RuntimeException {
    public JsonWriteException(IOException cause) {
        super(cause);
    }
}
