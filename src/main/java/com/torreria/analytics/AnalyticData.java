/*
 * Mutable holder for one stored analytics row; toString prints every field except data.
 */
package com.torreria.analytics;

/**
 * One row of the local analytics table.
 */
public class AnalyticData {
    public int _id;
    public String data;
    public String type;
    public long dateTime;
    public boolean dirty;

    @Override
    public String toString() {
        return "AnalyticData{_id=" + _id + ", type=" + type + ", dateTime=" + dateTime + ", dirty=" + dirty + '}';
    }
}
