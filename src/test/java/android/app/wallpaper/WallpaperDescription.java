/*
 * Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its
 * signatures, and Android 15 has none, so WallpaperManager would not load under the tests.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
