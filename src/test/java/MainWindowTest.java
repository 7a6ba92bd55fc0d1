/*
 * Drives the program the way a user would. Each test clicks controls of the MainMenu that
 * ProgramCase launched, using performClick, often after setting their values, and then checks
 * windows, panels, combo boxes and the static fields of apps.IChat. The fixture starts every test
 * from an empty temporary home and a fresh launch, so the defaults asserted in the first test are
 * what the other tests begin with.
 */
import static org.junit.Assert.*;

import apps.IChat;
import com.apple.cocoa.application.NSEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import org.junit.Test;

public class MainWindowTest extends ProgramCase {
	@Test
	public void firstLaunchInstallsTheDefaults() {
		// On a first launch, with no preferences file, the defaults are level 6 and alpha 0.8 on
		// both the window and the send panel. No settings file exists until something saves one.
		assertEquals(6, m.mainWindow.level());
		assertEquals(0.8f, m.mainWindow.alphaValue(), 0);
		assertEquals(0.8f, m.sendPanel.alphaValue(), 0);
		assertEquals("Hello!", m.cb_stateMsg.itemObjectValueAtIndex(0));
		assertEquals("roomj", m.cb_roomList.itemObjectValueAtIndex(0));
		assertEquals("This is Example", m.accountList.itemObjectValueAtIndex(0));
		assertEquals(10, m.stat_maxValue.intValue());
		assertEquals("hello,hello!!", m.wordField.stringValue());
		assertTrue(m.main_View.image().path().endsWith("Spec.tif"));
		assertFalse(settingsFile().exists());
	}

	@Test
	public void stateButtonTogglesAvailableAndAway() {
		// Each click flips both iChat's status and the button state: available goes to away with
		// state 1, and a second click goes back to available with state 0. The represented
		// filename names the matching icon.
		m.btn_state.performClick(null);
		assertEquals("away", IChat.status);
		assertEquals(1, m.btn_state.state());
		assertTrue(m.mainWindow.representedFilename().endsWith("ichat_away.tif"));
		m.btn_state.performClick(null);
		assertEquals("available", IChat.status);
		assertEquals(0, m.btn_state.state());
		assertTrue(m.mainWindow.representedFilename().endsWith("ichat_available.tif"));
	}

	@Test
	public void becomingMainShowsIChatsState() {
		// The iChat state is changed behind the program's back, so only the window becoming key
		// and main can make the button, icon and title show it.
		IChat.status = "away";
		IChat.statusMessage = "Busy";
		m.mainWindow.makeKeyAndOrderFront(null);
		assertEquals(1, m.btn_state.state());
		assertTrue(m.mainWindow.representedFilename().endsWith("ichat_away.tif"));
		assertEquals("Busy", m.mainWindow.title());
	}

	@Test
	public void slidersSetTransparencyAndLevel() {
		// Setting a slider's value and then clicking it sends its action. The alpha applies to
		// both the main window and the send panel, while the level applies to the window only.
		m.alphaSlider.setFloatValue(0.5f);
		m.alphaSlider.performClick(null);
		m.levelSlider.setIntValue(3);
		m.levelSlider.performClick(null);
		assertEquals(0.5f, m.mainWindow.alphaValue(), 0);
		assertEquals(0.5f, m.sendPanel.alphaValue(), 0);
		assertEquals(3, m.mainWindow.level());
	}

	@Test
	public void statusMessagesAreStoredCountedSortedAndCapped() {
		// Sending "Hello!" twice raises its count to 2 and puts it first. With the cap then at 2,
		// adding "Third" leaves Third first and Hello! second, so "Out to lunch" is the row
		// dropped.
		m.cb_stateMsg.setStringValue("Out to lunch");
		m.cb_stateMsg.performClick(null);
		assertEquals("Out to lunch", IChat.statusMessage);
		assertEquals("Out to lunch", m.mainWindow.title());
		assertEquals("", m.cb_stateMsg.stringValue());
		assertEquals("Out to lunch", cell(RandSTableDataSource.statusRootArray, 0, 0));
		assertEquals(new Integer(1), cell(RandSTableDataSource.statusRootArray, 0, 1));
		for (int i = 0; i < 2; i++) {
			m.cb_stateMsg.setStringValue("Hello!");
			m.cb_stateMsg.performClick(null);
		}
		assertEquals("Hello!", cell(RandSTableDataSource.statusRootArray, 0, 0));
		assertEquals(new Integer(2), cell(RandSTableDataSource.statusRootArray, 0, 1));
		m.stat_maxValue.setIntValue(2);
		m.cb_stateMsg.setStringValue("Third");
		m.cb_stateMsg.performClick(null);
		assertEquals(2, RandSTableDataSource.statusRootArray.count());
		assertEquals("Third", cell(RandSTableDataSource.statusRootArray, 0, 0));
		assertEquals("Hello!", cell(RandSTableDataSource.statusRootArray, 1, 0));
	}

