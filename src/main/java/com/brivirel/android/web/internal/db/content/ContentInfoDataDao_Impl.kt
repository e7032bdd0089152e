/*
 * Stores and loads the web content records of the content_info table. Each query prepares one
 * statement, binds its arguments, steps through the rows and closes the statement in a finally
 * block, so a failing bind or read doesn't leave it open. readRow turns a row into
 * ContentInfoData, passing the stored path and timestamp back through the two converters to get
 * File and Date. Writes go through an INSERT OR REPLACE adapter, so saving a record for a URL that
 * already has a row replaces that row; deletes build an IN list with one placeholder per URL.
 */
package com.brivirel.android.web.internal.db.content

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.brivirel.android.web.internal.db.converter.DateConverter
import com.brivirel.android.web.internal.db.converter.FileConverter
import java.io.File
import java.util.Date
import kotlin.reflect.KClass

/**
 * Room's implementation of [ContentInfoDataDao], written in the form Room generates.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
internal class ContentInfoDataDao_Impl(
  __db: RoomDatabase
) : ContentInfoDataDao() {
  private val db: RoomDatabase = __db

  private val __fileConverter: FileConverter = FileConverter()

  private val __dateConverter: DateConverter = DateConverter()

  /**
   * Binding indices follow the column list in the query: 1 web_url, 2 local_file, 3 last_update, 4
   * etag, 5 type, 6 version.
   */
  private val __insertAdapterOfContentInfoData: EntityInsertAdapter<ContentInfoData> =
      object : EntityInsertAdapter<ContentInfoData>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `content_info` (`web_url`,`local_file`,`last_update`,`etag`,`type`,`version`) VALUES (?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ContentInfoData) {
      statement.bindText(1, entity.webUrl)
      // bindText and bindLong take non-null values, so each nullable value is checked first and
      // bound as NULL when absent.
      val _tmpLocalFile: String? = __fileConverter.toPath(entity.localPageFile)
      if (_tmpLocalFile == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpLocalFile)
      }
      val _tmpLastUpdate: Long? = __dateConverter.toTimestamp(entity.lastUpdateTime)
      if (_tmpLastUpdate == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmpLastUpdate)
      }
      val _tmpETag: String? = entity.eTag
      if (_tmpETag == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpETag)
      }
      // type and version are NOT NULL columns and non-null fields, so they are bound directly.
      statement.bindText(5, entity.type)
      statement.bindText(6, entity.version)
    }
  }

  public override suspend fun read(webUrl: String): ContentInfoData? {
    // IN (?) with a single argument acts as web_url = ?; since web_url is the primary key, at most
    // one row comes back, and a step() that finds none gives null.
    val _sql: String = "SELECT * FROM content_info WHERE web_url IN (?)"
    // Runs read-only and outside a transaction.
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, webUrl)
        if (_stmt.step()) readRow(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun readAllByType(type: String): List<ContentInfoData> {
    // May return several rows, all of the given type, or an empty list when none match.
    val _sql: String = "SELECT * FROM content_info WHERE type = ?"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, type)
        readRows(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun readAll(): List<ContentInfoData> {
    val _sql: String = "SELECT * FROM content_info"
    // Unlike the other two reads, this one runs inside a transaction.
    return performSuspending(db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readRows(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Despite its name, this also inserts: with INSERT OR REPLACE a new URL gets a new row, while an
   * existing URL has its whole row replaced.
   */
  public override suspend fun update(contentInfoData: ContentInfoData): Unit =
      performSuspending(db, false, true) { _connection ->
    __insertAdapterOfContentInfoData.insert(_connection, contentInfoData)
  }

  /**
   * Example: three URLs build "DELETE FROM content_info WHERE web_url IN (?,?,?)"; an empty list
   * builds "IN ()", which SQLite accepts and which matches no rows.
   */
  public override suspend fun delete(webUrl: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM content_info WHERE web_url IN (")
    appendPlaceholders(_stringBuilder, webUrl.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Statement parameters are 1-based, so binding starts at 1 and follows the list order.
        var _argIndex: Int = 1
        for (_item: String in webUrl) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // One step runs the delete; it has no rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Steps until no row is left; a query with no matches gives an empty list.
   */
  private fun readRows(_stmt: SQLiteStatement): List<ContentInfoData> {
    val _result: MutableList<ContentInfoData> = mutableListOf()
    while (_stmt.step()) {
      _result.add(readRow(_stmt))
    }
    return _result
  }

  private fun readRow(_stmt: SQLiteStatement): ContentInfoData {
    // SELECT * leaves column positions to the table's layout, so each column is found by name;
    // getColumnIndexOrThrow throws when a column is missing.
    val _columnIndexOfWebUrl: Int = getColumnIndexOrThrow(_stmt, "web_url")
    val _columnIndexOfLocalPageFile: Int = getColumnIndexOrThrow(_stmt, "local_file")
    val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_stmt, "last_update")
    val _columnIndexOfETag: Int = getColumnIndexOrThrow(_stmt, "etag")
    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
    val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
    // The NULL checks come before getText and getLong, so absent values reach the converters as
    // null instead of being read.
    val _tmpLocalPageFile: File? = __fileConverter.fromPath(
        if (_stmt.isNull(_columnIndexOfLocalPageFile)) null else _stmt.getText(_columnIndexOfLocalPageFile))
    val _tmpLastUpdateTime: Date? = __dateConverter.fromTimestamp(
        if (_stmt.isNull(_columnIndexOfLastUpdateTime)) null else _stmt.getLong(_columnIndexOfLastUpdateTime))
    val _tmpETag: String? = if (_stmt.isNull(_columnIndexOfETag)) null else _stmt.getText(_columnIndexOfETag)
    return ContentInfoData(
        webUrl = _stmt.getText(_columnIndexOfWebUrl),
        localPageFile = _tmpLocalPageFile,
        lastUpdateTime = _tmpLastUpdateTime,
        eTag = _tmpETag,
        type = _stmt.getText(_columnIndexOfType),
        version = _stmt.getText(_columnIndexOfVersion)
    )
  }

  public companion object {
    /**
     * Empty list: the DAO needs no converter instances supplied from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = listOf()
  }
}
