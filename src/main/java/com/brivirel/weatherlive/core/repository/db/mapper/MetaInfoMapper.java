package com.brivirel.weatherlive.core.repository.db.mapper;

import com.brivirel.weatherlive.core.db.metainfo.LocationMetaInfoData;
import com.brivirel.weatherlive.core.repository.base.model.LocationMetaInfo;

/**
 * Mapper utility for converting between domain LocationMetaInfo models
 * and database LocationMetaInfoData entities.
 *
 * @see LocationMetaInfoData
 * @see LocationMetaInfo
 */
public final class MetaInfoMapper {

    /**
     * Only instance; the constructor is private and the mapper keeps no state.
     */
    public static final MetaInfoMapper INSTANCE = new MetaInfoMapper();

    /**
     * Transforms database entity to domain model.
     *
     * @param locationMetaInfo Database representation
     * @return Domain model
     */
    public LocationMetaInfo toModel(LocationMetaInfoData locationMetaInfo) {
        // The locale conversion throws NoWhenBranchMatchedException for an AppLocale without a
        // table entry.
        return new LocationMetaInfo(
                locationMetaInfo.getFlags(),
                locationMetaInfo.getLastFeedUpdateTime(),
                locationMetaInfo.getLastAqiFeedUpdateTime(),
                LanguageMapperKt.toModelLanguage(locationMetaInfo.getWeatherDataLocale())
        );
    }

    /**
     * Prepares domain model for database storage.
     * The trailing mask and marker leave the first two fields at their default values.
     *
     * @param locationMetaInfo Domain representation
     * @return Database entity
     */
    public LocationMetaInfoData toEntity(LocationMetaInfo locationMetaInfo) {
        return new LocationMetaInfoData(
                "",
                "",
                locationMetaInfo.getFlags(),
                locationMetaInfo.getLastWeatherDataUpdateTime(),
                locationMetaInfo.getLastAqiDataUpdateTime(),
                LanguageMapperKt.toDbLanguage(locationMetaInfo.getWeatherDataLocale())
        );
    }

    private MetaInfoMapper() {
    }
}
