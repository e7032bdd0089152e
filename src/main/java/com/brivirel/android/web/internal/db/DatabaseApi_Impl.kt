/*
 * Builds and checks the SQLite schema behind the web module's content cache and hands out its
 * single DAO. createOpenDelegate gives Room the callbacks that create, drop, open and validate the
 * content_info table; the invalidation tracker watches that table so observers learn of writes;
 * clearAllTables empties it. The CREATE TABLE text, the expected column list in onValidateSchema
 * and the SQL in ContentInfoDataDao_Impl must stay in step: a column changed in one place but not
 * the others makes validation or the queries fail.
 */
package com.brivirel.android.web.internal.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.brivirel.android.web.internal.db.content.ContentInfoDataDao
import com.brivirel.android.web.internal.db.content.ContentInfoDataDao_Impl
import kotlin.reflect.KClass

/**
 * Room's implementation of [DatabaseApi], written in the form Room generates: one table,
 * content_info, at schema version 1.
 */
@Suppress("UNCHECKED_CAST")
internal class DatabaseApi_Impl : DatabaseApi() {
  /**
   * Created on the first call to contentInfoDataDao and then reused, so every caller shares one
   * DAO bound to this database.
   */
  private val _contentInfoDataDao: Lazy<ContentInfoDataDao> = lazy {
    ContentInfoDataDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 1 plus the identity hash twice; the hash written into room_master_table below
    // must equal these values for Room to accept an existing database without a migration.
    val _openDelegate = object : RoomOpenDelegate(1, "5d08f8a6403dc1f77e30f0593683b0eb",
        "5d08f8a6403dc1f77e30f0593683b0eb") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // web_url is the primary key, so there is one row per URL; local_file, last_update and
        // etag are the only nullable columns, matching the fields the DAO may bind as NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `content_info` (`web_url` TEXT NOT NULL, `local_file` TEXT, `last_update` INTEGER, `etag` TEXT, `type` TEXT NOT NULL, `version` TEXT NOT NULL, PRIMARY KEY(`web_url`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single master row even when this runs again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d08f8a6403dc1f77e30f0593683b0eb')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `content_info`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Runs on every open so that writes to content_info reach the invalidation tracker.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Compares the table found on disk with the expected shape; a mismatch returns false with
      // both descriptions, so Room reports the difference instead of working on a table of the
      // wrong shape.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsContentInfo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The third argument marks NOT NULL and the fourth is the position in the primary key (1
        // for web_url, 0 for the others); both must agree with the CREATE TABLE statement.
        _columnsContentInfo["web_url"] = Column("web_url", "TEXT", true, 1, null, 1)
        _columnsContentInfo["local_file"] = Column("local_file", "TEXT", false, 0, null, 1)
        _columnsContentInfo["last_update"] = Column("last_update", "INTEGER", false, 0, null, 1)
        _columnsContentInfo["etag"] = Column("etag", "TEXT", false, 0, null, 1)
        _columnsContentInfo["type"] = Column("type", "TEXT", true, 0, null, 1)
        _columnsContentInfo["version"] = Column("version", "TEXT", true, 0, null, 1)
        // No foreign keys and no indices are expected, so an index added to the table by other
        // means would also fail validation.
        val _infoContentInfo: TableInfo = TableInfo("content_info", _columnsContentInfo,
            mutableSetOf(), mutableSetOf())
        val _existingContentInfo: TableInfo = TableInfo.read(connection, "content_info")
        if (!_infoContentInfo.equals(_existingContentInfo)) {
          return ValidationResult(false, """
              |content_info(com.brivirel.android.web.internal.db.content.ContentInfoData).
              | Expected:
              |""".trimMargin() + _infoContentInfo + """
              |
              | Found:
              |""".trimMargin() + _existingContentInfo)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // No shadow tables and no views; content_info is the only tracked table.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "content_info")
  }

  public override fun clearAllTables() {
    // false tells Room the table has no foreign keys to take into account while clearing.
    super.performClear(false, "content_info")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The DAO asks for no converters from the builder; it creates its FileConverter and
    // DateConverter itself.
    _typeConvertersMap[ContentInfoDataDao::class] = ContentInfoDataDao_Impl.getRequiredConverters()
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs and no auto-migrations exist at version 1.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
      mutableSetOf()

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> = mutableListOf()

  public override fun contentInfoDataDao(): ContentInfoDataDao = _contentInfoDataDao.value
}
