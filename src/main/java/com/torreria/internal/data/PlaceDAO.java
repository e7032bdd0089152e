package com.torreria.internal.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.torreria.feeds.LocationHierarchyEntity;
import com.torreria.feeds.PlaceEntity;
import com.torreria.feeds.PlaceImageEntity;
import com.torreria.maps.Place;

import java.util.List;

/**
 * Inserts use REPLACE, so a row whose key already exists is overwritten by the new one. IN (:list)
 * parameters are expanded one slot per element; an empty list matches no rows. In the search
 * query, LIKE matching is case-insensitive for ASCII, and '%' or '_' inside the query text act as
 * wildcards.
 */
@Dao
public interface PlaceDAO {

	//region Inserts and Updates

	/**
	 * Inserts a place entity.
	 *
	 * @param entity the place entity
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void insert(PlaceEntity entity);

	/**
	 * Inserts a list of place entities.
	 *
	 * @param entities the place entities
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void insertAll(List<PlaceEntity> entities);

	/**
	 * Inserts a list of place image entities.
	 *
	 * @param entities the place image entities
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void insertAllImages(List<PlaceImageEntity> entities);

	/**
	 * Inserts a list of location hierarchy entities.
	 *
	 * @param entities the location hierarchy entities
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void insertLocationHierarchies(List<LocationHierarchyEntity> entities);

	//endregion

	//region Queries


	@Query("SELECT COUNT(*) FROM " + VenueDatabase.PLACE_TABLE)
	int count();

	/**
	 * Counts only places of the given venue; count() with no argument counts every venue.
	 */
	@Query("SELECT COUNT(*) FROM " + VenueDatabase.PLACE_TABLE + " WHERE " + VenueDatabase.VenueUUIDForeignKeyColumns.VENUE_UUID + " = :venueId")
	int count(final String venueId);

	@Query("SELECT * from " + VenueDatabase.PLACE_TABLE + " WHERE "
			+ VenueDatabase.PlaceColumns.UUID + " = :uuid LIMIT 1")
	@Transaction
	Place getPlace(final String uuid);

	/**
	 * Retrieve a list of places which are described by the provided UUIDs
	 *
	 * @param placeIds the places ids to retrieve
	 * @return a list of places
	 */
	@Query("SELECT * from " + VenueDatabase.PLACE_TABLE + " WHERE "
			+ VenueDatabase.PlaceColumns.UUID + " IN (:placeIds)")
	@Transaction
	List<Place> getPlaces(final List<String> placeIds);

	/**
	 * Retrieve a list of places for a given venue id
	 *
	 * @param venueId the venue id
	 */
	@Query("SELECT * from " + VenueDatabase.PLACE_TABLE + " WHERE "
			+ VenueDatabase.VenueUUIDForeignKeyColumns.VENUE_UUID + " = :venueId ")
	List<PlaceEntity> getPlaceEntitiesForVenue(final String venueId);

	/**
	 * Retrieve a list of places for a given venue id
	 *
	 * @param venueId the venue id
	 */
	@Query("SELECT * from " + VenueDatabase.PLACE_TABLE + " WHERE "
			+ VenueDatabase.VenueUUIDForeignKeyColumns.VENUE_UUID + " = :venueId ")
	@Transaction
	LiveData<List<Place>> getPlacesForVenue(final String venueId);

	/**
	 * Retrieve a list of places for a given zone id
	 *
	 * @param zoneId the zone id
	 */
	@Query("SELECT * from " + VenueDatabase.PLACE_TABLE + " WHERE "
			+ VenueDatabase.PlaceColumns.ZONE_UUID + " = :zoneId ")
	@Transaction
	LiveData<List<Place>> getPlacesForZone(final String zoneId);

