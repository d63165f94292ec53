/*
 * Wraps a whole-entity write on user_progress so Room can run it for a suspending DAO method.
 * UserProgressDaoImpl creates it with a code and an entity. call() opens a transaction, hands the
 * entity to the DAO's insert or update adapter, and marks success before ending it.
 */
package app.data.dao;

import com.DalveVik.data.datasource.local.model.UserProgressEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

// Runs one write on the user_progress table: 0 inserts, any other value updates.
public final class UserProgressWriteTask implements Callable {
    public final int operation;
    public final UserProgressDaoImpl dao;
    public final UserProgressEntity progress;

    public UserProgressWriteTask(UserProgressDaoImpl dao, UserProgressEntity userProgressEntity, int operation) {
        this.operation = operation;
        this.dao = dao;
        this.progress = userProgressEntity;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.operation) {
            case 0:
                {
                    this.dao.database.beginTransaction();
                    try {
                        // The adapter's id becomes the result that insertUserProgress resumes
                        // with.
                        Long insertAndReturnId = this.dao.insertAdapter.insertAndReturnId(this.progress);
                        this.dao.database.setTransactionSuccessful();
                        return insertAndReturnId;
                    } finally {
                        // If the adapter threw, success was never marked, so ending the
                        // transaction rolls the insert back and leaves the table unchanged.
                        this.dao.database.endTransaction();
                    }
                }
            default:
                {
                    this.dao.database.beginTransaction();
                    try {
                        // The task resumes with Unit whatever handle reports.
                        this.dao.updateAdapter.handle(this.progress);
                        this.dao.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        this.dao.database.endTransaction();
                    }
                }
        }
    }
}
