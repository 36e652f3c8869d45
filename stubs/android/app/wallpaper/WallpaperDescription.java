package android.app.wallpaper;

/**
 * Host stand-in, test class path only: Robolectric 4.18.1's wallpaper shadow names this SDK 36
 * class, which android-all 15 lacks. Nothing uses it here; it only lets that shadow load.
 */
public class WallpaperDescription {
}
