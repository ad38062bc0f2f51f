package com.evdezo.smsmanager.data.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/** Runs a single-value query; true when the first column of the first row is non-zero, false when there is no row. */
class ExistsCallable implements Callable<Boolean> {
    public final MessageDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public ExistsCallable(MessageDaoImpl dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = dao;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public Boolean call() {
        Cursor queryResult = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // Any non-zero value counts as true, for example a count of 3.
            return queryResult.moveToFirst() ? Boolean.valueOf(queryResult.getInt(0) != 0) : Boolean.FALSE;
        } finally {
            queryResult.close();
            // Back in Room's pool after this, so the callable must not be called twice.
            this.statement.release();
        }
    }
}
