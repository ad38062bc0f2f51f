package app.data;

import java.util.concurrent.Callable;

class ClearAllRulesCallable implements Callable {
    public final AllowRuleDaoImpl dao;

    public ClearAllRulesCallable(AllowRuleDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        Integer rows;
        AllowRuleDaoImpl allowRuleDaoImpl = this.dao;
        androidx.room.t0_2 statement = allowRuleDaoImpl.clearAllStatement;
        androidx.room.l0_2 database = allowRuleDaoImpl.database;
        k4.k_2 acquire = statement.a();
        try {
            // The delete runs inside its own transaction, nested inside the try that hands the
            // statement back.
            database.beginTransaction();
            try {
                // Number of rows removed; 0 when the table is already empty.
                rows = Integer.valueOf(acquire.executeUpdateDelete());
                database.setTransactionSuccessful();
                return rows;
            } finally {
                database.endTransaction();
            }
        } finally {
            // Hands acquire back to the statement even if the delete throws.
            statement.c(acquire);
        }
    }
}
