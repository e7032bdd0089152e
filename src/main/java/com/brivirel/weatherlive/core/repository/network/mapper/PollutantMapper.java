/*
 * Translates network pollutant records and type codes into domain Pollutant values. toPollutants
 * maps each record through toPollutant, which relies on toPollutantType and rejects any record
 * whose type it cannot recognise.
 */
package com.brivirel.weatherlive.core.repository.network.mapper;

import com.brivirel.weatherlive.core.network.model.PollutantDataNetwork;
import com.brivirel.weatherlive.core.repository.base.model.Pollutant;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PollutantMapper {

    public static final PollutantMapper INSTANCE = new PollutantMapper();

    private PollutantMapper() {}

    public final List<Pollutant> toPollutants(List<PollutantDataNetwork> networkModels) {
        List<Pollutant> pollutants = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(networkModels, 10));

        // One bad type aborts the whole list with the exception from toPollutant; no partial list
        // is returned.
        for (PollutantDataNetwork networkModel : networkModels) {
            pollutants.add(INSTANCE.toPollutant(networkModel));
        }

        return CollectionsKt.toList(pollutants);
    }

    public final Pollutant toPollutant(PollutantDataNetwork networkModel) {
        Pollutant.PollutantType pollutantType = toPollutantType(networkModel.getType());

        // A null type code and an unknown one both end here, so the message also covers codes that
        // are present but unrecognised.
        if (pollutantType == null) {
            throw new IllegalArgumentException("Pollutant type field is empty");
        } else {
            return new Pollutant(
                    pollutantType,
                    networkModel.getName(),
                    networkModel.getPpbValue(),
                    networkModel.getUgm3Value()
            );
        }
    }

    public final Pollutant.PollutantType toPollutantType(String typeNetwork) {
        if (typeNetwork == null) return null;

        // Matching is exact and case sensitive, so "PM10" or "pm25" return null.
        switch (typeNetwork) {
            case "co":
                return Pollutant.PollutantType.CO;
            case "o3":
                return Pollutant.PollutantType.O3;
            case "no2":
                return Pollutant.PollutantType.NO2;
            case "pm10":
                return Pollutant.PollutantType.PM10;
            case "pm2.5":
                return Pollutant.PollutantType.PM2_5;
            case "so2":
                return Pollutant.PollutantType.SO2;
        }

        // AqiMapper calls this directly for the dominant pollutant, where a null result is
        // accepted.
        return null;
    }
}
