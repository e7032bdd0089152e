package com.brivirel.weatherlive.core.repository.db.mapper;

import com.brivirel.weatherlive.core.db.aqi.AqiData;
import com.brivirel.weatherlive.core.db.aqi.AqiPollutantData;
import com.brivirel.weatherlive.core.repository.base.model.AirQuality;
import com.brivirel.weatherlive.core.repository.base.model.Pollutant;
import java.util.List;

/**
 * Mapper utility for converting between domain AirQuality models and database AqiData records.
 * <p>
 * The domain model combines the main AQI record with a separately supplied pollutant list,
 * while the database conversion covers the main AQI record only.
 *
 * @see AqiData
 * @see AqiPollutantData
 * @see AirQuality
 * @see Pollutant
 */
public final class AqiMapper {

    /**
     * Only instance; the constructor is private and the mapper keeps no state.
     */
    public static final AqiMapper INSTANCE = new AqiMapper();

    /**
     * Constructs domain AirQuality from database entities.
     *
     * @param aqiData Database record of main AQI metrics
     * @param pollutants List of pollutants associated with this AQI
     * @return Domain model
     */
    public AirQuality toModel(AqiData aqiData, List<Pollutant> pollutants) {
        // The dominant pollutant may be absent. It is converted only when present, so a null type
        // stays null in the model.
        final AqiPollutantData.PollutantType pollutant = aqiData.getDominantPollutantType();
        // The pollutant list is passed through as given, so an empty list stays empty.
        return new AirQuality(
                aqiData.getAqiIndex(),
                pollutant != null
                        ? PollutantMapper.toModelPollutant(pollutant)
                        : null,
                pollutants
        );
    }

    /**
     * Converts domain AirQuality to main AQI database entity.
     * <p>
     * The pollutant list is not processed by this method.
     * The trailing mask and marker leave the id at its default value.
     *
     * @param aqi Domain model to persist
     * @return Database entity representing core AQI metrics
     */
    public AqiData toEntity(AirQuality aqi) {
        // The same null guard applies in this direction: a missing dominant type is stored as
        // null.
        final Pollutant.PollutantType pollutant = aqi.getDominantPollutantType();
        return new AqiData(
                "",
                aqi.getIndex(),
                pollutant != null
                        ? PollutantMapper.toDbPollutant(pollutant)
                        : null
        );
    }

    private AqiMapper() {
    }
}
