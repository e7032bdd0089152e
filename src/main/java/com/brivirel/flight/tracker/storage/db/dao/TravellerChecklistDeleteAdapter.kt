/*
 * Deletes one `traveller_checklist_info` row chosen only by the entity's id; the other fields are
 * ignored, and an id with no row removes nothing.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.brivirel.flight.tracker.storage.db.model.dbo.TravellerChecklistInfoDbo

class TravellerChecklistDeleteAdapter : EntityDeleteOrUpdateAdapter<TravellerChecklistInfoDbo>() {
    protected override fun createQuery(): String = "DELETE FROM `traveller_checklist_info` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: TravellerChecklistInfoDbo) {
        statement.bindLong(1, entity.id)
    }
}
