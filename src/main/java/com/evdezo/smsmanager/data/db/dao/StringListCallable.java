/*
 * Executes the stored Room query on the DAO's database and turns the cursor into a list in row
 * order. It then releases both the cursor and the query.
 */
package com.evdezo.smsmanager.data.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Runs a query and collects the first column of every row as a string. */
class StringListCallable implements Callable<List<? extends String>> {
    public final MessageDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public StringListCallable(MessageDaoImpl dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = dao;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public List<? extends String> call() {
        Cursor queryResult = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // Sized to the row count up front; an empty result yields an empty list, not null.
            ArrayList list = new ArrayList(queryResult.getCount());
            while (queryResult.moveToNext()) {
                list.add(queryResult.getString(0));
            }
            return list;
        } finally {
            // Closes the cursor and releases the query statement even when reading a row throws.
            queryResult.close();
            this.statement.release();
        }
    }
}
