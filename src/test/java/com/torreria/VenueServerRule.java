package com.torreria;

import com.brivirel.flight.tracker.server.StandInProcess;

import org.junit.rules.ExternalResource;

import java.util.concurrent.TimeUnit;

/**
 * Starts the venue server replacement (stubs/venue-server) on a free port of this machine for a
 * test class and stops it afterwards; {@link #url} is its base address.
 */
public class VenueServerRule extends ExternalResource {

    private Process process;
    public String url;

    @Override
    protected void before() {
        StandInProcess server = new StandInProcess("venue-server", "-Djava.awt.headless=true",
                "VenueServer.java", "venues.json", "0");
        process = server.getProcess();
        url = server.getUrl();
    }

    @Override
    protected void after() {
        process.destroy();
        try {
            process.waitFor(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
