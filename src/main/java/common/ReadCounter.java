/*
 * A ReadTracker subclass that adds nothing of its own.
 */
package common;

import app.common.ReadTracker;

public class ReadCounter extends ReadTracker {
}
