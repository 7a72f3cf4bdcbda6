package com.selteno.keyboard.theme.fairyland;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.selteno.keyboard.theme.fairyland.api.response.ServerResponse;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * One stub theme server for the test JVM, reached through the JVM's HTTP proxy settings, and a
 * wait that runs the main looper until a condition holds.
 */
public final class StubServerRule {

    private static StubServer server;

    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = new StubServer(new File("stubs/server/data"));
            online();
        }
        return server;
    }

    public static void online() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.tunnelPort()));
    }

    /**
     * Points the app at a port where nothing listens.
     */
    public static void offline() throws IOException {
        java.net.ServerSocket socket = new java.net.ServerSocket(0);
        int closedPort = socket.getLocalPort();
        socket.close();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(closedPort));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(closedPort));
    }

    /**
     * The stub server's settings, read as the app reads them.
     */
    public static ServerResponse settings() throws IOException {
        return new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/data/settings.json")), "UTF-8"), ServerResponse.class);
    }

    /**
     * Stores settings as an earlier launch would, and goes offline so that the next launch uses them.
     */
    public static void storeAndGoOffline(ServerResponse settings) throws IOException {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("settings_json", new Gson().toJson(settings)).commit();
        offline();
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private StubServerRule() {
    }
}
