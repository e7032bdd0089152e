// Stand-in for the IATA boarding-pass parser library (not served by any registry): IATA
// compartment (booking class) codes.
package com.ncredinburgh.iata.specs;

public enum CompartmentCode {
    SUPERSONIC("R"),
    FIRST_CLASS_PREMIUM("P"),
    FIRST_CLASS("F"),
    FIRST_CLASS_DISCOUNTED("A"),
    BUSINESS_CLASS_PREMIUM("J"),
    BUSINESS_CLASS("C"),
    BUSINESS_CLASS_DISCOUNTED("DIZ"),
    ECONOMY_PREMIUM("W"),
    ECONOMY("SY"),
    ECONOMY_DISCOUNTED("BHKLMNQTVX");

    private final String codes;

    CompartmentCode(String codes) {
        this.codes = codes;
    }

    /** The compartment of a one-letter code, or null for an unlisted one. */
    public static CompartmentCode fromCode(char code) {
        for (CompartmentCode value : values()) {
            if (value.codes.indexOf(Character.toUpperCase(code)) >= 0) {
                return value;
            }
        }
        return null;
    }
}
