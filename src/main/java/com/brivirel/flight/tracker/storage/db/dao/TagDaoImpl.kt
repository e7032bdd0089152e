/*
 * Implements TagDao over the tag table. getFirst reads one row, while insertAndReturnId and
 * deleteAll each run in their own write transaction. replace wraps the interface's default
 * delete-then-insert so that both steps share one outer transaction. That default body calls back
 * into this class's overrides, so every statement goes through the same RoomDatabase.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.brivirel.flight.tracker.storage.db.model.dbo.TagDbo
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class TagDaoImpl(
  __db: RoomDatabase
) : TagDao {
  private val db: RoomDatabase

  private val __insertAdapterOfTagDbo: EntityInsertAdapter<TagDbo>
  init {
    this.db = __db
    this.__insertAdapterOfTagDbo = object : EntityInsertAdapter<TagDbo>() {
      // nullif turns an id of 0 into NULL, and OR ABORT throws when the insert conflicts with a
      // key.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `tag` (`id`,`tag`) VALUES (nullif(?, 0),?)"

      protected override fun bind(statement: SQLiteStatement, entity: TagDbo) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.tag)
      }
    }
  }

  public override suspend fun getFirst(): TagDbo? {
    val _sql: String = "SELECT * FROM tag LIMIT 1"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
        val _result: TagDbo?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTag: String
          _tmpTag = _stmt.getText(_columnIndexOfTag)
          _result = TagDbo(id = _tmpId, tag = _tmpTag)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The returned value is the rowid that SQLite reports for the inserted tag.
   */
  public override suspend fun insertAndReturnId(tag: TagDbo): Long = performSuspending(db, false, true) { _connection ->
    __insertAdapterOfTagDbo.insertAndReturnId(_connection, tag)
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM tag"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE yields no rows, so a single step runs it to completion, and an empty table is
        // not an error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  // Runs the interface's default delete-then-insert inside one transaction
  public override suspend fun replace(tag: TagDbo): Unit = performInTransactionSuspending(db) {
    // super@TagDaoImpl selects the interface's default body. If the insert throws there, the
    // transaction rolls back and the earlier delete is undone with it.
    super@TagDaoImpl.replace(tag)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = listOf()
  }
}
