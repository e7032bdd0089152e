/*
 * Binds one AirlineDbo into an UPDATE OR ABORT statement that rewrites all twelve columns of the
 * row whose icao matches. On a constraint conflict, SQLite aborts this statement, undoes its
 * changes and raises an error. Changes made earlier in the same transaction stay unless the caller
 * rolls back. An entity with no matching row changes nothing. The SET list, the WHERE placeholder
 * and bind must stay in the same order.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineDbo

class AirlineUpdateAbortAdapter internal constructor() : EntityDeleteOrUpdateAdapter<AirlineDbo>() {
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `airline` SET `icao` = ?,`iata` = ?,`name` = ?,`photo_url` = ?,`logo_url` = ?,`airline_url` = ?,`checkin_url` = ?,`logo_url_large` = ?,`logo_url_small` = ?,`phone` = ?,`updated` = ?,`pending_update` = ? WHERE `icao` = ?"

  /**
   * Indexes 1 to 12 follow the SET list, and index 13 is the WHERE key.
   */
  public override fun bind(statement: SQLiteStatement, entity: AirlineDbo) {
    statement.bindText(1, entity.icao)
    val _tmpIata: String? = entity.iata
    // A null field sets its column to SQL NULL, and the column must allow NULL or the statement
    // aborts.
    if (_tmpIata == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpIata)
    }
    val _tmpName: String? = entity.name
    if (_tmpName == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpName)
    }
    val _tmpPhotoUrl: String? = entity.photoUrl
    if (_tmpPhotoUrl == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpPhotoUrl)
    }
    val _tmpLogoUrl: String? = entity.logoUrl
    if (_tmpLogoUrl == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpLogoUrl)
    }
    val _tmpAirlineUrl: String? = entity.airlineUrl
    if (_tmpAirlineUrl == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpAirlineUrl)
    }
    val _tmpCheckinUrl: String? = entity.checkinUrl
    if (_tmpCheckinUrl == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpCheckinUrl)
    }
    val _tmpLogoUrlLarge: String? = entity.logoUrlLarge
    if (_tmpLogoUrlLarge == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpLogoUrlLarge)
    }
    val _tmpLogoUrlSmall: String? = entity.logoUrlSmall
    if (_tmpLogoUrlSmall == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpLogoUrlSmall)
    }
    val _tmpPhone: String? = entity.phone
    if (_tmpPhone == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpPhone)
    }
    statement.bindLong(11, entity.updated)
    val _tmp: Int = if (entity.pendingUpdate) 1 else 0
    // pendingUpdate is stored as 1 or 0, matching the DAO's read, where any nonzero value means
    // true.
    statement.bindLong(12, _tmp.toLong())
    // This is the same icao as index 1, so the matched row keeps its key and only the other
    // columns are replaced.
    statement.bindText(13, entity.icao)
  }
}
