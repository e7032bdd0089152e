/*
 * Room database caching venues, their links, zones, zone images, places, place images, location
 * hierarchy rows and feed request records. Converters turn enums, dates and custom-data maps into
 * column values. Table and column names are kept as constants so that entity annotations and DAO
 * query strings share one spelling. getInstance builds one process-wide instance, and the abstract
 * accessors hand out the DAOs that Room implements.
 */
package com.torreria.internal.data;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.torreria.PIContext;
import com.torreria.feeds.LinkEntity;
import com.torreria.feeds.LocationHierarchyEntity;
import com.torreria.feeds.PlaceEntity;
import com.torreria.feeds.PlaceImageEntity;
import com.torreria.feeds.VenueEntity;
import com.torreria.feeds.ZoneEntity;
import com.torreria.feeds.ZoneImageEntity;

/**
 * Provides a Room + SQLite backed database for storing venue information.
 */
@Database(entities = {
		VenueEntity.class,
		LinkEntity.class,
		ZoneEntity.class,
		ZoneImageEntity.class,
		PlaceEntity.class,
		PlaceImageEntity.class,
		LocationHierarchyEntity.class,
		FeedRequestEntity.class},
		version = VenueDatabase.DB_VERSION)
@TypeConverters({VenueTypeConverter.class,
		ServerActionConverter.class,
		DateConverter.class,
		ImageTypeConverter.class,
		MimeTypeConverter.class,
		PlaceTypeConverter.class,
		FeedStatusConverter.class,
		CustDataTypeConverter.class})
public abstract class VenueDatabase extends RoomDatabase {

	// Any schema change needs this raised; with fallbackToDestructiveMigration and no migrations
	// registered, an upgrade drops and recreates every table, so cached data must be fetched
	// again.
	public static final int DB_VERSION = 12;

	// DAO queries concatenate these names into SQL, so each must match the tableName of its
	// entity.
	public static final String VENUE_TABLE = "venue_entity";

	public static final String LINK_TABLE = "link_entity";

	public static final String ZONE_TABLE = "zone_entity";

	public static final String ZONE_IMAGE_TABLE = "zone_image_entity";

	public static final String PLACE_TABLE = "place_entity";

	public static final String PLACE_IMAGE_TABLE = "place_image_entity";

	public static final String LOCATION_HIERARCHY_TABLE = "location_hierarchy_entity";

	// FeedsDAO_Impl hardcodes the same table name in its SQL, so renaming this means changing
	// those strings too.
	public static final String LAST_FEED_REQUEST = "last_feed_request";

	// Columns inherited by the venue, zone, zone image and place column sets.
	public interface BaseEntityColumns {
		String CREATED_DATE = "created_date";
		String MODIFIED_DATE = "modified_date";
		String UUID = "uuid";
		String ETAG = "etag";
		String SERVER_ACTION = "server_action";
		String NAME = "name";
	}

	// Foreign-key column on child tables; PlaceDAO filters places to one venue through venue_uuid.
	public interface VenueUUIDForeignKeyColumns {
		String VENUE_UUID = "venue_uuid";
	}

	public interface PlaceUUIDForeignKeyColumns {
		String PLACE_UUID = "place_uuid";
	}

	// LATITUDE and LONGITUDE feed the squared-degree ordering in distance queries: a venue 0.3
	// degrees north and 0.4 east of the query point scores 0.09 + 0.16 = 0.25.
	public interface VenueColumns extends BaseEntityColumns {
		String STORE_ID = "store_id";
		String STATE = "state";
		String CITY = "city";
		String ADDRESS = "address";
		String ZIP_CODE = "zip_code";
		String VENUE_TYPE = "venue_type";
		String DESCRIPTION = "description";
		String PHONE_NUMBER = "phone_number";
		String EMAIL = "email";
		String WEBSITE = "website";
		String LATITUDE = "latitude";
		String LONGITUDE = "longitude";
		String DISTANCE = "distance";
		String MAP_CODE = "map_code";
		String IS_ACTIVE = "is_active";
		String GEOFENCE = "geofence";
	}

	// Link rows carry their own etag and have no uuid or name.
	public interface LinkColumns {
		String URI = "uri";
		String TYPE = "type";
		String ETAG = "etag";
	}