	@Test
	public void joinRoomStoresNewRoomsAndOpensThem() {
		// The room name goes into the aim:gochat location as typed, quotes included, and is stored
		// at row 1 after the default roomj. Choosing roomj again adds no duplicate, so the count
		// stays 2.
		m.joinRoomButton.performClick(null);
		assertTrue(m.joinRoomPanel.isVisible());
		m.cb_roomList.setStringValue("our \"room\"");
		m.cb_roomList.performClick(null);
		assertEquals("aim:gochat?roomname=our \"room\"", IChat.locations.get(0));
		assertEquals("our \"room\"", cell(RandSTableDataSource.roomRootArray, 1, 0));
		assertFalse(m.joinRoomPanel.isVisible());
		m.cb_roomList.setStringValue("roomj");
		m.cb_roomList.performClick(null);
		assertEquals(2, RandSTableDataSource.roomRootArray.count());
		m.joinRoomButton.performClick(null);
		m.cancelJoinButton.performClick(null);
		assertFalse(m.joinRoomPanel.isVisible());
	}

	@Test
	public void logsOutOfAndIntoAIM() {
		m.logOutButton.performClick(null);
		assertFalse(IChat.loggedIn);
		assertEquals("offline", IChat.status);
		m.logInButton.performClick(null);
		assertTrue(IChat.loggedIn);
	}

	@Test
	public void sendStoresTheAccountAndSendsTheMessage() {
		// The new account is stored after the default one at index 1. The message reaches iChat
		// with the account written as "AIM:bob" and its quotes unchanged, and the message field is
		// emptied afterwards.
		m.sendButton.performClick(null);
		assertTrue(m.sendPanel.isVisible());
		m.accountList.setStringValue("bob");
		m.accountList.performClick(null);
		assertEquals("bob", RandSTableDataSource.accountRootArray.objectAtIndex(1));
		m.sendMessge.setStringValue("hi \"there\"");
		m.sendMessageButton.performClick(null);
		assertEquals("AIM:bob hi \"there\"", IChat.messages.get(0));
		assertEquals("", m.sendMessge.stringValue());
		m.closeSendButton.performClick(null);
		assertFalse(m.sendPanel.isVisible());
	}

	@Test
	public void readMeIsHandedToPreview() {
		// The ReadMe click prints its Preview request to System.out, so output is captured here.
		// The finally block restores the console even if the click throws.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out));
		try {
			m.readMeButton.performClick(null);
		} finally {
			System.setOut(console);
		}
		// The ReadMe is expected in the same folder as the image that main_View shows.
		String path = new File(m.main_View.image().path()).getParent() + "/ReadMe.pdf";
		assertEquals("Preview.app opens " + path, out.toString().trim());
		assertTrue(new File(path).exists());
	}

	@Test
	public void collapsesAndExpandsKeepingTheTopEdge() {
		// The top edge is y plus the expanded height of 102, since y is the bottom edge. If y is
		// 600, the top is 702, and collapsing to 22 must move y to 680.
		float top = m.mainWindow.frame().y() + 102;
		m.minimizeButton.performClick(null);
		assertEquals(22, m.mainWindow.frame().height(), 0);
		assertEquals(top, m.mainWindow.frame().y() + 22, 0);
		m.minimizeButton.performClick(null);
		assertEquals(102, m.mainWindow.frame().height(), 0);
		// mouseUp with an event made from 1 leaves the height alone, while one made from 2
		// collapses the window again, keeping the same top edge.
		m.mainWindow.mouseUp(new NSEvent(1));
		assertEquals(102, m.mainWindow.frame().height(), 0);
		m.mainWindow.mouseUp(new NSEvent(2));
		assertEquals(22, m.mainWindow.frame().height(), 0);
		assertEquals(top, m.mainWindow.frame().y() + 22, 0);
	}
}
