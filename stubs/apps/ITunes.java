// Stand-in for the iTunes application that the program's AppleScripts ask for the current track.
package apps;

public class ITunes {
	public static String playerState = "stopped";
	public static String name = "Track";
	public static String artist = "Artist";
	public static String album = "Album";
}
