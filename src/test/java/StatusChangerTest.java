/*
 * Tests the timed status-message rotation started from the settings panel's buttons. The rotation
 * runs on StatusChanger's thread, so the tests poll IChat.statusMessage instead of asserting at
 * once. Answers to alerts and file choices are fed in through standard input with input().
 */
import static org.junit.Assert.*;

import apps.IChat;
import apps.ITunes;
import java.io.File;
import java.io.FileWriter;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StatusChangerTest extends ProgramCase {
	@Before
	public void shortInterval() {
		m.StepperVal.setIntValue(3);
	}

	/**
	 * Stopping the rotation after each test keeps its thread from writing status messages into the
	 * next test.
	 */
	@After
	public void stopRotation() {
		m.statusChanger.stopedChange(null);
	}

	/**
	 * Polls up to 40 times, 50 ms apart, about two seconds in all, because the message is set from
	 * the rotation thread.
	 */
	private void waitForStatusMessage(String text) throws InterruptedException {
		for (int i = 0; i < 40 && !text.equals(IChat.statusMessage); i++) {
			Thread.sleep(50);
		}
		assertEquals(text, IChat.statusMessage);
	}

	@Test
	public void commaTextsRotateUntilStopped() throws Exception {
		m.wordField.setStringValue("one,two");
		m.startButton.performClick(null);
		waitForStatusMessage("one");
		assertEquals("two", m.statusChanger.message.objectAtIndex(1));
		m.stopButton.performClick(null);
		assertFalse(m.statusChanger.thread.isLoopOn);
	}

	@Test
	public void scrollTextRotatesInFrames() throws Exception {
		// Eight characters give eight frames, each 13 characters wide. Frame 0 is six full-width
		// spaces followed by "abcdefg", and frame 7 is "bcdefgh" followed by six spaces.
		m.wordField.setStringValue("abcdefgh");
		m.scrollStartButton.performClick(null);
		waitForStatusMessage("　　　　　　abcdefg");
		assertEquals(8, m.statusChanger.message.count());
		assertEquals("bcdefgh　　　　　　", m.statusChanger.message.objectAtIndex(7));
	}

	@Test
	public void emptyTextAlertsAndNoClosesTheSettings() {
		m.setUpButton.performClick(null);
		m.wordField.setStringValue(",");
		input("Yes\n");
		m.startButton.performClick(null);
		assertTrue(m.setUpWindow.isVisible());
		m.StepperVal.setIntValue(4);
		input("No\n");
		m.startButton.performClick(null);
		assertFalse(m.setUpWindow.isVisible());
	}

	@Test
	public void stopAndAwayThenGoAndAvailable() throws Exception {
		m.wordField.setStringValue("x");
		m.goButton.performClick(null);
		m.stopAndAwayButton.performClick(null);
		assertEquals("away", IChat.status);
		assertFalse(m.statusChanger.thread.isLoopOn);
		IChat.statusMessage = "";
		m.goAndAvailableButton.performClick(null);
		assertEquals("available", IChat.status);
		waitForStatusMessage("x");
	}

	@Test
	public void iTunesTrackIsShownOnlyWhileTicked() throws Exception {
		// The word list is empty, so with the checkbox ticked the message comes only from iTunes:
		// the track name while it plays and "♪Silent" once it stops.
		m.wordField.setStringValue("");
		m.andiTunes.setState(1);
		ITunes.playerState = "playing";
		ITunes.name = "Song";
		input("Yes\n");
		m.startButton.performClick(null);
		waitForStatusMessage("♪Song");
		ITunes.playerState = "stopped";
		m.startButton.performClick(null);
		waitForStatusMessage("♪Silent");
		m.andiTunes.setState(0);
		m.startButton.performClick(null);
		assertFalse(m.statusChanger.thread.withiTunes);
	}

	@Test
	public void openedTextFillsTheWordField() throws Exception {
		File text = new File(home, "texts.txt");
		FileWriter file = new FileWriter(text);
		file.write("one,\ntwo\n");
		file.close();
		// The three answers are a readable file, an empty line and a missing file. Lines are
		// joined with nothing between them, the empty answer keeps the field as it was, and the
		// missing file writes an error message into the field.
		input(text.getPath() + "\n\n" + new File(home, "missing.txt").getPath() + "\n");
		m.openTextButton.performClick(null);
		assertEquals("one,two", m.wordField.stringValue());
		m.openTextButton.performClick(null);
		assertEquals("one,two", m.wordField.stringValue());
		m.openTextButton.performClick(null);
		assertTrue(m.wordField.stringValue().startsWith("ファイルの読み込みに失敗"));
	}
}
