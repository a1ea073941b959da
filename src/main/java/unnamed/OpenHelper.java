package unnamed;

/**
 * Opens the database file on first use and hands out the open database.
 */
public interface OpenHelper {
    SqlDatabase getDatabase();

    interface Factory {
    }
}
