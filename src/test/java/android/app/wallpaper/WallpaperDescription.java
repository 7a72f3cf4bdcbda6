package android.app.wallpaper;

/**
 * Test-only placeholder. Robolectric 4.18.1's ShadowWallpaperManager names this class (added in a
 * later SDK) in its signatures, and the sdk 35 android-all jar lacks it, so any WallpaperManager call
 * under Robolectric fails with NoClassDefFoundError without it. Nothing uses its members.
 */
public class WallpaperDescription {
}
