/*
 * Immutable file entry holding a name and raw bytes. Equality and hashing go by value, so an
 * instance equals any ReportModel.FileSet.Entry that has the same filename and the same byte
 * contents.
 */
package unnamed;

import java.util.Arrays;

public final class FileEntry extends ReportModel.FileSet.Entry {
    public final String filename;
    public final byte[] contents;

    public FileEntry(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }

    @Override
    public final byte[] getContents() {
        return this.contents;
    }

    @Override
    public final String getFilename() {
        return this.filename;
    }

    /**
     * Two entries are equal when their filenames match and Arrays.equals holds on their bytes.
     * Another FileEntry's array is read directly, while other entry types are read through
     * getContents. The filename must be non-null, because both this method and hashCode call
     * methods on it.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReportModel.FileSet.Entry)) {
            return false;
        }
        ReportModel.FileSet.Entry other = (ReportModel.FileSet.Entry) obj;
        if (this.filename.equals(other.getFilename())) {
            boolean isFileEntry = other instanceof FileEntry;
            byte[] otherContents = isFileEntry ? ((FileEntry) other).contents : other.getContents();
            if (Arrays.equals(this.contents, otherContents)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Two null contents arrays count as equal and both hash to 0 through Arrays.hashCode, which
     * keeps hashing consistent with equals.
     */
    @Override
    public final int hashCode() {
        return ((this.filename.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.contents);
    }

    @Override
    public final String toString() {
        return "File{filename=" + this.filename + ", contents=" + Arrays.toString(this.contents) + "}";
    }
}
