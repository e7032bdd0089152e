/*
 * Binds one AirlineDbo into an INSERT OR IGNORE statement covering all twelve airline columns, and
 * AirlineDao.insert uses it. On a unique or key conflict, SQLite skips the new row without raising
 * an error. The stored row is left as it was, and the remaining entities are still inserted.
 * createQuery and bind must list the columns in the same order, because each value goes to its
 * placeholder by position.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineDbo

class AirlineInsertIgnoreAdapter internal constructor() : EntityInsertAdapter<AirlineDbo>() {
  protected override fun createQuery(): String =
      "INSERT OR IGNORE INTO `airline` (`icao`,`iata`,`name`,`photo_url`,`logo_url`,`airline_url`,`checkin_url`,`logo_url_large`,`logo_url_small`,`phone`,`updated`,`pending_update`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Indexes are 1-based: 1 is icao, 2 to 10 are the nullable text fields, 11 is updated and 12 is
   * pending_update.
   */
  public override fun bind(statement: SQLiteStatement, entity: AirlineDbo) {
    statement.bindText(1, entity.icao)
    val _tmpIata: String? = entity.iata
    // A null field is written as SQL NULL rather than an empty string, so the find methods read it
    // back as null.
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
    // The boolean becomes 1 or 0 because the column holds an integer. The DAO treats any nonzero
    // value as true when reading.
    val _tmp: Int = if (entity.pendingUpdate) 1 else 0
    statement.bindLong(12, _tmp.toLong())
  }
}
