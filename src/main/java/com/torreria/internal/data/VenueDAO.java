package com.torreria.internal.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.torreria.feeds.LinkEntity;
import com.torreria.feeds.VenueEntity;
import com.torreria.maps.Venue;

import java.util.List;

/**
 * Provides a data access object for retrieval of venue information.
 */
@Dao
public interface VenueDAO {

	//region Inserts and Updates

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void insert(final VenueEntity entity);

	/**
	 * REPLACE deletes the conflicting row and inserts the new one, so every column is overwritten.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void insertAll(final List<VenueEntity> entities);

	/**
	 * Links are stored apart from the venue and read back by venue_uuid through getLinks.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void insertAllLinks(final List<LinkEntity> entities);

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void insertLink(final LinkEntity entity);

	@Update(onConflict = OnConflictStrategy.REPLACE)
	void update(final VenueEntity entity);

	//endregion

	//region Queries
	@Query("SELECT COUNT(*) FROM " + VenueDatabase.VENUE_TABLE)
	int count();

	/**
	 * Matches only the uuid column. The lookups below also accept a store id, so passing a store
	 * id here returns 0. If one value matches one venue's uuid and another venue's store id, LIMIT
	 * 1 in those lookups returns either row, with no order given.
	 */
	@Query("SELECT COUNT(*) FROM " + VenueDatabase.VENUE_TABLE + " WHERE " + VenueDatabase.VenueColumns.UUID + " = :uuid")
	int count(final String uuid);

	/**
	 * Retrieve the venue entity.
	 *
	 * @param venueIdOrStoreId the venue id or the store id
	 * @return Returns a {@link VenueEntity} object.
	 */
	@Query("SELECT * from " + VenueDatabase.VENUE_TABLE + " WHERE "
			+ VenueDatabase.VenueColumns.UUID + " = :venueIdOrStoreId OR " + VenueDatabase.VenueColumns.STORE_ID + " = :venueIdOrStoreId LIMIT 1")
	VenueEntity getVenueEntity(String venueIdOrStoreId);

	/**
	 * Retrieve the venue entity.
	 *
	 * @param venueIdOrStoreId the venue id or the store id
	 * @return Returns a {@link LiveData} {@link VenueEntity} object.
	 */
	@Query("SELECT * from " + VenueDatabase.VENUE_TABLE + " WHERE "
			+ VenueDatabase.VenueColumns.UUID + " = :venueIdOrStoreId OR " + VenueDatabase.VenueColumns.STORE_ID + " = :venueIdOrStoreId LIMIT 1")
	LiveData<VenueEntity> getVenue(String venueIdOrStoreId);

	/**
	 * Retrieves a full venue
	 *
	 * @param venueIdOrStoreId the venueId or the storeId
	 * @return Returns a {@link LiveData} updating {@link Venue} object.
	 */
	@Transaction
	@Query("SELECT * from " + VenueDatabase.VENUE_TABLE + " WHERE "
			+ VenueDatabase.VenueColumns.UUID + " = :venueIdOrStoreId OR " + VenueDatabase.VenueColumns.STORE_ID + " = :venueIdOrStoreId LIMIT 1")
	LiveData<Venue> getFullVenue(String venueIdOrStoreId);

	/**
	 * Retrieve all links for a venue given the venue id
	 *
	 * @param uuid the venue id
	 * @return Returns a list of {@link LinkEntity} objects.
	 */
	@Query("SELECT * from " + VenueDatabase.LINK_TABLE + " WHERE "
			+ VenueDatabase.VenueUUIDForeignKeyColumns.VENUE_UUID + " = :uuid")
	List<LinkEntity> getLinks(final String uuid);

	/**
	 * Retrieve the list of venues saved in the database.
	 *
	 * @return Returns a {@link LiveData} updating list of {@link VenueEntity}
	 * objects wrapped in shared data of {@link LiveData}.
	 */
	@Query("SELECT * from " + VenueDatabase.VENUE_TABLE + " ORDER BY name ASC")
	LiveData<List<VenueEntity>> getVenues();


	/**
	 * A one-time, unsorted snapshot; getVenues is observable and sorted by name.
	 */
	@Query("SELECT * from " + VenueDatabase.VENUE_TABLE)
	List<VenueEntity> getVenueList();

	/**
	 * Retrieve a list of venues for which the venue id or store id is in the provided list of values
	 *
	 * @param ids the list of ids to filter on
	 * @return Returns a {@link LiveData} updating list of {@link VenueEntity}
	 * objects wrapped in shared data of {@link LiveData}.
	 */
	@Query("SELECT * from " + VenueDatabase.VENUE_TABLE + " WHERE "
			+ VenueDatabase.VenueColumns.STORE_ID + " IN (:ids)"
			+ " OR "
			+ VenueDatabase.VenueColumns.UUID + " IN (:ids)"
			+ " ORDER BY name ASC")
	LiveData<List<VenueEntity>> getVenuesByVenueIdsOrStoreIds(List<String> ids);

	/**
	 * Retrieve a list of venues sorted by the distance from the provided
	 * latitude and longitude parameters.
	 *
	 * @param lat        the latitude
	 * @param lng        the longitude
	 * @param maxResults the maximum number to return in the sorted list (ordered by shortest distance)
	 * @return Returns a {@link LiveData} updating list of {@link VenueEntity}
	 * objects wrapped in shared data of {@link LiveData}.
	 */
	@Query("SELECT * from " + VenueDatabase.VENUE_TABLE
			+ " ORDER BY ((:lat - " + VenueDatabase.VenueColumns.LATITUDE + ") * (:lat - " + VenueDatabase.VenueColumns.LATITUDE + ")) + ((:lng - "
			+ VenueDatabase.VenueColumns.LONGITUDE + ") * (:lng- " + VenueDatabase.VenueColumns.LONGITUDE + ")) ASC limit :maxResults")
	LiveData<List<VenueEntity>> getVenuesByDistance(double lat, double lng, int maxResults);
	//endregion

	@Query("SELECT COUNT(*) FROM link_entity")
	int linkCount();
}
