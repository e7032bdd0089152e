package com.brivirel.weatherlive.core.repository.base.model

/**
 * The report names its cloud state CloudCover; it is the CloudsType enum.
 */
typealias CloudCover = CloudsType
