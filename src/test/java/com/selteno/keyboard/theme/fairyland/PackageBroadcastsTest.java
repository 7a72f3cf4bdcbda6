/*
 * Calls the app's package-added and package-removed receivers directly, sends the install-referrer
 * broadcast, and checks what they start or report to the stub server. setUp records in before how
 * many requests the shared server has already logged. seen() looks only at requests after that
 * index, so reports from earlier tests in the same JVM don't count. send() builds a package: URI
 * intent, expects exactly one declared receiver for the action, and calls its onReceive itself.
 */
package com.selteno.keyboard.theme.fairyland;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.selteno.keyboard.theme.fairyland.util.Utils;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowStatFs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PackageBroadcastsTest {

    private Context ctx;
    private ShadowApplication app;
    private int before;

    @Before
    public void setUp() throws Exception {
        StubServerRule.server();
        StubServerRule.online();
        ctx = RuntimeEnvironment.getApplication();
        app = shadowOf(RuntimeEnvironment.getApplication());
        before = StubServerRule.server().requests().size();
    }

    @Test
    public void themeAddedStartsItsZombieServiceKeyboardRemovalAndReferrerAreReported() throws Exception {
        send(Intent.ACTION_PACKAGE_ADDED, "com.jb.gokeyboard.theme.rose");
        // getNextStartedService removes and returns the oldest intent recorded by startService, or
        // null when there is none.
        Intent started = app.getNextStartedService();
        assertEquals("com.jb.gokeyboard.theme.rose/com.jb.gokeyboard.theme.rose.services.ZombieService",
                started.getComponent().flattenToString());
        assertTrue(started.getBooleanExtra("Timmy", false));

        shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("de");
        // registerStats(path, total, free, available) gives the data directory 100 total blocks
        // and 25 available ones, which the removal report reads alongside the SIM country set
        // above.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 30, 25);
        send(Intent.ACTION_PACKAGE_REMOVED, "com.selteno.keyboard");
        StubServerRule.waitFor(() -> seen("/uninstall?").size() == 1);
        // Traced example: c is the SIM country de, m is 25 available blocks times BLOCK_SIZE, t is
        // 100 total blocks times BLOCK_SIZE, and d is the URL-encoded device name.
        assertEquals("/uninstall?c=de&m=" + 25 * ShadowStatFs.BLOCK_SIZE + "&t=" + 100 * ShadowStatFs.BLOCK_SIZE
                + "&d=" + Uri.encode(Utils.getDeviceName()), seen("/uninstall?").get(0));

        // A known ANDROID_ID makes the referrer report's id parameter predictable.
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        ctx.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=store"));
        StubServerRule.waitFor(() -> seen("/referrer?").size() == 1);
        // The referrer value is URL-encoded in the query, so utm_source=store becomes
        // utm_source%3Dstore.
        assertEquals("/referrer?id=a1b2&r=utm_source%3Dstore", seen("/referrer?").get(0));
    }

    @Test
    public void otherPackagesAndEmptyReferrersAreIgnored() throws Exception {
        // This package name differs from the accepted theme package in prefix and in themes, so no
        // service may start.
        send(Intent.ACTION_PACKAGE_ADDED, "com.example.gokeyboard.themes.rose");
        assertNull(app.getNextStartedService());

        send(Intent.ACTION_PACKAGE_REMOVED, "com.example.other");
        // Neither the foreign removal nor the empty referrer may send anything. The app's own
        // removal after them gives one request to wait for.
        ctx.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", ""));
        send(Intent.ACTION_PACKAGE_REMOVED, "com.selteno.keyboard");
        StubServerRule.waitFor(() -> seen("/uninstall?").size() == 1);
        // The extra half second gives a late request from the ignored broadcasts time to reach the
        // log before the counts are checked.
        Thread.sleep(500);
        assertEquals(1, seen("/uninstall?").size());
        assertEquals(0, seen("/referrer?").size());
    }

    /** Robolectric registers manifest receivers without their data filters: call the declared one. */
    private void send(String action, String pkg) throws Exception {
        Intent intent = new Intent(action, Uri.parse("package:" + pkg));
        List<ResolveInfo> receivers = ctx.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one receiver must match the action. It is created by class name with its no-arg
        // constructor, so each call uses a new instance.
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(ctx, intent);
    }

    private List<String> seen(String prefix) throws Exception {
        List<String> all = StubServerRule.server().requests();
        // subList(before, size) skips what was logged before this test's setUp. It is a view of
        // the live list, so it is copied into a new list at once.
        return all.subList(before, all.size()).stream().filter(r -> r.startsWith(prefix)).collect(Collectors.toList());
    }
}
