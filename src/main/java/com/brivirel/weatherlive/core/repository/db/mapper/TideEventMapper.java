package com.brivirel.weatherlive.core.repository.db.mapper;

import com.brivirel.weatherlive.core.db.seatide.SeaTideData;
import com.brivirel.weatherlive.core.repository.base.model.SeaTide;

public final class TideEventMapper {

	public static final TideEventMapper INSTANCE = new TideEventMapper();


	private TideEventMapper() {
	}

	/**
	 * Mask 4 is 1 << 2, so the null third argument gives way to its default.
	 */
	public final SeaTide toModel(SeaTideData seaTideData) {
		// mask 4 leaves the third constructor parameter at its default
		return new SeaTide(seaTideData.getTime(), seaTideData.getTideHeight(), com.brivirel.weatherlive.core.repository.base.unit.LengthUnit.METER,
				TideTypeMapper.toModelTideType(seaTideData.getTideType()));
	}

	/**
	 * Mask 1 is bit 0, so the leading null becomes the first parameter's default.
	 */
	public final SeaTideData toEntity(SeaTide seaTide) {
		// mask 1 leaves the first constructor parameter at its default
		return new SeaTideData("", seaTide.getTimestamp(), seaTide.getTideHeight(),
				TideTypeMapper.toDbTideType(seaTide.getTideType()));
	}
}
