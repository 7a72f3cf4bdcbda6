/*
 * Reports whether the device's SIM country code is one of a fixed list of 28 two-letter codes.
 */
package com.selteno.keyboard.theme.fairyland.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

public class LocationUtils {

    /**
     * Returns false when there is no telephony service or no SIM country. The code is upper-cased
     * first, so "de" matches "DE".
     */
    public static boolean isEurope(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (tm == null)
            return false;

        String simCI = tm.getSimCountryIso().toUpperCase();

        if (simCI.isEmpty())
            return false;

        if (UECountries.contains(simCI))
            return true;

        return false;
    }

    /**
     * Filled by an instance initializer on an anonymous ArrayList subclass. The list is public and
     * mutable, and contains scans it linearly.
     */
    public static ArrayList<String> UECountries = new ArrayList<String>() {{
        add("BE");
        add("BG");
        add("CZ");
        add("DK");
        add("DE");
        add("EE");
        add("IE");
        add("GR");
        add("ES");
        add("FR");
        add("HR");
        add("IT");
        add("CY");
        add("LV");
        add("LT");
        add("LU");
        add("HU");
        add("MT");
        add("NL");
        add("AT");
        add("PL");
        add("PT");
        add("RO");
        add("SI");
        add("SK");
        add("FI");
        add("SE");
        add("GB");
    }
    };
}
