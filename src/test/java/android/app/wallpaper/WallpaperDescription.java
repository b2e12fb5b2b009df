package android.app.wallpaper;

/**
 * Host stand-in, not app code: Robolectric 4.18.1's WallpaperManager shadow names this Android 16
 * class, which the SDK 35 runtime lacks, so WallpaperManager cannot load without it.
 */
public final class WallpaperDescription {
}
