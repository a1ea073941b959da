/*
 * Writes one object as JSON to a Writer, using the indent, lenient, HTML-safe and
 * null-serialization settings of its JsonConfig.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

public final class JsonSerializer {
    public final JsonConfig options;

    public JsonSerializer(JsonConfig options) {
        this.options = options;
    }

    public final void write(Writer w, Object obj) throws IOException {
        JsonConfig opt = this.options;
        JsonValueWriter jsonWriter = new JsonValueWriter(w, opt.indent, opt.lenient, opt.htmlSafe, opt.serializeNulls);
        jsonWriter.writeValue(obj);
        jsonWriter.finish();
        // Flushes after finish so the output has reached w when write returns; w itself stays
        // open.
        jsonWriter.out.flush();
    }
}
