/*
 * Sends text to Log.d under the tag FragmentManager one line at a time, buffering characters until
 * a newline, flush or close.
 */
package unnamed;

import android.util.Log;

import java.io.Writer;

/** Writes every line it receives to the debug log. */
public final class LogWriter extends Writer {
    public final StringBuilder buffer = new StringBuilder(128);
    public final String tag;

    public LogWriter() {
        tag = "FragmentManager";
    }

    public final void flushBuffer() {
        // Skipping an empty buffer means blank lines, such as two newlines in a row, produce no
        // log entry.
        if (buffer.length() > 0) {
            Log.d(tag, buffer.toString());
            buffer.delete(0, buffer.length());
        }
    }

    @Override
    public void close() {
        flushBuffer();
    }

    @Override
    public void flush() {
        flushBuffer();
    }

    @Override
    public void write(char[] chars, int offset, int length) {
        for (int i = 0; i < length; i++) {
            char c = chars[offset + i];
            // The newline itself is never logged. For example, "ab\ncd" logs "ab" at once and
            // keeps "cd" until the next newline, flush or close.
            if (c == '\n') {
                flushBuffer();
            } else {
                buffer.append(c);
            }
        }
    }
}
