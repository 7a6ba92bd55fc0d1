/*
 * Constructs the main window, three panels, five controller objects and the controls of the main
 * window, the join-room and send panels and the five-tab settings panel. Most controls get a
 * target and an action name through connect, so a click calls the target's method of that name
 * with the control as sender. The constructor then fills the controllers' outlet fields, sets the
 * window, panel and tab-view delegates and the tables' data source, and makes plist the
 * application delegate. The order matters: the controllers exist before any control names them as
 * target, and the outlets are assigned only once every control is built.
 */
import com.apple.cocoa.application.NSApplication;
import com.apple.cocoa.application.NSButton;
import com.apple.cocoa.application.NSButtonCell;
import com.apple.cocoa.application.NSComboBox;
import com.apple.cocoa.application.NSControl;
import com.apple.cocoa.application.NSImageView;
import com.apple.cocoa.application.NSMatrix;
import com.apple.cocoa.application.NSPanel;
import com.apple.cocoa.application.NSSlider;
import com.apple.cocoa.application.NSTabView;
import com.apple.cocoa.application.NSTabViewItem;
import com.apple.cocoa.application.NSTableColumn;
import com.apple.cocoa.application.NSTableView;
import com.apple.cocoa.application.NSTextField;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSSelector;

/**
 * The main nib as a class: creates the windows, controls and controllers, and connects their
 * outlets, actions, delegates and data sources.
 */
public class MainMenu {
	/**
	 * These fields hold the single instances the constructor creates, and the outlet assignments
	 * at its end hand the same objects to several controllers, so mainWindow, for one, is reached
	 * by controller, plist and setUp alike.
	 */
	public MainWindow mainWindow;
	public NSPanel joinRoomPanel, sendPanel, setUpWindow;
	public iChatTipsPlusController controller;
	public PlistManagement plist;
	public SetUpWindowController setUp;
	public RandSTableDataSource tableData;
	public StatusChanger statusChanger;

	public NSButton btn_state, joinRoomButton, sendButton, logInButton, logOutButton, readMeButton, setUpButton, minimizeButton, quitButton;
	public NSComboBox cb_stateMsg, cb_roomList, accountList;
	public NSImageView main_View;
	public NSButton cancelJoinButton, sendMessageButton, closeSendButton;
	public NSTextField sendMessge;

	public NSTabView tabView;
	public NSSlider alphaSlider, levelSlider;
	public NSMatrix colorMatrix;
	public NSTextField stat_maxValue, wordField, StepperVal;
	public NSButton andiTunes, startButton, scrollStartButton, goButton, goAndAvailableButton, stopButton, stopAndAwayButton, openTextButton;
	public NSTableView roomCollection, StatusMessage, accountTable;
	public NSTableColumn roomNameColumn, roomNoteColumn, statusTextColumn, statusCountColumn, accountColumn;
	public NSButton addRoomButton, removeRoomButton, addStatusButton, removeStatusButton, addAccountButton, removeAccountButton;

	/**
	 * loadNibNamed builds the interface by calling the public no-argument constructor below, and
	 * run then takes over until the application terminates.
	 */
	public static void main(String[] args) {
		NSApplication.loadNibNamed("MainMenu", NSApplication.sharedApplication());
		NSApplication.sharedApplication().run();
	}

