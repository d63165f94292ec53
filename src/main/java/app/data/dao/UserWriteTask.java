/*
 * Runs one whole-entity write on users for UserDaoImpl, which picks the operation code; Room then
 * calls call(). Each branch opens a transaction, passes the entity to one of the DAO's three
 * adapters, marks success and ends the transaction in finally, so an exception thrown by an
 * adapter rolls back the write.
 */
package app.data.dao;

import com.DalveVik.data.datasource.local.model.UserEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

// Runs one write on the users table: 0 inserts, 1 deletes, any other value updates.
public final class UserWriteTask implements Callable {
    public final int operation;
    public final UserDaoImpl dao;
    public final UserEntity entity;

    public UserWriteTask(UserDaoImpl userDao, UserEntity userEntity, int operation) {
        this.operation = operation;
        this.dao = userDao;
        this.entity = userEntity;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.operation) {
            case 0:
                {
                    this.dao.database.beginTransaction();
                    try {
                        // Insert is the only branch with a value result: the new row id for
                        // insertUser.
                        Long insertAndReturnId = this.dao.insertAdapter.insertAndReturnId(this.entity);
                        this.dao.database.setTransactionSuccessful();
                        return insertAndReturnId;
                    } finally {
                        this.dao.database.endTransaction();
                    }
                }
            case 1:
                {
                    this.dao.database.beginTransaction();
                    try {
                        // deleteUser passes 1; this case matches only that code.
                        this.dao.deleteAdapter.handle(this.entity);
                        this.dao.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        this.dao.database.endTransaction();
                    }
                }
            // Code 2 from updateUser, and any code other than 0 or 1, lands here.
            default:
                {
                    this.dao.database.beginTransaction();
                    try {
                        this.dao.updateAdapter.handle(this.entity);
                        this.dao.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        this.dao.database.endTransaction();
                    }
                }
        }
    }
}
