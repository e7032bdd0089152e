package com.torreria;

/**
 * The kinds of data the map and search services deal in. Lower-case names are the values the
 * services send and take.
 */
public enum PIMapDataType {
    place,
    product,
    service,
    deal,
    gate,
    department
}
