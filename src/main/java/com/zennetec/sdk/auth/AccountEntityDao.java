/*
 * Stores Android accounts and a string map of user data in one SQLite table through Room, with
 * each Account and each map turned to and from a single string column by one AccountConverters
 * instance. The constructor prepares three reusable statements on the given database: an
 * insert-or-replace, a delete by account and a user-data update by account, while reads build a
 * pooled query per call. Every write runs in its own transaction, and every pooled statement or
 * cursor is handed back in a finally block so a thrown error does not leak it. Lookups match on
 * the converted account string, so two Account objects reach the same row only when they convert
 * to identical text.
 */
package com.zennetec.sdk.auth;

import android.accounts.Account;
import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class AccountEntityDao implements AccountStore {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<AccountEntity> insertAdapter;

    private final SharedSQLiteStatement deleteStatement;

    private final SharedSQLiteStatement updateStatement;

    /**
     * Shared by all statements; reads and writes must use the same conversion, or an account
     * written here would no longer match in a WHERE clause.
     */
    private final AccountConverters converter = new AccountConverters();

    public AccountEntityDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<AccountEntity>(database) {
            @Override
            protected String createQuery() {
                // On a constraint conflict SQLite replaces the existing row instead of failing the
                // insert.
                return "INSERT OR REPLACE INTO `AccountEntity` (`account`,`userData`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, AccountEntity value) {
                // Placeholders are 1-based: index 1 is account and index 2 is userData, in the
                // column order of the query above.
                stmt.bindString(1, converter.accountToString(value.getAccount()));
                stmt.bindString(2, converter.mapToString(value.getUserData()));
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "Delete FROM AccountEntity where account = ?";
            }
        };
        this.updateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE AccountEntity SET userData  = ? WHERE account = ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<Account> getAccounts() {
        final String _sql = "SELECT account FROM AccountEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // The false flag leaves the cursor uncopied and null gives no cancellation signal, so the
        // open cursor must be closed in the finally below.
        final Cursor cursor = DBUtil.query(database, _statement, false, null);
        try {
            // getCount sizes the list up front; an empty table yields an empty list, never null.
            final List<Account> result = new ArrayList<Account>(cursor.getCount());
            while (cursor.moveToNext()) {
                final String value = cursor.getString(0);
                final Account _item = converter.stringToAccount(value);
                result.add(_item);
            }
            return result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    @Override
    public void saveAccountEntity(AccountEntity accountEntity) {
        database.assertNotSuspendingTransaction();
        // Begin, mark successful, then end: if insert throws, setTransactionSuccessful is skipped
        // and endTransaction rolls the write back.
        database.beginTransaction();
        try {
            insertAdapter.insert(accountEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void removeAccount(Account oldAccount) {
        database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, which must be released in the finally
        // below so later calls can reuse it.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        _stmt.bindString(1, converter.accountToString(oldAccount));
        try {
            database.beginTransaction();
            try {
                // Deleting an account that has no row changes nothing and raises no error.
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(_stmt);
        }
    }

    @Override
    public void setUserData(Account account, Map<String, String> userData) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateStatement.acquire();
        // Bind order follows the SQL: the new map at index 1 for SET, the account at index 2 for
        // WHERE.
        _stmt.bindString(1, converter.mapToString(userData));
        _stmt.bindString(2, converter.accountToString(account));
        try {
            database.beginTransaction();
            try {
                // Only changes an existing row; if the account was never saved, nothing is
                // written, unlike saveAccountEntity.
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            updateStatement.release(_stmt);
        }
    }

    @Override
    public AccountEntity getAccountEntity(Account account) {
        final String _sql = "SELECT * FROM AccountEntity WHERE account = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, converter.accountToString(account));
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account");
            final int _cursorIndexOfUserData = CursorUtil.getColumnIndexOrThrow(cursor, "userData");
            final AccountEntity _result;
            // Only the first matching row is read; with no match the method returns null instead
            // of throwing.
            if (cursor.moveToFirst()) {
                final Account _tmpAccount;
                final String _tmp;
                _tmp = cursor.getString(_cursorIndexOfAccount);
                _tmpAccount = converter.stringToAccount(_tmp);
                final Map<String, String> _tmpUserData;
                final String _tmp_1;
                _tmp_1 = cursor.getString(_cursorIndexOfUserData);
                _tmpUserData = converter.stringToMap(_tmp_1);
                _result = new AccountEntity(_tmpAccount, _tmpUserData);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }
}
