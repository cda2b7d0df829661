// Stand-in for com.github.yuweiguocn.library.greendao (not served by any registry): written from this app's callers.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * greenDAO schema upgrade that keeps rows: each Dao's table is copied to a temp table, all tables
 * are dropped and recreated through the listener, then the columns both versions share are copied
 * back (new NOT NULL columns get 0 or '') and the temp tables are dropped.
 */
public final class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // table name -> its columns before the upgrade, for tables that existed
        Map<String, Map<String, String>> saved = new LinkedHashMap<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            if (!tableExists(db, table)) {
                continue;
            }
            String temp = quote(table + "_TEMP");
            db.execSQL("DROP TABLE IF EXISTS " + temp);
            db.execSQL("CREATE TEMPORARY TABLE " + temp + " AS SELECT * FROM " + quote(table));
            saved.put(table, columns(db, table));
        }

        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);

        for (Map.Entry<String, Map<String, String>> entry : saved.entrySet()) {
            String table = entry.getKey();
            Map<String, String> oldColumns = entry.getValue();
            StringBuilder into = new StringBuilder();
            StringBuilder select = new StringBuilder();
            for (Map.Entry<String, String> column : columns(db, table).entrySet()) {
                String value;
                String type = column.getValue();
                if (oldColumns.containsKey(column.getKey())) {
                    value = quote(column.getKey());
                } else if (type != null) {
                    boolean numeric = type.contains("INT") || type.contains("REAL") || type.contains("NUM");
                    value = numeric ? "0" : "''";
                } else {
                    continue;
                }
                if (into.length() > 0) {
                    into.append(',');
                    select.append(',');
                }
                into.append(quote(column.getKey()));
                select.append(value);
            }
            String temp = quote(table + "_TEMP");
            if (into.length() > 0) {
                db.execSQL("INSERT INTO " + quote(table) + " (" + into + ") SELECT " + select + " FROM " + temp);
            }
            db.execSQL("DROP TABLE " + temp);
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            return c.moveToFirst() && c.getInt(0) > 0;
        } finally {
            c.close();
        }
    }

    /** Columns of table in order: name -> upper-case type for NOT NULL columns, else null. */
    private static Map<String, String> columns(Database db, String table) {
        Map<String, String> columns = new LinkedHashMap<>();
        Cursor c = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
        try {
            while (c.moveToNext()) {
                String type = c.getString(c.getColumnIndexOrThrow("type"));
                boolean notNull = c.getInt(c.getColumnIndexOrThrow("notnull")) != 0;
                columns.put(c.getString(c.getColumnIndexOrThrow("name")),
                        notNull ? (type == null ? "" : type.toUpperCase()) : null);
            }
        } finally {
            c.close();
        }
        return columns;
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }
}
