/*
 * Maps CodeMsgBean objects to the CODE_MSG_BEAN SQLite table through greenDAO: a text CODE primary
 * key plus CN_MSG and EN_MSG text columns. Properties gives each column's position and name, and
 * createTable and dropTable manage the schema. The bindValues pair writes an entity into a
 * statement, and readEntity and readKey rebuild entities from cursor rows. Column order must agree
 * everywhere: positions 0, 1, 2 in Properties and the cursor offsets, and bind indices 1, 2, 3.
 */
package com.minerix.carlock.database.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.codemsg.CodeMsgDaoSession;

import com.minerix.myapplication.bean.CodeMsgBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CodeMsgBeanDao extends AbstractDao<CodeMsgBean, String> {

    /**
     * createTable and dropTable spell the table name out literally instead of using this constant,
     * so a rename must change all three.
     */
    public static final String TABLENAME = "CODE_MSG_BEAN";

    /**
     * Properties of entity CodeMsgBean.
     */
    public static class Properties {
        /**
         * The true argument marks code as the primary key, and ordinal 0 is the cursor offset
         * readKey and readEntity use for it.
         */
        public final static Property Code = new Property(0, String.class, "code", true, "CODE");
        public final static Property Cn_msg = new Property(1, String.class, "cn_msg", false, "CN_MSG");
        public final static Property En_msg = new Property(2, String.class, "en_msg", false, "EN_MSG");
    }


    public CodeMsgBeanDao(DaoConfig config, CodeMsgDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS "CODE_MSG_BEAN"
        // and does not fail on an existing table; with false, a second call raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CODE_MSG_BEAN\" (" + //
                "\"CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: code
                "\"CN_MSG\" TEXT," + // 1: cn_msg
                "\"EN_MSG\" TEXT);"); // 2: en_msg
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CODE_MSG_BEAN\"";
        db.execSQL(sql);
    }

    /** Binds the entity's non-null columns to the statement. */
    @Override
    public final void bindValues(DatabaseStatement stmt, CodeMsgBean entity) {
        // Clearing first matters because greenDAO reuses statements: a null field skips its bind
        // and is written as NULL rather than as the previous entity's value.
        stmt.clearBindings();

        String code = entity.getCode();
        if (code != null) {
            // Statement parameters are one-based, so code binds at 1 while it is read back from
            // cursor offset 0.
            stmt.bindString(1, code);
        }

        String cn_msg = entity.getCn_msg();
        if (cn_msg != null) {
            stmt.bindString(2, cn_msg);
        }

        String en_msg = entity.getEn_msg();
        if (en_msg != null) {
            stmt.bindString(3, en_msg);
        }
    }

    /** Binds the entity's non-null columns to the statement. */
    @Override
    public final void bindValues(SQLiteStatement stmt, CodeMsgBean entity) {
        // Same binding as the DatabaseStatement overload, for the Android SQLiteStatement form; a
        // column change must be made in both.
        stmt.clearBindings();

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }

        String cn_msg = entity.getCn_msg();
        if (cn_msg != null) {
            stmt.bindString(2, cn_msg);
        }

        String en_msg = entity.getEn_msg();
        if (en_msg != null) {
            stmt.bindString(3, en_msg);
        }
    }

    /** Reads the primary key at the given offset. */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset lets the key be read when this table's columns start partway through a row; a
        // NULL CODE gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** Reads an entity from the row at the given offset. */
    @Override
    public CodeMsgBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments go in the order code, cn_msg, en_msg, matching cursor columns
        // offset+0 to offset+2.
        CodeMsgBean entity = new CodeMsgBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cn_msg
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // en_msg
        );
        return entity;
    }

    /** Returns the key of an inserted entity. */
    @Override
    public final String updateKeyAfterInsert(CodeMsgBean entity, long rowId) {
        // The key is the text code, not the SQLite row id, so rowId is ignored and an entity
        // inserted with a null code keeps a null key.
        return entity.getCode();
    }

    @Override
    public void readEntity(Cursor cursor, CodeMsgBean entity, int offset) {
        // Fills an existing entity in place and overwrites all three fields, setting a field to
        // null where its column is NULL.
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCn_msg(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEn_msg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public String getKey(CodeMsgBean entity) {
        // Returns null for a null entity as well as for an entity whose code is null.
        return entity != null ? entity.getCode() : null;
    }

    @Override
    public boolean hasKey(CodeMsgBean entity) {
        // An entity whose code is null counts as having no key.
        return entity.getCode() != null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

}
