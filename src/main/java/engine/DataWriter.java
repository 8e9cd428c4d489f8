package engine;

import java.io.File;

/** Writes an entry's data to a file; false when it could not. */
public interface DataWriter {
    boolean write(File file);
}
