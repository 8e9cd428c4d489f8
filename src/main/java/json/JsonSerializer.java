/*
 * Writes values to a caller's JsonWriter through one Gson instance made with default settings.
 * newWriter gives a writer with that Gson's settings.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Type;

/** Writes values as JSON through Gson. */
public final class JsonSerializer {
    private final Gson gson = new Gson();

    public JsonWriter newWriter(Writer writer) throws IOException {
        return gson.newJsonWriter(writer);
    }

    public void write(Object value, Type type, JsonWriter writer) throws IOException {
        try {
            gson.toJson(value, type, writer);
        } catch (JsonIOException e) {
            // Gson reports write failures as the unchecked JsonIOException; wrapping it lets
            // callers handle every write failure as an IOException.
            throw new IOException(e);
        }
    }

    public void writeNull(JsonWriter writer) throws IOException {
        writer.nullValue();
    }
}
