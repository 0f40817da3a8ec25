/*
 * Drives the whole app from a script. The test starts the server, points the app at it, prepares
 * the album, makes a Device that runs services and launches the app, then passes each step line to
 * Device.step. The @After method stops the server even when a step throws.
 */
package com.brivaza.seller;

import android.app.Application;

import com.brivaza.seller.goods.DeviceAlbum;
import com.brivaza.sellerbuyer.net.UrlBuilder;
import com.brivaza.server.ReplacementServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

/**
 * The app's start on its host: Robolectric stands in for the device. Starts the replacement server, points
 * the app's server setting at it, launches the manifest's launcher activity (the Application runs first),
 * follows the activities the app starts, and does what a person would from typed steps (-Dsteps=FILE, one
 * per line): show, click ID|TEXT, type ID TEXT, swipe, back, wait, shot NAME, notification, restart.
 * Run with: mvn -q test -Dtest=AppRun [-Dsteps=FILE]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class AppRun {

    private final ReplacementServer server = new ReplacementServer();

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The URL is set before the Device exists, so the first screen's requests already go to
        // the replacement server.
        UrlBuilder.setBaseUrl(app, server.start());
        System.out.println("  server " + server.getBaseUrl());
        DeviceAlbum.fill(app, 3);
        Device device = new Device();
        // Runs before launch, so that every wait in the steps also runs the services the app
        // starts.
        device.runServices();
        device.launch();
        String file = System.getProperty("steps");
        // read a line at a time: the file may be a named pipe that a person types into while the run goes on
        BufferedReader steps = new BufferedReader(file == null || file.isEmpty()
                ? new StringReader("wait\nshow\nshot start") : new FileReader(file, StandardCharsets.UTF_8));
        for (String step; (step = steps.readLine()) != null; ) {
            step = step.trim();
            // Blank lines and lines starting with # are skipped, so a steps file can hold notes.
            if (step.isEmpty() || step.startsWith("#")) {
                continue;
            }
            System.out.println("> " + step);
            device.step(step);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