	/**
	 * Builds a place search query of places which contain the provided query
	 * text. The search contains parts of the name or keywords which are found
	 * when searching for the aforementioned field in the query.
	 *
	 * @param venueId the venue id
	 * @param query   the query to run through places in a venue
	 * @return Returns a {@link LiveData} list of {@link Place} objects found given the provided query.
	 */
	@Query("SELECT * from " + VenueDatabase.PLACE_TABLE + " WHERE "
			+ VenueDatabase.VenueUUIDForeignKeyColumns.VENUE_UUID
			+ " = :venueId AND (" + VenueDatabase.PlaceColumns.NAME + " LIKE '%' || :query || '%' OR " + VenueDatabase.PlaceColumns.KEYWORDS + " LIKE '%' || :query || '%') ORDER BY NAME ASC")
	@Transaction
	LiveData<List<Place>> searchPlacesForVenue(String venueId, String query);

	/**
	 * Retrieve a list of places sorted by the distance from the provided
	 * latitude and longitude parameters.
	 *
	 * @param venueId    the venue id
	 * @param lat        the latitude
	 * @param lng        the longitude
	 * @param maxResults the maximum number to return in the sorted list (ordered by shortest distance)
	 * @return Returns a {@link LiveData} updating list of {@link Place}
	 * objects wrapped in shared data of {@link LiveData}.
	 */
	@Transaction
	@Query("SELECT * from " + VenueDatabase.PLACE_TABLE + " WHERE "
			+ VenueDatabase.VenueUUIDForeignKeyColumns.VENUE_UUID + " = :venueId"
			+ " ORDER BY ((:lat - " + VenueDatabase.PlaceColumns.LATITUDE + ") * (:lat - " + VenueDatabase.PlaceColumns.LATITUDE + ")) + ((:lng - "
			+ VenueDatabase.PlaceColumns.LONGITUDE + ") * (:lng- " + VenueDatabase.PlaceColumns.LONGITUDE + ")) ASC limit :maxResults")
	LiveData<List<Place>> getNearbyPlacesForVenue(String venueId, double lat, double lng, int maxResults);

	/**
	 * The order key is the squared difference in degrees, not a true distance. Longitude is not
	 * scaled by latitude, so at higher latitudes east-west offsets weigh more than their real
	 * length. For example, offsets of 0.001 in latitude and 0.002 in longitude give 0.000001 +
	 * 0.000004 = 0.000005. A negative maxResults means no limit in SQLite.
	 */
	@Transaction
	@Query("SELECT * from " + VenueDatabase.PLACE_TABLE + " WHERE "
			+ VenueDatabase.VenueUUIDForeignKeyColumns.VENUE_UUID + " = :venueId"
			+ " AND " + VenueDatabase.PlaceColumns.ZONE_UUID + " = :zoneId"
			+ " ORDER BY ((:lat - " + VenueDatabase.PlaceColumns.LATITUDE + ") * (:lat - " + VenueDatabase.PlaceColumns.LATITUDE + ")) + ((:lng - "
			+ VenueDatabase.PlaceColumns.LONGITUDE + ") * (:lng- " + VenueDatabase.PlaceColumns.LONGITUDE + ")) ASC limit :maxResults")
	LiveData<List<Place>> getNearbyPlacesForVenue(String venueId, String zoneId, double lat, double lng, int maxResults);

	/**
	 * Retrieve a list of places for a given venue id
	 *
	 * @param venueId  the venue id
	 * @param placeIds the list of place ids to filter on
	 */
	@Query("SELECT * from " + VenueDatabase.PLACE_TABLE + " WHERE "
			+ VenueDatabase.VenueUUIDForeignKeyColumns.VENUE_UUID + " = :venueId"
			+ " AND "
			+ VenueDatabase.PlaceColumns.UUID + " IN (:placeIds)")
	@Transaction
	LiveData<List<Place>> getPlacesForVenue(String venueId, List<String> placeIds);

	/**
	 * Get places currently in the database using the shortvpu value passed in
	 *
	 * @param shortVpus the shortvpu values to query
	 * @return list of places
	 */
	@Query("SELECT * from " + VenueDatabase.PLACE_TABLE + " WHERE "
			+ VenueDatabase.PlaceColumns.SHORTVPU + " IN (:shortVpus)")
	@Transaction
	LiveData<List<Place>> getPlacesForShortVpus(final List<String> shortVpus);
	//endregion
}
