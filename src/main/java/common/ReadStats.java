/*
 * A ReadTracker subclass that adds nothing of its own.
 */
package common;

import app.common.ReadTracker;

public class ReadStats extends ReadTracker {
}
