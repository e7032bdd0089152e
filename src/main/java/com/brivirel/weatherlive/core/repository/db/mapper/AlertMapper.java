package com.brivirel.weatherlive.core.repository.db.mapper;

import com.brivirel.weatherlive.core.db.alert.AlertData;
import com.brivirel.weatherlive.core.repository.base.model.Alert;

/**
 * Mapper utility for converting between domain Alert models and database AlertData entities.
 */
public final class AlertMapper {

    /**
     * Only instance; the constructor is private and the mapper keeps no state.
     */
    public static final AlertMapper INSTANCE = new AlertMapper();

    /**
     * Converts database entity to domain model.
     *
     * @param alert Database representation
     * @return Domain model
     */
    public Alert toModel(AlertData alert) {
        // A null alert fails on the first getter call.
        return new Alert(
                alert.getStartTime(),
                alert.getEndTime(),
                alert.getIcon(),
                alert.getShortText(),
                alert.getLongText(),
                alert.getAgency()
        );
    }

    /**
     * Converts domain model to database entity for storage.
     * The trailing mask and marker leave the id at its default value.
     *
     * @param alert Domain representation
     * @return Database entity ready for persistence
     */
    public AlertData toEntity(Alert alert) {
        return new AlertData(
                "",
                alert.getStartTime(),
                alert.getEndTime(),
                alert.getIcon(),
                alert.getShortText(),
                alert.getLongText(),
                alert.getAgency()
        );
    }

    private AlertMapper() {
    }
}
