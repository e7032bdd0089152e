/*
 * Room row in last_feed_request that records, for each request key, when that request last ran and
 * how it ended. FeedsDAO_Impl writes it with insert-or-replace and reads it back by key.
 */
package com.torreria.internal.data;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * A POJO which stores execution of a feed request
 */
@Entity(tableName = VenueDatabase.LAST_FEED_REQUEST)
public class FeedRequestEntity {

	/**
	 * Stored by ordinal through FeedStatusConverter, so reordering or inserting constants changes
	 * the meaning of rows already saved.
	 */
	public enum Status {
		SUCCESS,
		ERROR,
		EMPTY
	}

	/**
	 * The request key.
	 */
	@NonNull
	@PrimaryKey
	@ColumnInfo(name = VenueDatabase.FeedRequestEntityColumns.REQUEST_KEY, index = true)
	private final String requestKey;

	/**
	 * The last date on which the request was executed
	 */
	@ColumnInfo(name = VenueDatabase.FeedRequestEntityColumns.LAST_REQUEST_DATE)
	private Date lastRequestDate;

	@ColumnInfo(name = VenueDatabase.FeedRequestEntityColumns.STATUS)
	private Status status;

	/**
	 * A new entity starts as EMPTY with a null lastRequestDate until the caller sets both.
	 */
	public FeedRequestEntity(@NonNull String requestKey) {
		this.requestKey = requestKey;
		status = Status.EMPTY;
	}

	public Date getLastRequestDate() {
		return lastRequestDate;
	}

	@NonNull
	public String getRequestKey() {
		return requestKey;
	}

	public Status getStatus() {
		return status;
	}

	public void setLastRequestDate(Date lastRequestDate) {
		this.lastRequestDate = lastRequestDate;
	}

	public void setStatus(Status status) {
		this.status = status;
	}
}
