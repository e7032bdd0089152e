package com.torreria.nav;

/**
 * One instruction of a route leg, as the routing service sends it.
 */
public class RouteDirection implements RouteTimeDistance {

    String text;
    String type;
    String zone;
    double distance;
    int time;

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public String getZone() {
        return zone;
    }

    @Override
    public double getDistance() {
        return distance;
    }

    @Override
    public int getTime() {
        return time;
    }
}
