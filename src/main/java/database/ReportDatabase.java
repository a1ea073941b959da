/*
 * Declares abstract accessors for the user, block, log and setting stores that a concrete subclass
 * must supply.
 */
package database;

import unnamed.BlockDao;
import unnamed.LogDao;
import unnamed.ItemStore;
import unnamed.UserDao;

public abstract class ReportDatabase extends unnamed.BaseDatabase {
    public abstract UserDao userDao();
    public abstract BlockDao blockDao();
    public abstract LogDao logDao();
    public abstract ItemStore settingDao();
}
