/*
 * Round-trips the stub server's keyboard list through MultiKeyboard's store and restore against
 * the Robolectric application. It checks that the list keeps its size, its element class and its
 * string form.
 */
package com.selteno.keyboard.theme.fairyland;

import android.content.Context;

import com.google.gson.Gson;
import com.selteno.keyboard.theme.fairyland.api.MultiKeyboard;
import com.selteno.keyboard.theme.fairyland.api.response.MultiKeyboardResponse;
import com.selteno.keyboard.theme.fairyland.api.response.SingleKeyboardResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MultiKeyboardTest {

    @Test
    public void storedKeyboardListComesBackEqual() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The fixture path is relative, so the test must run from the directory that holds
        // stubs/server/data.
        MultiKeyboardResponse served = new Gson().fromJson(new String(Files.readAllBytes(
                Paths.get("stubs/server/data/multikeyboards.json")), "UTF-8"), MultiKeyboardResponse.class);

        MultiKeyboard.storeMultiKeyboardResponse(ctx, served);
        MultiKeyboardResponse back = MultiKeyboard.restoreMultiKeyboardResponse(ctx);
        assertEquals(2, back.size());
        // A restore that gave back generic maps instead of SingleKeyboardResponse objects would
        // fail here, even if the size matched.
        assertEquals(SingleKeyboardResponse.class, back.get(1).getClass());
        // Equal toString output is the content check, so it compares only the fields that toString
        // prints.
        assertEquals(served.toString(), back.toString());
    }
}
