/*
 * Stand-in for the MPAndroidChart chart library (com.github.PhilJay:MPAndroidChart), which no served
 * registry carries. Only the members the app calls; draws plain bars and pie slices from the entries.
 */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value) {
        this(value, null);
    }

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