	public MainMenu() {
		// The 102-point height is the expanded height; MainWindowTest checks the window against it
		// after collapsing it to 22 and expanding it again.
		mainWindow = new MainWindow(new NSRect(100, 600, 250, 102), 0, 2, false);
		joinRoomPanel = new NSPanel();
		sendPanel = new NSPanel();
		setUpWindow = new NSPanel();
		// Every controller is created here, before any control, because button, connect and column
		// store these references as targets and data source, and a null there would leave the
		// control without a receiver.
		controller = new iChatTipsPlusController();
		plist = new PlistManagement();
		setUp = new SetUpWindowController();
		tableData = new RandSTableDataSource();
		statusChanger = new StatusChanger();

		// main window
		btn_state = button("State", controller, "changeState");
		cb_stateMsg = new NSComboBox();
		connect(cb_stateMsg, controller, "manageStatusMessage");
		main_View = new NSImageView();
		joinRoomButton = button("Join Room", controller, "showJoinRoomPanel");
		sendButton = button("Send", controller, "showSendPanel");
		logInButton = button("Log In", controller, "logInAIM");
		logOutButton = button("Log Out", controller, "logOutAIM");
		readMeButton = button("ReadMe", controller, "OpenReadMe");
		// This button's target is the settings panel itself, so a click calls the panel's own
		// makeKeyAndOrderFront with the button as its argument.
		setUpButton = button("Set Up", setUpWindow, "makeKeyAndOrderFront");
		minimizeButton = button("-", mainWindow, "miniaturize");
		// terminate on the shared application first asks its delegate, set to plist at the end of
		// the constructor, whether quitting may go ahead.
		quitButton = button("Quit", NSApplication.sharedApplication(), "terminate");
		// With the controller as the window's delegate, window events reach it;
		// becomingMainShowsIChatsState relies on this to refresh the state button and the title.
		mainWindow.setDelegate(controller);

		// join room and send sheets
		cb_roomList = new NSComboBox();
		connect(cb_roomList, controller, "roomListSelect");
		cancelJoinButton = button("Cancel", controller, "cancelJoinRoom");
		accountList = new NSComboBox();
		connect(accountList, controller, "accountListSelect");
		sendMessge = new NSTextField();
		sendMessageButton = button("Send", controller, "beginSend");
		closeSendButton = button("Close", controller, "closesSendPanel");

		// settings window: general, status changer, rooms, status messages, accounts
		setUpWindow.setDelegate(setUp);
		// setUp is the delegate of both the settings panel and its tab view. The tests show that
		// switching tabs reloads a table and closing the panel saves the settings.
		tabView = new NSTabView();
		// The tabs are, in order, general, status changer, rooms, status messages and accounts.
		// The tests select index 2 for rooms and index 3 for status messages, so adding or
		// reordering tabs moves those indexes.
		for (int i = 0; i < 5; i++) {
			tabView.addTabViewItem(new NSTabViewItem());
		}
		tabView.setDelegate(setUp);
		alphaSlider = new NSSlider();
		connect(alphaSlider, controller, "setAlpha");
		levelSlider = new NSSlider();
		connect(levelSlider, controller, "setLevel");
		// Row 0 is Spec and row 1 is Aqua. Selecting row 1 and clicking makes main_View show the
		// Aqua image, and that choice survives restarts.
		colorMatrix = new NSMatrix(new NSButtonCell[] {new NSButtonCell("Spec"), new NSButtonCell("Aqua")});
		connect(colorMatrix, setUp, "colorMatrix");
		stat_maxValue = new NSTextField();
		wordField = new NSTextField();
		StepperVal = new NSTextField();
		// This is the starting interval value that statusChanger reads through its StepperVal
		// outlet; StatusChangerTest lowers it to 3.
		StepperVal.setIntValue(10);
		// Because its action is null, button() skips connect, so this checkbox has no action and
		// only carries a state for statusChanger to read.
		andiTunes = button("with iTunes", null, null);
		startButton = button("Starts", statusChanger, "statusChange");
		// Both start buttons send the same statusChange action, so the sender passed with the
		// action is what differs between a plain start and a scrolling start.
		scrollStartButton = button("スクロールStarts", statusChanger, "statusChange");
		goButton = button("Go", statusChanger, "goToChange");
		goAndAvailableButton = button("Go and Available", statusChanger, "goAndAvailable");
		stopButton = button("Stop", statusChanger, "stopedChange");
		stopAndAwayButton = button("Stop and Away", statusChanger, "stopedAndAway");
		openTextButton = button("Open Text", statusChanger, "setWordFieldTexts");

		roomCollection = new NSTableView();
		// The two columns of each table differ only by these identifiers "0" and "1", and
		// tableData serves all three tables.
		roomNameColumn = column(roomCollection, "0");
		roomNoteColumn = column(roomCollection, "1");
		addRoomButton = button("+", tableData, "Add");
		// Every add and remove button sends the same Add or Remove action to tableData, so the
		// alternate title (newRoom, newStatus, addAccount and the remove ones) is the only thing
		// that tells the buttons apart.
		addRoomButton.setAlternateTitle("newRoom");
		removeRoomButton = button("-", tableData, "Remove");
		removeRoomButton.setAlternateTitle("removeRoom");
		StatusMessage = new NSTableView();
		statusTextColumn = column(StatusMessage, "0");
		statusCountColumn = column(StatusMessage, "1");
		addStatusButton = button("+", tableData, "Add");
		addStatusButton.setAlternateTitle("newStatus");
		removeStatusButton = button("-", tableData, "Remove");
		removeStatusButton.setAlternateTitle("removeStatus");
		accountTable = new NSTableView();
		// The account table has a single column and leaves its identifier null.
		accountColumn = column(accountTable, null);
		addAccountButton = button("+", tableData, "Add");
		addAccountButton.setAlternateTitle("addAccount");
		removeAccountButton = button("-", tableData, "Remove");
		removeAccountButton.setAlternateTitle("removeAccount");

		// outlets
		controller.mainWindow = mainWindow;
		// These outlets are assigned only after every control exists, so no controller receives a
		// null field for a control built later in the constructor.
		controller.setUpwindow = setUpWindow;
		controller.alphaSlider = alphaSlider;
		controller.levelSlider = levelSlider;
		controller.joinRoomPanel = joinRoomPanel;
		controller.sendPanel = sendPanel;
		controller.accountList = accountList;
		controller.cb_roomList = cb_roomList;
		controller.cb_stateMsg = cb_stateMsg;
		controller.sendMessge = sendMessge;
		controller.stat_maxValue = stat_maxValue;
		controller.btn_state = btn_state;
		plist.mainWindow = mainWindow;
		plist.sendPanel = sendPanel;
		plist.preservation = colorMatrix;
		plist.main_View = main_View;
		plist.cb_stateMsg = cb_stateMsg;
		plist.cb_roomList = cb_roomList;
		plist.accountList = accountList;
		plist.stat_maxValue = stat_maxValue;
		plist.wordField = wordField;
		plist.level_Slider = levelSlider;
		plist.alpha_Slider = alphaSlider;
		setUp.roomCollection = roomCollection;
		setUp.StatusMessage = StatusMessage;
		setUp.mainWindow = mainWindow;
		setUp.main_View = main_View;
		setUp.setUpWindow = setUpWindow;
		setUp.wordField = wordField;
		tableData.roomCollection = roomCollection;
		tableData.StatusMessage = StatusMessage;
		// tableData's accountList is the account table, not the accountList combo box that
		// controller and plist hold under the same name.
		tableData.accountList = accountTable;
		// Under this name tableData reads the same stat_maxValue field that sets the cap on stored
		// status messages. With it set to 2, a third message leaves only two rows.
		tableData.messageCounts = stat_maxValue;
		statusChanger.wordField = wordField;
		statusChanger.StepperVal = StepperVal;
		statusChanger.andiTunes = andiTunes;
		statusChanger.setUpWindow = setUpWindow;
		// plist becomes the application delegate only here, after all the wiring, so
		// applicationDidFinishLaunching and applicationShouldTerminate work on fully connected
		// controllers.
		NSApplication.sharedApplication().setDelegate(plist);
		mainWindow.makeKeyAndOrderFront(this);
	}

	/**
	 * When action is null, the target is ignored and the button is left with no target and no
	 * action.
	 */
	private NSButton button(String title, Object target, String action) {
		NSButton button = new NSButton();
		button.setTitle(title);
		if (action != null) {
			connect(button, target, action);
		}
		return button;
	}

	/**
	 * The selector always takes one Object parameter, so each target needs a public method with
	 * that name that takes the sender as its single argument.
	 */
	private void connect(NSControl control, Object target, String action) {
		control.setTarget(target);
		control.setAction(new NSSelector(action, new Class[] {Object.class}));
	}

	/**
	 * The data source is set again for each column it adds, which needs tableData to be built
	 * before the first table column is made.
	 */
	private NSTableColumn column(NSTableView table, String identifier) {
		NSTableColumn column = new NSTableColumn();
		column.setIdentifier(identifier);
		table.addTableColumn(column);
		table.setDataSource(tableData);
		return column;
	}
}
