/*
 * Controls iChat through AppleScript from a main window and two sheets. The constructor compiles
 * the fixed scripts once into fields, all sharing one errorInfo dictionary, while actions that use
 * typed text build scripts on the fly with quotes and backslashes escaped. Status results of 0 or
 * 1 drive the state button and setWindowBrIcon, which sets the window's represented file to an
 * available or away icon. windowDidBecomeMain re-reads the status and message each time the window
 * becomes main. Room, status-message and account combo boxes are refilled from, and written back
 * into, arrays held in RandSTableDataSource, with status messages ranked by a use count and capped
 * in number.
 */
import com.apple.cocoa.application.NSApplication;
import com.apple.cocoa.application.NSButton;
import com.apple.cocoa.application.NSComboBox;
import com.apple.cocoa.application.NSPanel;
import com.apple.cocoa.application.NSSlider;
import com.apple.cocoa.application.NSTextField;
import com.apple.cocoa.application.NSWindow;
import com.apple.cocoa.application.NSWorkspace;
import com.apple.cocoa.foundation.NSAppleEventDescriptor;
import com.apple.cocoa.foundation.NSAppleScript;
import com.apple.cocoa.foundation.NSBundle;
import com.apple.cocoa.foundation.NSMutableArray;
import com.apple.cocoa.foundation.NSMutableDictionary;
import com.apple.cocoa.foundation.NSNotification;
import com.apple.cocoa.foundation.NSSelector;

public class iChatTipsPlusController{

	public MainWindow mainWindow;
	public NSPanel setUpwindow;
	public NSSlider alphaSlider;
	public NSSlider levelSlider;
	public NSPanel joinRoomPanel;
	public NSPanel sendPanel;
	public NSComboBox accountList;
	public NSComboBox cb_roomList;
	public NSComboBox cb_stateMsg;
	public NSTextField sendMessge;
	public NSTextField stat_maxValue;
	public NSButton btn_state;
	/**
	 * Both selectors name dialogPanelResult with the (NSWindow, int, Object) signature built in
	 * the constructor; beginSheet calls it when the sheet ends.
	 */
	NSSelector roomSelector;
	NSSelector sendSelector;
	protected final String LE = "\n";
	protected final String SE = "\"";
	protected NSAppleScript CHANGE_STATE_AS;
	protected NSAppleScript GET_STATE_AS;
	protected NSAppleScript GET_STATE_MESSAGE_AS;
	protected NSAppleScript LOG_IN_AIM;
	protected NSAppleScript LOG_OUT_AIM;
	protected NSMutableDictionary errorInfo;

	public iChatTipsPlusController(){
        Class[] classes = {NSWindow.class, Integer.TYPE, Object.class};
        roomSelector = new NSSelector("dialogPanelResult", classes);

        sendSelector = new NSSelector("dialogPanelResult", classes);

		errorInfo = new NSMutableDictionary();

		// Toggles between available and away and returns the new state: 0 available, 1 away.
		String temp = "set i to 1" + LE
					+ "tell application \"iChat\"" + LE
					+ "if status is available then" + LE
					+ "set status to away" + LE
					+ "set i to 1" + LE
					+ "else if status is away then" + LE
					+ "set status to available" + LE
					+ "set i to 0" + LE
					+ "end if" + LE
					+ "end tell" + LE
					+ "return i";
		CHANGE_STATE_AS = new NSAppleScript(temp);
		// Compiled up front so later execute calls skip compilation; compile errors land in
		// errorInfo.
		CHANGE_STATE_AS.compile(errorInfo);

		// Reports 0 when available and 1 otherwise, because i starts at 1 and any status other
		// than available or away leaves it there.
		temp = "set i to 1" + LE
				+"tell application \"iChat\"" + LE
				+"if status is available then" + LE +
				"set i to 0" + LE
				+ "else if status is away then" + LE
				+ "set i to 1" + LE
				+ "end if" + LE +
				"end tell" + LE
				+ "return i";
		GET_STATE_AS = new NSAppleScript(temp);
		GET_STATE_AS.compile(errorInfo);

		temp = "tell application \"iChat\"" + LE
				+ "get status message" + LE
				+ "end tell";
		GET_STATE_MESSAGE_AS = new NSAppleScript(temp);
		GET_STATE_MESSAGE_AS.compile(errorInfo);

		temp = "tell application \"iChat\"" + LE
				+ "log in service \"AIM\"" + LE
				+ "end tell";
		LOG_IN_AIM = new NSAppleScript(temp);
		LOG_IN_AIM.compile(errorInfo);

		temp = "tell application \"iChat\"" + LE
				+ "log out service \"AIM\"" + LE
				+ "end tell";
		LOG_OUT_AIM = new NSAppleScript(temp);
		LOG_OUT_AIM.compile(errorInfo);
	}

