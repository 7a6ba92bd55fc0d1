import apps.IChat;
import apps.ITunes;
import com.apple.cocoa.foundation.NSArray;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Before;

/** Starts the program as MainMenu.main does, in an empty home, with iChat and iTunes as they start. */
public abstract class ProgramCase {
	protected MainMenu m;
	protected File home;

	@Before
	public void start() throws Exception {
		home = Files.createTempDirectory("home").toFile();
		// Settings are stored under user.home, so each test starts from an empty temporary folder.
		System.setProperty("user.home", home.getPath());
		IChat.status = "available";
		IChat.statusMessage = "";
		IChat.loggedIn = true;
		IChat.locations.clear();
		IChat.messages.clear();
		ITunes.playerState = "stopped";
		launch();
	}

	// Each launch starts as a new process does, with the program's static fields empty.
	protected void launch() {
		// Static fields would carry over from one launch to the next in one JVM; clearing them
		// makes any data kept across launches come from the settings file.
		SetUpWindowController.mainWindowColor = null;
		RandSTableDataSource.roomRootArray = RandSTableDataSource.statusRootArray = RandSTableDataSource.accountRootArray = null;
		m = new MainMenu();
		// Called directly because the tests never start the event loop that would send it.
		m.plist.applicationDidFinishLaunching(null);
	}

	protected File settingsFile() {
		return new File(home, "Library/Preferences/iChatTipsPlus.plist");
	}

	/**
	 * Alert panels and file prompts each read one line from standard input.
	 */
	protected static void input(String lines) {
		System.setIn(new ByteArrayInputStream(lines.getBytes(StandardCharsets.UTF_8)));
	}

	protected static Object cell(NSArray rows, int row, int column) {
		return ((NSArray) rows.objectAtIndex(row)).objectAtIndex(column);
	}
}
