package com.torreria.internal.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

/**
 * REPLACE on the request_key primary key keeps at most one row per key; inserting again overwrites
 * date and status.
 */
@Dao
public interface FeedsDAO {

	//region Inserts and Updates

	/**
	 * Inserts a feed request entity.
	 *
	 * @param requestEntity the last feed request entity
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	@Transaction
	void insertFeedRequestEntity(final FeedRequestEntity requestEntity);

	//endregion

	//region Queries

	@Query("SELECT * from last_feed_request WHERE request_key = :requestKey LIMIT 1")
	FeedRequestEntity getFeedRequestEntity(final String requestKey);
	//endregion
}
