package com.torreria;

import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the venue server replacement (stubs/venue-server) on a free port of this machine for a
 * test class and stops it afterwards; {@link #url} is its base address.
 */
public class VenueServerRule extends ExternalResource {

    private Process process;
    public String url;

    @Override
    protected void before() throws Throwable {
        File dir = new File("stubs/venue-server");
        String gsonJar = null;
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            if (new File(entry).getName().startsWith("gson-")) gsonJar = entry;
        }
        if (gsonJar == null) throw new IllegalStateException("gson is not on the test class path");
        String java = new File(System.getProperty("java.home"), "bin/java").getPath();
        process = new ProcessBuilder(java, "-Djava.awt.headless=true", "-cp", gsonJar,
                "VenueServer.java", "venues.json", "0")
                .directory(dir)
                .redirectErrorStream(true)
                .start();
        String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        if (line == null) throw new IllegalStateException("venue server did not start");
        Matcher m = Pattern.compile("listening on (\\S+)").matcher(line);
        if (!m.find()) throw new IllegalStateException(line);
        url = m.group(1);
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
