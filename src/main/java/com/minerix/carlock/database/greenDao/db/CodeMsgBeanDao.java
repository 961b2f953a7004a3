package com.minerix.carlock.database.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.codemsg.CodeMsgDaoSession;

import com.minerix.myapplication.bean.CodeMsgBean;

import f.a.a.a_2;
import f.a.a.f_2;
import f.a.a.g.c_2;

/**
 * Maps CodeMsgBean rows keyed by the string column CODE.
 */
public class CodeMsgBeanDao extends a_2<CodeMsgBean, String> {

    public static final String TABLENAME = "CODE_MSG_BEAN";

    /**
     * Properties of entity CodeMsgBean.
     */
    public static class Properties {
        /**
         * Column index 0, primary key; the indexes here must match the bind positions minus one
         * and the cursor offsets.
         */
        public final static f_2 Code = new f_2(0, String.class, "code", true, "CODE");
        public final static f_2 Cn_msg = new f_2(1, String.class, "cn_msg", false, "CN_MSG");
        public final static f_2 En_msg = new f_2(2, String.class, "en_msg", false, "EN_MSG");
    }


    public CodeMsgBeanDao(f.a.a.i.a_2 config, CodeMsgDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(f.a.a.g.a_2 db, boolean ifNotExists) {
        // Passing true makes the call harmless when the table already exists; false makes it fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.a("CREATE TABLE " + constraint + "\"CODE_MSG_BEAN\" (" + //
                "\"CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: code
                "\"CN_MSG\" TEXT," + // 1: cn_msg
                "\"EN_MSG\" TEXT);"); // 2: en_msg
    }

    /** Drops the underlying database table. */
    public static void dropTable(f.a.a.g.a_2 db, boolean ifExists) {
        // Without ifExists, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CODE_MSG_BEAN\"";
        db.a(sql);
    }

    /** Binds the entity's non-null columns to the statement. */
    @Override
    public final void a(c_2 stmt, CodeMsgBean entity) {
        // Clears earlier bindings first, so a null field is left unbound rather than keeping the
        // previous entity's value.
        stmt.a();

        String code = entity.getCode();
        if (code != null) {
            // Bind positions start at 1, so CODE is 1, CN_MSG 2 and EN_MSG 3.
            stmt.a(1, code);
        }

        String cn_msg = entity.getCn_msg();
        if (cn_msg != null) {
            stmt.a(2, cn_msg);
        }

        String en_msg = entity.getEn_msg();
        if (en_msg != null) {
            stmt.a(3, en_msg);
        }
    }

    /** Binds the entity's non-null columns to the statement. */
    @Override
    public final void a(SQLiteStatement stmt, CodeMsgBean entity) {
        // Same order and null rule as the other bind method; the two must be kept in step.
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
    public String b(Cursor cursor, int offset) {
        // The key is the first column of the row, read at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** Reads an entity from the row at the given offset. */
    @Override
    public CodeMsgBean a(Cursor cursor, int offset) {
        // Argument order must match the constructor (code, cn_msg, en_msg) and the column order in
        // createTable.
        CodeMsgBean entity = new CodeMsgBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cn_msg
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // en_msg
        );
        return entity;
    }

    /** Returns the key of an inserted entity. */
    @Override
    public final String a(CodeMsgBean entity, long rowId) {
        // The key is the code string, so the SQLite rowId is ignored.
        return entity.getCode();
    }

}
