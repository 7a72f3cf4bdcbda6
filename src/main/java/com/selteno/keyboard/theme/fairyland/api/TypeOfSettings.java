/*
 * Maps the int codes 100 and 200 to settings and update. none carries -1 and is returned for any
 * other code.
 */
package com.selteno.keyboard.theme.fairyland.api;

@SuppressWarnings("serial")
public enum TypeOfSettings {
    none(-1),
    settings(100),
    update(200);

    private final int value;

    private TypeOfSettings(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Only 100 and 200 pass. -1 fails even though none carries it.
     */
    public static boolean isValidType(int value) {
        if (value == TypeOfSettings.settings.getValue() ||
                value == TypeOfSettings.update.getValue()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * For example, 200 gives update, while 0 or -1 give none, so the result is never null.
     */
    public static TypeOfSettings int2type(int value) {
        if (value == TypeOfSettings.settings.getValue()) {
            return TypeOfSettings.settings;
        } else if (value == TypeOfSettings.update.getValue()) {
            return TypeOfSettings.update;
        } else {
            return TypeOfSettings.none;
        }
    }
}
