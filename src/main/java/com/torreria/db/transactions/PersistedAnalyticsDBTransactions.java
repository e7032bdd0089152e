package com.torreria.db.transactions;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torreria.PIContext;
import com.torreria.PIMapsAccessor;
import com.torreria.analytics.AnalyticData;
import com.torreria.analytics.GeneralAnalyticsData;
import com.torreria.db.JSONPayload;
import com.torreria.db.PIDatabaseHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersistedAnalyticsDBTransactions extends PIDatabaseHelper {
  private static final String TAG = PersistedAnalyticsDBTransactions.class.getSimpleName();

  /**
   * The maximum number of blue dot rows in the analytics table. Once the table holds
   * this many, rows will not be inserted anymore.
   */
  private static final long ANALYTICS_DB_CAP = 100_000;

  public static final int JSON_PAYLOAD_LIMIT = 100;

  /**
   * The single ? is bound to BLUE_DOT_ARGS, so this matches rows whose type is null or "blueDot".
   */
  private static final String BLUE_DOT_WHERE_CLAUS = "generictype is null or generictype =?";

  String[] BLUE_DOT_ARGS = {"blueDot"};
  String[] GENERAL_ANALYTICS_ARGS = {"diagnostic"};

  Gson gson = new Gson();

  /**
   * Construction of SQLiteHelper.
   */
  @Deprecated
  public PersistedAnalyticsDBTransactions(Context context) {
    super(context, PIMapsAccessor.getInstance().getPIContext());
  }

    public PersistedAnalyticsDBTransactions(@NonNull Context context, @NonNull PIContext piContext) {
        super(context, piContext);
    }

    /**
   * Collects the blue dots of all rows in the cursor into a single diagnostic payload.
   * The cursor is closed afterwards.
   *
   * @param c Cursor over the blue dot analytics rows.
   * @return a payload holding the ids of the read rows and the combined blue dots.
   */
  private JSONPayload getBlueDotAnalyticsFromCursorForUpload(Cursor c) {
    // There is one slot per row. i advances even when a row's dots fail to parse, so that row's id
    // is still returned.
    Integer[] blueDotAnalyticsIds = new Integer[c.getCount()];
    List<JSONObject> blueDotList = new ArrayList<>();
    int i = 0;
    while (c.moveToNext()) {
      String jsonString = c.getString(c.getColumnIndex("custdata"));
      int id = c.getInt(c.getColumnIndex("_id"));
      blueDotAnalyticsIds[i] = id;
      GeneralAnalyticsData data = gson.fromJson(jsonString, GeneralAnalyticsData.class);
      JSONArray blueDotArray;
      try {
        // custData must be a JSON object with a "blueDots" array. Otherwise the JSONException is
        // logged and that row adds no dots.
        blueDotArray = new JSONObject(data.custData).getJSONArray("blueDots");
        for (int blueDotIndex = 0; blueDotIndex < blueDotArray.length(); blueDotIndex++) {
          blueDotList.add(blueDotArray.getJSONObject(blueDotIndex));
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
      i++;
    }
    // The cursor is closed here, so callers must not reuse it.
    c.close();
    // All dots are merged into one "diagnostic" item stamped now. For example, rows with 2 and 3
    // dots give an array of 5.
    GeneralAnalyticsData data = new GeneralAnalyticsData.Builder()
      .custData(gson.toJson(blueDotList))
      .genericType("diagnostic")
      .datetime(new Date())
      .build();

    return new JSONPayload(blueDotAnalyticsIds, data);
  }

  /**
   * Reads the rows of the cursor into a queue of {@link AnalyticData}.
   *
   * @return the read analytics items.
   */
  private Queue<AnalyticData> getGeneralAnalyticsDataFromCursor(Cursor c) {
    int generalAnalyticsCount = c.getCount();
    Queue<AnalyticData> queue = new LinkedList<>();
    // moveToFirst is needed because the loop runs on the count, not on moveToNext. With zero rows
    // the queue is empty.
    if ((generalAnalyticsCount > 0) && (c.moveToFirst())) {
      for (int i = 0; i < generalAnalyticsCount; i++) {
        AnalyticData data = new AnalyticData();
        data._id = c.getInt(c.getColumnIndex("_id"));
        data.data = c.getString(c.getColumnIndex("custdata"));
        // generictype holds the type's name, such as "blueDot" or "diagnostic".
        data.type = c.getString(c.getColumnIndex("generictype"));
        data.dateTime = c.getLong(c.getColumnIndex("datetime"));
        // The analytics table has no dirty column, so dirty stays false; where one is present, any
        // nonzero value counts as dirty.
        data.dirty = c.getColumnIndex("dirty") >= 0
            && !(Integer.valueOf(c.getString(c.getColumnIndex("dirty"))) == 0);
        queue.add(data);
        c.moveToNext();
      }
    }
    c.close();
    return queue;
  }

  /**
   * @return the number of blue dot rows in the DB.
   */
  public long blueDotanalyticsRowCount() {
    // Only blue dot rows are counted. This count is checked against ANALYTICS_DB_CAP.
    return DatabaseUtils.queryNumEntries(mDb, "analytics", BLUE_DOT_WHERE_CLAUS, BLUE_DOT_ARGS);
  }

  /**
   * Delete all analytics from the local DB.
   */
  public void deleteAllAnalytics() {
    // This removes rows of every type.
    mDb.delete("analytics", null, null);
  }

  /**
   * Delete given analytics items from database.
   *
   * @param analyticsIds This is the list of ids of which to delete.
   * @return The number of analytics objects which were deleted, should be the size of
   * non-null values in {@code analyticsIds}.
   */
  public int deleteAnalyticsByIds(Integer[] analyticsIds) {
    // The ids are written into the SQL text, not bound. For example, {3, 7, 9} gives "_id IN (3,
    // 7, 9)".
    String whereClause = String.format("_id IN (%s)",
      TextUtils.join(", ", analyticsIds));
    return mDb.delete("analytics", whereClause, null);
  }

  public void deleteGeneralAnalyticsDataById(String _id) {
    mDb.delete("analytics", "_id = ?", new String[]{_id});
  }

  /**
   * @return the number of general analytics rows in the DB.
   */
  public long generalAnalyticsRowCount() {
    // This counts all rows, including blue dot rows.
    return DatabaseUtils.queryNumEntries(mDb, "analytics", null, null);
  }

  /**
   * Builds a queue holding one payload with the blue dots of all blue dot rows.
   *
   * @return a queue with the blue dot payload.
   */
  public Queue<JSONPayload> getBlueDotAnalyticsPayloads() {
    Queue<JSONPayload> jsonPayloadQueue = new LinkedList<>();
    blueDotanalyticsRowCount();
    // Exactly one payload is always queued. With no matching rows it has an empty id array and
    // "[]" as custData.
    Cursor c = mDb.query("analytics", null, BLUE_DOT_WHERE_CLAUS, BLUE_DOT_ARGS, null, null, null, null);
    JSONPayload payload = getBlueDotAnalyticsFromCursorForUpload(c);
    jsonPayloadQueue.add(payload);
    return jsonPayloadQueue;
  }

  /**
   * Takes in GeneralAnalyticsData Object and packs it into a
   * ContentsValues object to be added or updated in the
   * GeneralAnalytics DataBase
   */
  public ContentValues getContentValuesGeneralAnalyticsData(GeneralAnalyticsData analyticsItemData) {
    ContentValues values = new ContentValues();
    // datetime is the insert time, not the item's own datetime.
    values.put("custdata", gson.toJson(analyticsItemData));
    values.put("datetime", System.currentTimeMillis());
    // The type is copied to its own column so blue dot rows can be filtered without parsing JSON.
    values.put("generictype", analyticsItemData.genericType);
    return values;
  }

  public Queue<JSONPayload> getGeneralAnalyticsPayloads() {
    final Queue<JSONPayload> jsonPayloadQueue = new LinkedList<>();
    if (generalAnalyticsRowCount() > 0) {
      Cursor openCursor = mDb.query("analytics", null, null, null, null, null, null, null);
      while (openCursor.moveToNext()) {
        String jsonString = openCursor.getString(openCursor.getColumnIndex("custdata"));
        int id = openCursor.getInt(openCursor.getColumnIndex("_id"));
        // Each payload carries a single id. Rows whose JSON fails to parse are skipped and stay in
        // the table.
        try {
          GeneralAnalyticsData data = gson.fromJson(jsonString, GeneralAnalyticsData.class);
          jsonPayloadQueue.add(new JSONPayload(new Integer[]{id}, data));
        } catch (JsonSyntaxException e) {
          e.toString();
        }
      }
      openCursor.close();
    }
    return jsonPayloadQueue;
  }

  /**
   * Return the entire list of local General Analytics Data
   */
  public Queue<AnalyticData> getLocalGeneralAnalyticsData() {
    Cursor c = mDb.query("analytics", null, null, null, null, null, null);
    return getGeneralAnalyticsDataFromCursor(c);
  }

  /**
   * Return the GeneralAnalytics Data Item matching the _id
   */
  public Queue<AnalyticData> getLocalGeneralAnalyticsDataById(String _id) {
    Cursor c = mDb.query("analytics", null, "_id = ?", new String[]{_id}, null, null, null);
    return getGeneralAnalyticsDataFromCursor(c);
  }

  /**
   * A null genericType throws. Once the blue dot count reaches the cap, every insert of any type
   * returns -1, the same value insert returns on error.
   */
  public long insertNewGeneralAnalyticsData(GeneralAnalyticsData analyticsItemData) {
    if (analyticsItemData.genericType != null) {
      if (blueDotanalyticsRowCount() < ANALYTICS_DB_CAP) {
        ContentValues values = getContentValuesGeneralAnalyticsData(analyticsItemData);
        return mDb.insert("analytics", null, values);
      } else {
        return -1;
      }
    } else {
      throw new IllegalArgumentException("Analytics Type cannot be null");
    }
  }
}
