package unnamed;

import android.database.Cursor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A table's layout, as the code expects it or as read from the database file.
 */
public final class TableInfo {
    public final String name;
    public final Map<String, Column> columns;
    /**
     * These are raw sets. read fills them with "table(from->to)" strings and index names.
     */
    public final Set foreignKeys;
    public final Set indices;

    public TableInfo(String name, Map<String, Column> columns, Set foreignKeys, Set indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    public static TableInfo read(SqlDatabase db, String tableName) {
        Map<String, Column> columns = new HashMap<>();
        Cursor cursor = db.query("PRAGMA table_info(`" + tableName + "`)");
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                // Columns are keyed by name. notnull is 0 or 1. pk is the column's 1-based place
                // in the primary key, or 0 when it is not part of it. dflt_value is null when
                // there is no default.
                columns.put(name, new Column(name, cursor.getString(cursor.getColumnIndexOrThrow("type")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("notnull")) != 0,
                        cursor.getInt(cursor.getColumnIndexOrThrow("pk")),
                        cursor.getString(cursor.getColumnIndexOrThrow("dflt_value")), 2));
            }
        } finally {
            cursor.close();
        }
        Set<String> foreignKeys = new HashSet<>();
        cursor = db.query("PRAGMA foreign_key_list(`" + tableName + "`)");
        try {
            while (cursor.moveToNext()) {
                // Each row becomes a string such as "user(owner_id->id)". A foreign key over
                // several columns yields one entry per column pair.
                foreignKeys.add(cursor.getString(cursor.getColumnIndexOrThrow("table")) + "("
                        + cursor.getString(cursor.getColumnIndexOrThrow("from")) + "->"
                        + cursor.getString(cursor.getColumnIndexOrThrow("to")) + ")");
            }
        } finally {
            cursor.close();
        }
        Set<String> indices = new HashSet<>();
        cursor = db.query("PRAGMA index_list(`" + tableName + "`)");
        try {
            while (cursor.moveToNext()) {
                // Only indices made by CREATE INDEX (origin "c") are kept. Those SQLite creates
                // for UNIQUE or PRIMARY KEY constraints are skipped.
                if ("c".equals(cursor.getString(cursor.getColumnIndexOrThrow("origin")))) {
                    indices.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                }
            }
        } finally {
            cursor.close();
        }
        return new TableInfo(tableName, columns, foreignKeys, indices);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TableInfo)) return false;
        TableInfo other = (TableInfo) o;
        // The index sets are compared only when both sides have one; a null on either side counts
        // as a match.
        return name.equals(other.name) && columns.equals(other.columns) && foreignKeys.equals(other.foreignKeys)
                && (indices == null || other.indices == null || indices.equals(other.indices));
    }

    @Override
    public int hashCode() {
        // indices is left out because equals may ignore it. Objects that are equal therefore still
        // get equal hashes.
        return (name.hashCode() * 31 + columns.hashCode()) * 31 + foreignKeys.hashCode();
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices=" + indices + '}';
    }

    public static final class Column {
        public final String name;
        public final String type;
        public final boolean notNull;
        public final int primaryKeyPosition;
        public final String defaultValue;
        /**
         * read always passes 2 here. The value is not part of equals, hashCode or toString.
         */
        public final int createdFrom;
        public final String affinity;

        public Column(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.defaultValue = defaultValue;
            this.createdFrom = createdFrom;
            // The affinity is worked out once from the declared type, and equals compares it
            // instead of the type.
            this.affinity = affinityOf(type);
        }

        /**
         * Follows SQLite's affinity rules, checked in this order. "VARCHAR(20)" gives TEXT and
         * "DOUBLE" gives REAL. "FLOATING POINT" gives INTEGER, because the INT in POINT is checked
         * first. A null type gives BLOB.
         */
        public static String affinityOf(String type) {
            if (type == null) return "BLOB";
            String upper = type.toUpperCase(Locale.US);
            if (upper.contains("INT")) return "INTEGER";
            if (upper.contains("CHAR") || upper.contains("CLOB") || upper.contains("TEXT")) return "TEXT";
            if (upper.contains("BLOB")) return "BLOB";
            if (upper.contains("REAL") || upper.contains("FLOA") || upper.contains("DOUB")) return "REAL";
            return "NUMERIC";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Column)) return false;
            Column other = (Column) o;
            // The declared type is not compared, so "INT" and "BIGINT" match, since both have
            // INTEGER affinity. Defaults are compared as text, with null matching only null.
            return name.equals(other.name) && notNull == other.notNull && primaryKeyPosition == other.primaryKeyPosition
                    && affinity.equals(other.affinity)
                    && (defaultValue == null ? other.defaultValue == null : defaultValue.equals(other.defaultValue));
        }

        @Override
        public int hashCode() {
            return ((name.hashCode() * 31 + affinity.hashCode()) * 31 + (notNull ? 1231 : 1237)) * 31 + primaryKeyPosition;
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', affinity='" + affinity + "', notNull=" + notNull
                    + ", primaryKeyPosition=" + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
        }
    }
}
