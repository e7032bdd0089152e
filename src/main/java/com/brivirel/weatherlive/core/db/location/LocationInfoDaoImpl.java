/*
 * Room-backed DAO that stores LocationInfoData rows in the location_info table and implements the
 * suspend methods of LocationDao. Each public method hands its work to CoroutinesRoom.execute or
 * RoomDatabaseKt.withTransaction and returns that call's result, which is either the value or a
 * coroutine suspension marker. The write paths open a transaction, mark it successful only after
 * the statement finishes, and end it in a finally block, so a thrown exception rolls the work
 * back. The insertion and update adapters bind the same twelve columns in the same order, and they
 * share one LocaleConverter with the read path, so the stored locale strings round-trip.
 */
package com.brivirel.weatherlive.core.db.location;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.weatherlive.core.db.common.AppLocale;
import com.brivirel.weatherlive.core.db.common.GeoPointData;
import com.brivirel.weatherlive.core.db.converter.DateConverter;
import com.brivirel.weatherlive.core.db.converter.LocaleConverter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class LocationInfoDaoImpl extends LocationDao {
    /**
     * Database that every adapter, shared statement and callable in this class runs against; the
     * same instance is used for beginning and ending transactions.
     */
    private final RoomDatabase database;
    /**
     * Batch inserter whose SQL and column binding are defined in the constructor;
     * insertOrIgnoreLocations uses it.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Updates whole rows matched by id; updateLocations uses it through handleMultiple.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Shared statements are compiled once and reused: callers acquire one, bind it, execute it,
     * then release it so the next call can reuse it.
     */
    private final SharedSQLiteStatement updateGmtOffsetStatement;
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement deleteByIdStatement;
    /**
     * Deletes every location that has no hours row at or after a given timestamp.
     */
    private final SharedSQLiteStatement deleteStaleStatement;
    /**
     * One converter instance serves both adapters and loadLocations, so the locale names written
     * here are the names read back.
     */
    private final LocaleConverter localeConverter = new LocaleConverter();
    private final DateConverter dateConverter = new DateConverter();

    public LocationInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // OR IGNORE makes SQLite skip a row that would break a uniqueness or key
                // constraint instead of failing, so the other rows in the batch are still
                // inserted.
                return "INSERT OR IGNORE INTO `location_info` (`id`,`aqi_id`,`provider_id`,`gmt_offset`,`location_info_locale`,`city`,`area`,`country`,`post_code`,`country_code`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // Room passes entities untyped, so the cast is needed; an entity of any other type
                // would throw ClassCastException here.
                this.bindLocationInfo(statement, (LocationInfoData)entity);
            }

            // Bind indices 1 to 12 must follow the column order in createQuery exactly. Nullable
            // strings are bound as NULL instead of being passed to bindString.
            public void bindLocationInfo(SupportSQLiteStatement statement, LocationInfoData entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }

                if (entity.getAqiId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getAqiId());
                }

                // The provider id is an int, widened to a long because SQLite binds integers
                // through bindLong.
                statement.bindLong(3, (long)entity.getProviderId());
                statement.bindLong(4, entity.getGmtOffset());
                // The entity's locale must be non-null because the converter dereferences it. Only
                // the resulting name can be null, and a null name binds NULL.
                String localeName = localeConverter.toLocaleName(entity.getLocationInfoLocale());
                if (localeName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, localeName);
                }

                if (entity.getCity() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCity());
                }

                if (entity.getArea() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getArea());
                }

                if (entity.getCountry() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCountry());
                }

                if (entity.getPostCode() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getPostCode());
                }

                if (entity.getCountryCode() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getCountryCode());
                }

                // Latitude and longitude are written as a pair: both values or both NULL, never
                // just one.
                GeoPointData geoPoint = entity.getGeoLocation();
                if (geoPoint != null) {
                    statement.bindDouble(11, geoPoint.getLatitude());
                    statement.bindDouble(12, geoPoint.getLongitude());
                } else {
                    statement.bindNull(11);
                    statement.bindNull(12);
                }

            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint violation throw. Inside updateLocations'
                // transaction, that exception skips setTransactionSuccessful, so the whole batch
                // rolls back.
                return "UPDATE OR ABORT `location_info` SET `id` = ?,`aqi_id` = ?,`provider_id` = ?,`gmt_offset` = ?,`location_info_locale` = ?,`city` = ?,`area` = ?,`country` = ?,`post_code` = ?,`country_code` = ?,`latitude` = ?,`longitude` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                this.bindLocationInfoUpdate(statement, (LocationInfoData)entity);
            }

            // Binds the same values and indices as the insert binder, plus index 13 for the WHERE
            // clause, so the SET list and the row match use the same id.
            public void bindLocationInfoUpdate(SupportSQLiteStatement statement, LocationInfoData entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }

                if (entity.getAqiId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getAqiId());
                }

                statement.bindLong(3, (long)entity.getProviderId());
                statement.bindLong(4, entity.getGmtOffset());
                String localeName = localeConverter.toLocaleName(entity.getLocationInfoLocale());
                if (localeName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, localeName);
                }

                if (entity.getCity() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCity());
                }

                if (entity.getArea() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getArea());
                }

                if (entity.getCountry() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCountry());
                }

                if (entity.getPostCode() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getPostCode());
                }

                if (entity.getCountryCode() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getCountryCode());
                }

                GeoPointData geoPoint = entity.getGeoLocation();
                if (geoPoint != null) {
                    statement.bindDouble(11, geoPoint.getLatitude());
                    statement.bindDouble(12, geoPoint.getLongitude());
                } else {
                    statement.bindNull(11);
                    statement.bindNull(12);
                }

                // WHERE clause argument
                if (entity.getId() == null) {
                    // A null id binds NULL, and WHERE id = NULL is never true in SQL, so an entity
                    // without an id updates no rows.
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getId());
                }

            }
        };
        this.updateGmtOffsetStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Changes only the offset column of one row. For example, (3600, "abc") binds ?1 =
                // 3600 and ?2 = 'abc'.
                return "UPDATE location_info SET gmt_offset = ? WHERE id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE from location_info";
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE from location_info WHERE id = ?";
            }
        };
        this.deleteStaleStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Keeps only locations that have at least one hours row with timestamp at or after
                // the bound value. With ?1 = 1000, a location whose hours rows all have timestamps
                // below 1000 is deleted.
                return "DELETE from location_info WHERE id NOT IN (SELECT location_id FROM hours WHERE timestamp >= ? GROUP BY location_id)";
            }
        };
    }

    @Override
    public Object insertOrIgnoreLocations(List locations, Continuation continuation) {
        // The true flag marks the call as transactional for Room; the callable still begins and
        // ends its own transaction around the batch.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                database.beginTransaction();

                try {
                    // Runs the insert once per element of the list inside the single transaction,
                    // so the batch either commits together or not at all.
                    insertionAdapter.insert(locations);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Ending the transaction without setTransactionSuccessful rolls it back, which
                    // is what happens whenever insert throws.
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    // Runs the base implementation inside a Room transaction.
    @Override
    public Object replaceLocations(final List locations, Continuation continuation) {
        // withTransaction calls invoke with the continuation of the transaction block, so
        // everything the base method does shares one transaction.
        return RoomDatabaseKt.withTransaction(this.database, new Function1() {
            public Object replaceLocationsInTransaction(Continuation transactionContinuation) {
                // The qualified super call reaches LocationDao's own replaceLocations; calling
                // replaceLocations on this would re-enter this override and recurse without end.
                return LocationInfoDaoImpl.super.replaceLocations(locations, transactionContinuation);
            }

            @Override
            public Object invoke(Object p1) {
                return this.replaceLocationsInTransaction((Continuation)p1);
            }
        }, continuation);
    }

    @Override
    public Object loadLocations(List ids, Continuation continuation) {
        // Builds one SQL string with a placeholder per id. For three ids the result is SELECT *
        // FROM location_info WHERE id IN (?,?,?).
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT ");
        builder.append("*");
        builder.append(" FROM location_info WHERE id IN (");
        int length = ids.size();
        StringUtil.appendPlaceholders(builder, length);
        builder.append(")");
        // The query is acquired with room for exactly as many arguments as placeholders, and it is
        // released in the callable's finally block.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), length);
        int argIndex = 1;

        // Arguments are bound on the calling thread before execution, at indices 1..n in list
        // order. A null id binds NULL, which matches no row in an IN test.
        for (Iterator iterator = ids.iterator(); iterator.hasNext(); ++argIndex) {
            String id = (String)iterator.next();
            if (id == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, id);
            }
        }

        // false marks a plain read, so Room runs it without wrapping it in a transaction.
        return CoroutinesRoom.execute(this.database, false, new Callable() {
            @Override
            public List call() {
                Cursor cursor = DBUtil.query(database, query, false, null);

                List result;
                try {
                    // Column positions are looked up by name once, before the loop. A column
                    // missing from the result throws here, before any row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow_1 = CursorUtil.getColumnIndexOrThrow(cursor, "aqi_id");
                    int columnIndexOrThrow_2 = CursorUtil.getColumnIndexOrThrow(cursor, "provider_id");
                    int columnIndexOrThrow_3 = CursorUtil.getColumnIndexOrThrow(cursor, "gmt_offset");
                    int columnIndexOrThrow_4 = CursorUtil.getColumnIndexOrThrow(cursor, "location_info_locale");
                    int columnIndexOrThrow_5 = CursorUtil.getColumnIndexOrThrow(cursor, "city");
                    int columnIndexOrThrow_6 = CursorUtil.getColumnIndexOrThrow(cursor, "area");
                    int columnIndexOrThrow_7 = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                    int columnIndexOrThrow_8 = CursorUtil.getColumnIndexOrThrow(cursor, "post_code");
                    int columnIndexOrThrow_9 = CursorUtil.getColumnIndexOrThrow(cursor, "country_code");
                    int columnIndexOrThrow_10 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int columnIndexOrThrow_11 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    // The list is sized to the cursor's row count, so it does not grow while rows
                    // are added. Rows come back in the order the cursor yields them, not
                    // necessarily the order of ids.
                    result = new ArrayList(cursor.getCount());

                    while(cursor.moveToNext()) {
                        String id = cursor.getString(columnIndexOrThrow);
                        String aqiId = cursor.getString(columnIndexOrThrow_1);
                        int providerId = cursor.getInt(columnIndexOrThrow_2);
                        long gmtOffset = cursor.getLong(columnIndexOrThrow_3);
                        String localeStr = cursor.getString(columnIndexOrThrow_4);
                        // Turns the stored name back into an AppLocale, the reverse of the binding
                        // step in the adapters.
                        AppLocale locale = localeConverter.fromLocaleName(localeStr);
                        String city = cursor.getString(columnIndexOrThrow_5);
                        String area = cursor.getString(columnIndexOrThrow_6);
                        String country = cursor.getString(columnIndexOrThrow_7);
                        String postCode = cursor.getString(columnIndexOrThrow_8);
                        String countryCode = cursor.getString(columnIndexOrThrow_9);
                        double latitude;
                        GeoPointData geoPoint;
                        // The geo point is absent only when both coordinates are null
                        if (!cursor.isNull(columnIndexOrThrow_10) || !cursor.isNull(columnIndexOrThrow_11)) {
                            latitude = cursor.getDouble(columnIndexOrThrow_10);
                            double longitude = cursor.getDouble(columnIndexOrThrow_11);
                            geoPoint = new GeoPointData(latitude, longitude);
                        } else {
                            geoPoint = null;
                        }

                        // The constructor takes the geo point before the GMT offset, an order that
                        // differs from the column order; arguments must be passed in this order.
                        LocationInfoData item = new LocationInfoData(id, aqiId, providerId, geoPoint, gmtOffset, locale, city, area, country, postCode, countryCode);
                        result.add(item);
                    }
                } finally {
                    // The cursor is closed and the query returned to Room's pool even if reading a
                    // row throws.
                    cursor.close();
                    query.release();
                }

                return result;
            }
        }, continuation);
    }

    @Override
    public Object updateLocations(List locations, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                database.beginTransaction();

                try {
                    // Runs the update for each entity in the list; all the updates share the
                    // surrounding transaction.
                    updateAdapter.handleMultiple(locations);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateGmtOffset(String id, long gmtOffset, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                // Takes the shared compiled statement, which must be handed back by the release
                // call in the finally block below.
                SupportSQLiteStatement stmt = updateGmtOffsetStatement.acquire();
                stmt.bindLong(1, gmtOffset);
                if (id == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, id);
                }

                // The parameters are bound before the transaction begins; only the execution
                // itself is inside it.
                database.beginTransaction();

                Unit unit;
                try {
                    // The return value is the number of rows changed. It is not used, so an id
                    // that matches no row completes without error.
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // The statement is released after the transaction ends, whether or not the
                    // update threw, so the shared statement stays available for later calls.
                    updateGmtOffsetStatement.release(stmt);
                }

                return unit;
            }
        }, continuation);
    }
}
