/*
 * Deletes the allow_rules rows whose ids are in the given list and returns the number removed. The
 * SQL text is rebuilt on every call, with the middle of the IN clause produced from the list size.
 * Each id is then bound in list order, and the delete runs inside a transaction.
 */
package app.data;

import java.util.List;
import java.util.concurrent.Callable;

class DeleteAllowRulesByIdTask implements Callable<Integer> {
    public final AllowRuleDaoImpl dao;
    public final List ids;

    public DeleteAllowRulesByIdTask(AllowRuleDaoImpl dao, List ids) {
        this.dao = dao;
        this.ids = ids;
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() {
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM allow_rules WHERE id IN (");
        h4.c_2.a(this.ids.size(), sb);
        sb.append(")");
        androidx.sqlite.db.SupportSQLiteStatement statement = this.dao.database.compileStatement(sb.toString());
        // SQLite bind indices start at 1, so for ids ["x", "y"] the first goes to position 1 and
        // the second to position 2.
        int i = 1;
        // The cast treats every element as a String, and a non-String element throws
        // ClassCastException when the loop reaches it.
        for (String str : (List<String>) this.ids) {
            statement.bindString(i, str);
            i++;
        }
        this.dao.database.beginTransaction();
        try {
            Integer result = Integer.valueOf(statement.executeUpdateDelete());
            // Without this call, endTransaction rolls the delete back, so an exception from
            // executeUpdateDelete leaves the table unchanged.
            this.dao.database.setTransactionSuccessful();
            return result;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
