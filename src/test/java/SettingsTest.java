/*
 * Checks what survives a restart. Tests change settings through the controls or the table data
 * source, then save by calling applicationShouldTerminate or by closing the settings panel. They
 * then call launch, which clears the program's static lists and builds a new MainMenu that reads
 * the preferences file from the temporary home. One test writes that file by hand to see how a
 * count stored as text is read.
 */
import static org.junit.Assert.*;

import java.io.FileWriter;
import java.nio.file.Files;
import org.junit.Test;

public class SettingsTest extends ProgramCase {
	@Test
	public void quitSavesTheSettingsAndTheNextLaunchReadsThem() {
		// The combo boxes need performClick so their actions store the new account and status
		// message; the other values are saved straight from the fields.
		m.levelSlider.setIntValue(3);
		m.alphaSlider.setFloatValue(0.5f);
		m.stat_maxValue.setIntValue(5);
		m.wordField.setStringValue("a,b");
		m.accountList.setStringValue("bob");
		m.accountList.performClick(null);
		m.cb_stateMsg.setStringValue("Away");
		m.cb_stateMsg.performClick(null);
		// The delegate must answer true here, which lets the quit go ahead, and it writes the file
		// that the following launch reads.
		assertTrue(m.plist.applicationShouldTerminate(null));
		launch();
		assertEquals(3, m.mainWindow.level());
		assertEquals(0.5f, m.mainWindow.alphaValue(), 0);
		assertEquals(5, m.stat_maxValue.intValue());
		assertEquals("a,b", m.wordField.stringValue());
		assertEquals("bob", m.accountList.itemObjectValueAtIndex(1));
		assertEquals("Away", m.cb_stateMsg.itemObjectValueAtIndex(0));
		// "Away" was used once, so it sorts ahead of the default "Hello!", which was never used
		// and keeps its count of 0.
		assertEquals(new Integer(1), cell(RandSTableDataSource.statusRootArray, 0, 1));
		assertEquals(new Integer(0), cell(RandSTableDataSource.statusRootArray, 1, 1));
		assertEquals("roomj", cell(RandSTableDataSource.roomRootArray, 0, 0));
	}

	@Test
	public void countsSavedAsTextAreReadAsNumbers() throws Exception {
		settingsFile().getParentFile().mkdirs();
		FileWriter file = new FileWriter(settingsFile());
		// The keys are spelled exactly as the program reads them. The count of Hi is given as the
		// string "3" instead of an integer.
		file.write("<plist version=\"1.0\"><dict><key>statusMessageColection</key><array><array><string>Hi</string>"
				+ "<string>3</string></array></array><key>roomColection</key><array/><key>accountCoiection</key><array/>"
				+ "</dict></plist>");
		file.close();
		launch();
		// The textual count is read as 0, not 3, and a single use of Hi then raises it to 1.
		assertEquals(new Integer(0), cell(RandSTableDataSource.statusRootArray, 0, 1));
		m.cb_stateMsg.setStringValue("Hi");
		m.cb_stateMsg.performClick(null);
		assertEquals(new Integer(1), cell(RandSTableDataSource.statusRootArray, 0, 1));
	}

	@Test
	public void chosenColourIsShownAndKeptOverTwoRestarts() {
		// Two restarts in a row check that a launch which did not change the colour still saves
		// the choice it read.
		m.colorMatrix.selectCellAtRow(1, 0);
		m.colorMatrix.performClick(null);
		assertTrue(m.main_View.image().path().endsWith("Aqua.tif"));
		m.plist.applicationShouldTerminate(null);
		launch();
		m.plist.applicationShouldTerminate(null);
		launch();
		assertTrue(m.main_View.image().path().endsWith("Aqua.tif"));
	}

	@Test
	public void tabsReloadTheirTablesAndClosingSaves() throws Exception {
		// The edit goes straight through the data source. The table shows "Busy" only after its
		// tab is selected, which reloads it.
		m.tableData.tableViewSetObjectValueForLocation(m.StatusMessage, "Busy", m.statusTextColumn, 0);
		m.tabView.selectTabViewItemAtIndex(3);
		assertEquals("Busy | 0\n", m.StatusMessage.toString());
		m.tabView.selectTabViewItemAtIndex(2);
		assertEquals("roomj | WeLoveiChat publicRoom\n", m.roomCollection.toString());
		m.setUpButton.performClick(null);
		// Closing the settings panel saves by itself, with no quit, which the file's contents then
		// prove.
		m.setUpWindow.close();
		assertFalse(m.setUpWindow.isVisible());
		assertTrue(new String(Files.readAllBytes(settingsFile().toPath()), "UTF-8").contains("<string>Busy</string>"));
	}

	@Test
	public void listsAreEditedAddedToAndRemovedFrom() {
		// The count typed as the text "5" is stored as the Integer 5, and one more use of "Hello!"
		// makes it 6.
		m.tableData.tableViewSetObjectValueForLocation(m.StatusMessage, "5", m.statusCountColumn, 0);
		assertEquals(new Integer(5), cell(RandSTableDataSource.statusRootArray, 0, 1));
		m.cb_stateMsg.setStringValue("Hello!");
		m.cb_stateMsg.performClick(null);
		assertEquals(new Integer(6), cell(RandSTableDataSource.statusRootArray, 0, 1));
		m.addStatusButton.performClick(null);
		assertEquals("Hello! | 6\nnewStatus | 0\n", m.StatusMessage.toString());
		// With the cap at 2 and then at 1, and two rows already present, the add button leaves the
		// table unchanged. Once the cap field is emptied, adding works again.
		m.stat_maxValue.setIntValue(2);
		m.tableData.tableViewSetObjectValueForLocation(m.StatusMessage, "Other", m.statusTextColumn, 1);
		m.addStatusButton.performClick(null);
		assertEquals("Hello! | 6\nnewStatus | 0\n", m.StatusMessage.toString());
		m.stat_maxValue.setIntValue(1);
		m.tableData.tableViewSetObjectValueForLocation(m.StatusMessage, "Other", m.statusTextColumn, 1);
		m.addStatusButton.performClick(null);
		assertEquals("Hello! | 6\nnewStatus | 0\n", m.StatusMessage.toString());
		m.stat_maxValue.setStringValue("");
		m.StatusMessage.selectRow(0, false);
		m.removeStatusButton.performClick(null);
		m.removeStatusButton.performClick(null);
		m.addStatusButton.performClick(null);
		assertEquals("newStatus | 0\n", m.StatusMessage.toString());
		m.addRoomButton.performClick(null);
		assertEquals("roomj | WeLoveiChat publicRoom\nNewRoom | \n", m.roomCollection.toString());
		m.roomCollection.selectRow(0, false);
		m.removeRoomButton.performClick(null);
		assertEquals("NewRoom | \n", m.roomCollection.toString());
		m.addAccountButton.performClick(null);
		m.tableData.tableViewSetObjectValueForLocation(m.accountTable, "carol", m.accountColumn, 1);
		// With no account row selected, the remove button deletes nothing, so both accounts
		// remain.
		m.removeAccountButton.performClick(null);
		assertEquals(2, RandSTableDataSource.accountRootArray.count());
		m.accountTable.selectRow(0, false);
		m.removeAccountButton.performClick(null);
		assertEquals("carol\n", m.accountTable.toString());
	}
}
