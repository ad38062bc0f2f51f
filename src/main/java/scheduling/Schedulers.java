/*
 * Hands eligible work to schedulers in two groups. Inside one database transaction it marks
 * content-URI work, plus other eligible work up to the configured limit, as scheduled, and also
 * reads up to 200 eligible specs. After the commit, schedulers with limited slots get the marked
 * group and all other schedulers get the wider list.
 */
package scheduling;

import androidx.work.Clock;
import androidx.work.Configuration;
import androidx.work.Logger;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import java.util.Iterator;
import java.util.List;

public class Schedulers {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
        Logger.tagWithPrefix("Schedulers");
    }

    private Schedulers() { }

    // Marks eligible work as scheduled in one transaction, then hands it to the schedulers.
    public static void scheduleEligible(Configuration configuration, WorkDatabase workDatabase, List list) {
        // A null or empty scheduler list returns before the database is touched, so nothing is
        // marked as scheduled.
        if (list == null || list.size() == 0) return;

        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        List eligibleWorkForScheduling;
        List allEligibleWorkSpecsForScheduling;

        workDatabase.beginTransaction();
        try {
            List<WorkSpec> eligibleWorkForSchedulingWithContentUris = workSpecDao.getEligibleWorkForSchedulingWithContentUris();
            markScheduled(workSpecDao, configuration.getClock(), eligibleWorkForSchedulingWithContentUris);
            eligibleWorkForScheduling = workSpecDao.getEligibleWorkForScheduling(configuration.getMaxSchedulerLimit());
            markScheduled(workSpecDao, configuration.getClock(), eligibleWorkForScheduling);
            // Content-URI work is appended after the capped batch, so limited-slot schedulers get
            // it outside the getMaxSchedulerLimit cap; for example, a limit of 20 plus 3
            // content-URI specs can send up to 23.
            eligibleWorkForScheduling.addAll(eligibleWorkForSchedulingWithContentUris);
            allEligibleWorkSpecsForScheduling = workSpecDao.getAllEligibleWorkSpecsForScheduling(200);
            workDatabase.setTransactionSuccessful();
        } finally {
            // If any query throws, setTransactionSuccessful is never reached, so ending the
            // transaction here rolls back the scheduled marks.
            workDatabase.endTransaction();
        }

        if (eligibleWorkForScheduling.size() > 0) {
            WorkSpec[] eligibleArray = (WorkSpec[]) eligibleWorkForScheduling.toArray(new WorkSpec[eligibleWorkForScheduling.size()]);

            // Enqueue eligible work with schedulers.
            for (Scheduler scheduler : (List<Scheduler>) list) {
                if (scheduler.hasLimitedSchedulingSlots()) {
                    scheduler.schedule(eligibleArray);
                }
            }
        }

        if (allEligibleWorkSpecsForScheduling.size() > 0) {
            WorkSpec[] allEligibleArray = (WorkSpec[]) allEligibleWorkSpecsForScheduling.toArray(new WorkSpec[allEligibleWorkSpecsForScheduling.size()]);

            // Enqueue every eligible, non-scheduled work with schedulers that can take more work.
            for (Scheduler scheduler : (List<Scheduler>) list) {
                if (!scheduler.hasLimitedSchedulingSlots()) {
                    scheduler.schedule(allEligibleArray);
                }
            }
        }
    }

    // Marks each work spec as scheduled at the current time.
    public static void markScheduled(WorkSpecDao db, Clock clock, List workSpecs) {
        // An empty list skips reading the clock; otherwise one clock read stamps every spec with
        // the same time.
        if (workSpecs.size() > 0) {
            long now = clock.currentTimeMillis();
            Iterator it = workSpecs.iterator();
            while (it.hasNext()) {
                WorkSpec workSpec = (WorkSpec) it.next();
                db.markWorkSpecScheduled(workSpec.id, now);
            }
        }
    }
}
