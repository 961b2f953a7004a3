/*
 * Builds the greenDAO entry point for a single-table schema: the open helpers create the
 * code-message table when the database file is new, and the master wraps an open database,
 * registers the table's DAO class and hands out sessions. SCHEMA_VERSION is passed to the Android
 * open helper, which calls onUpgrade when the stored version differs. A caller opens a database
 * through one of the helpers, builds the master from it, then calls newSession to reach the DAO.
 */
package app.database.codemsg;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.minerix.carlock.database.greenDao.db.CodeMsgBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class CodeMsgDaoMaster extends AbstractDaoMaster {

    /**
     * Raising this makes existing installs run onUpgrade; with UpgradeHelper that wipes the stored
     * code messages and recreates an empty table.
     */
    private static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CodeMsgBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CodeMsgBeanDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade!
     */
    public static class UpgradeHelper extends app.database.codemsg.CodeMsgDaoMaster.BaseOpenHelper {
        public UpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true keeps the drop from failing when the table was never made; onCreate
            // then rebuilds it at the new version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} *
     */
    public static abstract class BaseOpenHelper extends DatabaseOpenHelper {

        public BaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false issues a plain create, which is enough because onCreate only runs for a
            // database that has no schema yet.
            createAllTables(db, false);
        }
    }

    public CodeMsgDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public CodeMsgDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration puts this DAO's config into daoConfigMap; the session constructor reads and
        // clones that entry, so it has to be registered before newSession is called.
        registerDaoClass(CodeMsgBeanDao.class);
    }

    public CodeMsgDaoSession newSession() {
        // Session scope gives the session an identity cache, so loading the same row twice returns
        // the same object.
        return new CodeMsgDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public CodeMsgDaoSession newSession(IdentityScopeType type) {
        return new CodeMsgDaoSession(db, type, daoConfigMap);
    }

}