	public void changeState(Object sender){
		// A failed script returns null; the button and icon are then left as they are.
		NSAppleEventDescriptor result = CHANGE_STATE_AS.execute(errorInfo);
		if(result == null) return;
		int state = result.int32Value();
		// The script's 0 or 1 maps directly to the button state and to the icon choice.
		btn_state.setState(state);
		setWindowBrIcon(state);
	}

	public void setAlpha(Object sender){
		// One slider drives the opacity of both the main window and the send sheet.
		mainWindow.setAlphaValue(alphaSlider.floatValue());
		sendPanel.setAlphaValue(alphaSlider.floatValue());
	}

	public void setLevel(Object sender){
		mainWindow.setLevel(levelSlider.intValue());
	}

	public void showJoinRoomPanel(Object sender){
		NSApplication.sharedApplication().beginSheet(joinRoomPanel,mainWindow,this,roomSelector,"");
	}

	public void joinRoom()throws Exception{
		// The room name becomes part of an aim:gochat URL that iChat opens; escaping keeps a quote
		// in the name from ending the string literal.
		String script = "tell application \"iChat\"" + LE
				+ "set room to "+"\"aim:gochat?roomname=" + escapeScriptString(cb_roomList.stringValue())+"\""+ LE
				+ "open location room" + LE
				+ "end tell";
		// A failed script throws, so the panel stays open and the caller prints the error.
		if(new NSAppleScript(script).execute(errorInfo) == null) throw new Exception("" + errorInfo);
		// The sheet closes only after the script succeeded.
		joinRoomPanel.orderOut(this);
		NSApplication.sharedApplication().endSheet(joinRoomPanel);
	}

	public void cancelJoinRoom(Object sender){
		joinRoomPanel.orderOut(this);
		NSApplication.sharedApplication().endSheet(joinRoomPanel);
	}

	/**
	 * Empty sheet-end callback; hiding and ending the sheets happen in joinRoom, cancelJoinRoom
	 * and closesSendPanel instead.
	 */
	public void dialogPanelResult(NSWindow sheet, int returnCode, Object contextInfo) {}

	public void roomListSelect(Object sender){
		cb_roomList.removeAllItems();
		// The combo box is refilled from column 0 of every room row, so the typed text is compared
		// against saved names only.
		cb_roomList.addItemsWithObjectValues(MYIArrayTransform.getSingleElementArray(RandSTableDataSource.roomRootArray,0));
		String str = cb_roomList.stringValue();
		int i = cb_roomList.numberOfItems();
		int m = 0;
		for(int n=0;n<i;n++){
			if(str.equals(cb_roomList.itemObjectValueAtIndex(n))){
				m++;
			}
		}
		// An unseen name is appended as a new row {name, ""}, matching the two-column room rows; a
		// name already listed adds nothing before joining.
		if(m == 0){
			cb_roomList.addItemWithObjectValue(str);
			String easyRegist[] = {str,""};
			RandSTableDataSource.roomRootArray.addObject(new NSMutableArray(easyRegist));
		}
		try{
			joinRoom();
		}catch(Exception e){
			System.out.println(e);
		}
	}

	/**
	 * Throws with errorInfo's text when setting the message fails, so the caller's catch prints it
	 * and the title, icon and field stay as they were.
	 */
	public void changeStatusMessage()throws Exception{
		String script = "tell application \"iChat\"" + LE
				+ "set status message to \""+ escapeScriptString(cb_stateMsg.stringValue()) + "\"" + LE
				+ "end tell";
		if(new NSAppleScript(script).execute(errorInfo) == null) throw new Exception("" + errorInfo);

		mainWindow.setTitle(cb_stateMsg.stringValue());
		// The icon is refreshed from a fresh status read, since setting the message does not
		// report the state.
		int state = GET_STATE_AS.execute(errorInfo).int32Value();
		setWindowBrIcon(state);
		cb_stateMsg.setStringValue("");
	}

	/**
	 * Records the typed status message as most recent. A saved message gets its count in column 1
	 * raised by one and the rows are re-sorted; a new one is inserted as row {text, 1} at the
	 * front. In both cases the combo box gets the text at index 0. Example: with a limit of 5 and
	 * five saved messages, a new one makes six items, so the last item and the last row are
	 * dropped. The message is then applied through changeStatusMessage.
	 */
	public void manageStatusMessage(Object sender){
		cb_stateMsg.removeAllItems();
		cb_stateMsg.addItemsWithObjectValues(MYIArrayTransform.getSingleElementArray(RandSTableDataSource.statusRootArray,0));
		String str = cb_stateMsg.stringValue();
		int m = 0;
		for(int n=0;n<cb_stateMsg.numberOfItems();n++){
			if(str.equals(cb_stateMsg.itemObjectValueAtIndex(n))){
				m++;
				NSMutableArray row = (NSMutableArray)RandSTableDataSource.statusRootArray.objectAtIndex(n);
				// The matching item is removed here because it is reinserted at the top below.
				cb_stateMsg.removeItemAtIndex(n);
				int count = ((Integer)row.objectAtIndex(1)).intValue();
				// Both branches leave the count one higher; sortStatusMessage then reorders the
				// shared rows.
				if(count == 0){
					row.replaceObjectAtIndex(1,new Integer(1));
					RandSTableDataSource.sortStatusMessage();
				}else{
					count++;
					row.replaceObjectAtIndex(1,new Integer(count));
					RandSTableDataSource.sortStatusMessage();
				}
			}
		}
		cb_stateMsg.insertItemWithObjectValueAtIndex(str,0);
		if(m == 0){
			NSMutableArray e_Regist = new NSMutableArray();
			e_Regist.addObject(str);
			e_Regist.addObject(new Integer(1));
			RandSTableDataSource.statusRootArray.insertObjectAtIndex(e_Regist,0);

			// The cap is checked only for a new message; a reused one was removed and reinserted,
			// so the item count is unchanged.
			if(cb_stateMsg.numberOfItems() > stat_maxValue.intValue()){
				cb_stateMsg.removeItemAtIndex(cb_stateMsg.numberOfItems() - 1);
				RandSTableDataSource.statusRootArray.removeObjectAtIndex(RandSTableDataSource.statusRootArray.count() - 1);
			}

		}
		try{
			changeStatusMessage();
		}catch(Exception e){
			System.out.println(e);
		}
	}

