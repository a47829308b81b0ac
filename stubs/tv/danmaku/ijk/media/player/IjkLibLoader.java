/*
 * Stand-in for ijkplayer's IjkLibLoader (tv.danmaku.ijk.media.player), the hook that loads the
 * player's native libraries. The stand-in player has no native libraries.
 */
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
