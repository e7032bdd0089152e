package com.brivirel.weatherlive.core.repository.db.mapper;

import com.brivirel.weatherlive.core.db.aqi.AqiPollutantData;
import com.brivirel.weatherlive.core.repository.base.model.Pollutant;

/**
 * Mapper utility for converting between domain Pollutant models and database AqiPollutantData entities.
 *
 * @see AqiPollutantData
 * @see Pollutant
 */
public final class AqiDetailMapper {

    /**
     * Only instance; the constructor is private and the mapper keeps no state.
     */
    public static final AqiDetailMapper INSTANCE = new AqiDetailMapper();

    /**
     * Converts database entity to domain model.
     *
     * @param pollutant Database representation
     * @return Domain representation
     */
    public Pollutant toModel(AqiPollutantData pollutant) {
        // The pollutant type comes from getAqiData() and goes to PollutantMapper without a null
        // check.
        return new Pollutant(
                PollutantMapper.toModelPollutant(pollutant.getType()),
                pollutant.getName(),
                pollutant.getPpbValue(),
                pollutant.getUgm3Value()
        );
    }

    /**
     * Converts domain model to database entity for storage.
     * The trailing mask and marker leave the id at its default value.
     *
     * @param pollutant Domain pollutant to persist
     * @return Database entity ready for persistence
     */
    public AqiPollutantData toEntity(Pollutant pollutant) {
        return new AqiPollutantData(
                "",
                PollutantMapper.toDbPollutant(pollutant.getType()),
                pollutant.getName(),
                pollutant.getPpbValue(),
                pollutant.getUgm3Value()
        );
    }

    private AqiDetailMapper() {
    }
}