	public void windowDidBecomeMain(NSNotification n){
		// Each step stops at the first failed script, so the title keeps its old text if the
		// status cannot be read.
		NSAppleEventDescriptor result = GET_STATE_AS.execute(errorInfo);
		if(result == null) return;
		int state = result.int32Value();
		btn_state.setState(state);
		setWindowBrIcon(state);
		result = GET_STATE_MESSAGE_AS.execute(errorInfo);
		if(result == null) return;
		mainWindow.setTitle(result.stringValue());
	}

	private void setWindowBrIcon(int state){
		// Values other than 0 and 1 leave the represented file, and so the icon, unchanged.
		switch(state){
			case 0:
				mainWindow.setRepresentedFilename(NSBundle.mainBundle().pathForResource("ichat_available", "tif"));
				break;
			case 1:
				mainWindow.setRepresentedFilename(NSBundle.mainBundle().pathForResource("ichat_away", "tif"));
				break;
		}
	}

	public void logInAIM(Object sender){
		// The result is ignored; any error goes into errorInfo.
		LOG_IN_AIM.execute(errorInfo);
	}

	public void logOutAIM(Object sender){
		LOG_OUT_AIM.execute(errorInfo);
	}

	public void showSendPanel(Object sender){
		NSApplication.sharedApplication().beginSheet(sendPanel,mainWindow,this,sendSelector,"");
	}

	public void beginSend(Object sender){
		try{
			// The message and the account name are escaped separately; the account id takes the
			// form "AIM:<name>".
			String script = "tell application \"iChat\"" + LE
				+ "send \"" + escapeScriptString(sendMessge.stringValue()) + "\"" + " to account id "
				+ SE + "AIM:" + escapeScriptString(accountList.stringValue()) + SE + LE
				+ "end tell";
			// The field is cleared before the script runs, so the typed text is gone even when
			// sending fails.
			sendMessge.setStringValue("");
			if(new NSAppleScript(script).execute(errorInfo) == null) throw new Exception("" + errorInfo);
		}catch(Exception e){
			System.out.println(e);
		}
	}

	public void closesSendPanel(Object sender){
		sendPanel.orderOut(this);
		NSApplication.sharedApplication().endSheet(sendPanel);
	}

	public void accountListSelect(Object sender){
		accountList.removeAllItems();
		// Unlike the room rows, accountRootArray holds the names themselves, so it is passed
		// whole.
		accountList.addItemsWithObjectValues(RandSTableDataSource.accountRootArray);
		String str = accountList.stringValue();
		int i = accountList.numberOfItems();
		int m = 0;
		for(int n=0;n<i;n++){
			if(str.equals(accountList.itemObjectValueAtIndex(n))){
				m++;
			}
		}
		if(m == 0){
			accountList.addItemWithObjectValue(str);
			// New names are kept in the shared array for later refills.
			RandSTableDataSource.accountRootArray.addObject(str);
		}
	}

	public void OpenReadMe(Object sender){
		String path = NSBundle.mainBundle().bundlePath();
		// The manual is looked up at the bundle root and opened with Preview.
		path += "/ReadMe.pdf";
		NSWorkspace.sharedWorkspace().openFile(path,"Preview.app");
	}

	// Escapes backslashes and double quotes so the text stays inside an AppleScript string literal
	private static String escapeScriptString(String s){
		// Null passes through unchanged.
		if(s == null){
			return s;
		}
		StringBuffer sb = new StringBuffer();
		// Each backslash or double quote gets a backslash before it, so a"b becomes a\"b and a\b
		// becomes a\\b.
		for(int i=0;i<s.length();i++){
			char c = s.charAt(i);
			if(c == '\\' || c == '"'){
				sb.append('\\');
			}
			sb.append(c);
		}
		return sb.toString();
	}
}