	public interface ZoneColumns extends BaseEntityColumns {
		String INDEX = "zone_index";
		String DISPLAY_ORDER = "display_order";
		String POINT_1_LATITUDE = "point_1_latitude";
		String POINT_1_LONGITUDE = "point_1_longitude";
		String POINT_2_LATITUDE = "point_2_latitude";
		String POINT_2_LONGITUDE = "point_2_longitude";
		String POINT_3_LATITUDE = "point_3_latitude";
		String POINT_3_LONGITUDE = "point_3_longitude";
		String POINT_4_LATITUDE = "point_4_latitude";
		String POINT_4_LONGITUDE = "point_4_longitude";
		String IS_DEFAULT_ZONE = "is_default_zone";
	}

	public interface ZoneImageColumns extends BaseEntityColumns {
		String ZONE_UUID = "zone_uuid";
		String IMAGE_URL = "image_url";
		String IMAGE_TYPE = "image_type";
		String MIME_TYPE = "mime_type";
		String POINT_1_PIXEL_X = "point_1_pixel_x";
		String POINT_1_PIXEL_Y = "point_1_pixel_y";
		String POINT_2_PIXEL_X = "point_2_pixel_x";
		String POINT_2_PIXEL_Y = "point_2_pixel_y";
		String POINT_3_PIXEL_X = "point_3_pixel_x";
		String POINT_3_PIXEL_Y = "point_3_pixel_y";
		String POINT_4_PIXEL_X = "point_4_pixel_x";
		String POINT_4_PIXEL_Y = "point_4_pixel_y";
		String BASE_RATIO_X = "base_ratio_x";
		String BASE_RATIO_Y = "base_ratio_y";
		String FEET_WIDTH = "feet_width";
		String FEET_HEIGHT = "feet_height";
		String WIDTH = "width";
		String HEIGHT = "height";
	}

	// ZONE_UUID has the same column name as in ZoneImageColumns. Place search matches NAME and
	// KEYWORDS with LIKE on both sides of the query.
	public interface PlaceColumns extends BaseEntityColumns {
		String ZONE_UUID = "zone_uuid";
		String SERVICE_TYPE = "service_type";
		String SERVICE_TYPE_ID = "service_type_id";
		String DESCRIPTION = "description";
		String KEYWORDS = "keywords";
		String LATITUDE = "latitude";
		String LONGITUDE = "longitude";
		String POG_NAME = "pog_name";
		String BAY = "bay";
		String AISLE = "aisle";
		String PHONE = "phone";
		String WEBSITE = "website";
		String LOCATION_PIXEL_X = "location_pixel_x";
		String LOCATION_PIXEL_Y = "location_pixel_y";
		String CUSTDATA = "custdata";
		String FLAGS = "flags";
		String SHORTVPU = "shortvpu";
		String PLACE_TYPE = "place_type";
	}

	public interface LocationHierarchyColumns {
		String KEY = "key";
		String VALUE = "value";
		String PLACE_UUID = "place_uuid";
	}

	public interface PlaceImageColumns {
		String TYPE = "type";
		String URL = "url";
	}

	// request_key is the primary key, so each key holds exactly one row and a new insert
	// overwrites it.
	public interface FeedRequestEntityColumns {
		String REQUEST_KEY = "request_key";
		String LAST_REQUEST_DATE = "last_request_date";
		String STATUS = "status";
	}

	// Written and read only inside the synchronized getInstance.
	private static VenueDatabase sInstance;

	// After the first call, any later call returns that same instance, even with a PIContext
	// naming another environment.
	public static synchronized VenueDatabase getInstance(final @NonNull Context context,
	                                                     final @NonNull PIContext piContext) {
		if (sInstance == null) {
			// Keeping the application context rather than the caller's stops this static reference
			// from holding an Activity.
			Context applicationContext = context.getApplicationContext();
			String environmentName = piContext.getEnvironmentName();
			// The file name is the environment name plus ".db", so environment "dev" opens dev.db
			// and each environment keeps a separate cache.
			sInstance = Room.databaseBuilder(applicationContext,
					VenueDatabase.class,
					environmentName + ".db")
					.fallbackToDestructiveMigration()
					.build();
		}
		return sInstance;
	}

	/**
	 * Retrieve an instance of the feeds DAO
	 *
	 * @return FeedsDAO data access object of feed information
	 */
	public abstract FeedsDAO feeds();

	/**
	 * Retrieve an instance of the places DAO
	 *
	 * @return PlaceDAO data access object of place information
	 */
	public abstract PlaceDAO places();

	/**
	 * Retrieve an instance of the venues DAO
	 *
	 * @return VenueDAO data access object of venue information
	 */
	public abstract VenueDAO venues();


	/**
	 * Retrieve an instance of the zone DAO
	 *
	 * @return ZoneDAO data access object of zone information
	 */
	public abstract ZoneDAO zones();
}
