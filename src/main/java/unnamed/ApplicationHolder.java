/*
 * Exposes the single shared RcApplication as a static constant, fetched once when this class is
 * first loaded.
 */
package unnamed;

import app.common.RcApplication;

public final class ApplicationHolder {
    public static final RcApplication instance = RcApplication.getInstance();
}
