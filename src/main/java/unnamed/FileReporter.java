package unnamed;

import java.io.File;

/**
 * Holds the file that is handed to the report manager once it stops growing (FileDeleteTask).
 */
public final class FileReporter {
    public File reportFile;
}
