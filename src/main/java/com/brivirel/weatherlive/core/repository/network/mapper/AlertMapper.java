/*
 * Converts network alert records into domain Alert objects, one for one and in iteration order.
 * toAlertWeathers walks the input and hands each element to toAlertWeather, which turns the
 * optional start and end times into Dates and copies the remaining fields unchanged.
 */
package com.brivirel.weatherlive.core.repository.network.mapper;

import com.brivirel.weatherlive.core.network.model.AlertWeatherDataNetwork;
import com.brivirel.weatherlive.core.repository.base.model.Alert;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

public final class AlertMapper {

    public static final AlertMapper INSTANCE = new AlertMapper();

    private AlertMapper() {}

    public final List<Alert> toAlertWeathers(Iterable<AlertWeatherDataNetwork> networkModels) {
        // The capacity is only a hint: the input's size when it is a Collection, otherwise 10.
        List<Alert> alerts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(networkModels, 10));
        for (AlertWeatherDataNetwork alert : networkModels) {
            alerts.add(INSTANCE.toAlertWeather(alert));
        }

        return CollectionsKt.toList(alerts);
    }

    /**
     * A null start or end time yields a null Date rather than the epoch; a present value of 90
     * becomes 90,000 ms.
     */
    private Alert toAlertWeather(AlertWeatherDataNetwork networkModel) {
        Long startTimestamp = networkModel.getStartTime();
        Long endTimestamp = networkModel.getEndTime();

        // network timestamps are in seconds
        return new Alert(
                (startTimestamp != null) ? new Date(TimeUnit.SECONDS.toMillis(startTimestamp)) : null,
                (endTimestamp != null) ? new Date(TimeUnit.SECONDS.toMillis(endTimestamp)) : null,
                networkModel.getIcon(),
                networkModel.getShortText(),
                networkModel.getLongText(),
                networkModel.getAgency()
        );
    }
}
