/*
 * Loads the app's settings at launch and saves them at quit. applicationDidFinishLaunching reads
 * user defaults when the preferences plist exists, or else builds built-in values. It then pushes
 * them into the window, sliders, combo boxes and the static lists of RandSTableDataSource and
 * SetUpWindowController. applicationShouldTerminate writes those shared lists and the controls'
 * current values back. All outlet fields are used without null checks, so they must be connected
 * before launch finishes.
 */
import com.apple.cocoa.application.NSComboBox;
import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.application.NSImageView;
import com.apple.cocoa.application.NSMatrix;
import com.apple.cocoa.application.NSPanel;
import com.apple.cocoa.application.NSSlider;
import com.apple.cocoa.application.NSTextField;
import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSBundle;
import com.apple.cocoa.foundation.NSMutableArray;
import com.apple.cocoa.foundation.NSNotification;
import com.apple.cocoa.foundation.NSSystem;
import com.apple.cocoa.foundation.NSUserDefaults;

import java.io.File;

public class PlistManagement {
	public MainWindow mainWindow;
	public NSPanel sendPanel;
	public NSMatrix preservation;
	public NSImageView main_View;
	public NSComboBox cb_stateMsg, cb_roomList, accountList;
	public NSTextField stat_maxValue,wordField;
	public NSSlider level_Slider,alpha_Slider;
	
	/**
	 * -1 marks a setting not yet loaded; both launch branches overwrite it.
	 */
	protected int level = -1;
	protected float alpha = -1;
	protected String win_Color;
	protected NSMutableArray statMsgArray, statMsg_cb, roomColectArray, roomCol_cb, account_cb;
	protected int statMax = -1;
	protected String changWord;	

	public void applicationDidFinishLaunching(NSNotification nf){
		String sstr = NSSystem.currentHomeDirectory();
		sstr = sstr + "/Library/Preferences/iChatTipsPlus.plist";
		// The file's existence, not the content of any key, decides between saved values and
		// built-in ones.
		File fplf = new File(sstr);
		NSUserDefaults def = NSUserDefaults.standardUserDefaults();
		
		if(fplf.exists()){
		level = def.integerForKey("mainWindowLevel");
		alpha = def.floatForKey("mainWindowAlpha");
		// A missing or zero alpha reads as 0, which would make the windows invisible, so 0.8 is
		// used instead.
		if (alpha == 0){
			alpha = 0.8F;
		}
		statMax = def.integerForKey("messageCountStepperVal");

		// Each saved row is copied into a new NSMutableArray, because arrangedUnit and the table
		// edits change rows in place and cast them to NSMutableArray.
		NSArray arr = def.arrayForKey("statusMessageColection");
		 statMsgArray = new NSMutableArray();
		 for(int i = 0; i < arr.count(); i++ ){
			 NSArray narr = (NSArray)arr.objectAtIndex(i);
			 NSMutableArray inArray = new NSMutableArray();
			 for(int k = 0; k < narr.count(); k++){
				 inArray.addObject(narr.objectAtIndex(k));
			 }
			 statMsgArray.addObject(inArray);
		 }
		 // Runs after the copy, since it edits the mutable rows, and before the text column is
		 // extracted.
		 arrangedUnit();
		 
	     // Column 0 of each status row is the message text shown in the combo box.
	     statMsg_cb =  MYIArrayTransform.getSingleElementArray(statMsgArray ,0);
		 
		 arr = def.arrayForKey("roomColection");

		 roomColectArray = new NSMutableArray();
		 for(int i = 0; i < arr.count(); i++ ){
			 NSArray narr = (NSArray)arr.objectAtIndex(i);
			 NSMutableArray inArray = new NSMutableArray();
			 for(int k = 0; k < narr.count(); k++){
				 inArray.addObject(narr.objectAtIndex(k));
			 }
			 roomColectArray.addObject(inArray);
		 }

		 roomCol_cb = MYIArrayTransform.getSingleElementArray(roomColectArray,0);
		 	
		 // Accounts are stored as a flat list of strings, so no row copying is needed.
		 arr = def.arrayForKey("accountCoiection");
		 account_cb = new NSMutableArray();
		 for(int i = 0; i < arr.count(); i++){
		 account_cb.addObject(arr.objectAtIndex(i));
		 }
		 changWord = def.stringForKey("SCmessage");
		 win_Color = def.stringForKey("mainWindowColor");
		 // Without a saved colour, the bundled Spec.tif image path is used.
		 if (win_Color == null){
		 win_Color = NSBundle.mainBundle().pathForResource("Spec","tif");
		 }
		}
		else{
		level = 6;
	    alpha = 0.8f;
		statMax = 10;
		statMsgArray = defaultStatMsgArray();
	    roomColectArray = defaultRoomColArray();
		statMsg_cb =  MYIArrayTransform.getSingleElementArray(statMsgArray,0);
		roomCol_cb = MYIArrayTransform.getSingleElementArray(roomColectArray, 0);
		account_cb = new NSMutableArray("This is Example");
		win_Color = NSBundle.mainBundle().pathForResource("Spec","tif");
		changWord = "hello,hello!!";
		}
		// The controls are filled only here, after either branch has set every field.
		mainWindow.setAlphaValue(alpha);
		sendPanel.setAlphaValue(alpha);
		mainWindow.setLevel(level);
		level_Slider.setIntValue(level);
		alpha_Slider.setFloatValue(alpha);
		
		// The data source reads these static fields, so its tables edit the same lists that
		// applicationShouldTerminate saves.
		RandSTableDataSource.accountRootArray = account_cb;
		RandSTableDataSource.statusRootArray = statMsgArray;
		RandSTableDataSource.roomRootArray = roomColectArray;
	    cb_stateMsg.addItemsWithObjectValues(statMsg_cb);
		cb_roomList.addItemsWithObjectValues(roomCol_cb);
		accountList.addItemsWithObjectValues(account_cb);
		stat_maxValue.setIntValue(statMax);
		wordField.setStringValue(changWord);
		main_View.setImage(new NSImage(win_Color,true));
		// Stored statically so SetUpWindowController can change it and both save paths see the
		// current choice.
		SetUpWindowController.mainWindowColor = win_Color;
	}
	
	
	/**
	 * Saves the shared arrays and settings on quit, with the level, alpha and statMax sliders.
	 */
	public boolean applicationShouldTerminate(NSNotification nf){
		NSUserDefaults def = NSUserDefaults.standardUserDefaults();
	    // Lists are read from RandSTableDataSource rather than this class's fields, so table edits
	    // and the new list assigned by sortStatusMessage are what get saved.
	    def.setObjectForKey(RandSTableDataSource.statusRootArray, "statusMessageColection");
	    def.setObjectForKey(RandSTableDataSource.roomRootArray, "roomColection");
	    def.setObjectForKey(wordField.stringValue(), "SCmessage");
		def.setObjectForKey(SetUpWindowController.mainWindowColor, "mainWindowColor");
		def.setObjectForKey(RandSTableDataSource.accountRootArray,"accountCoiection");
		def.setObjectForKey("05051801", "bildNo");
		// Level, alpha and message count come from the controls' current values, not the values
		// loaded at launch.
		def.setObjectForKey(new Integer(level_Slider.intValue()), "mainWindowLevel");
		def.setObjectForKey(new Float(alpha_Slider.floatValue()), "mainWindowAlpha");
		def.setObjectForKey(new Integer(stat_maxValue.intValue()), "messageCountStepperVal");
	    // Writes the defaults out before returning true.
	    def.synchronize();
		return true;
	}
	private NSMutableArray defaultRoomColArray(){
	    // Builds a single two-column room row wrapped in the outer list, the shape the room table
	    // indexes by column.
	    NSMutableArray inArr = new NSMutableArray("roomj");
	    inArr.addObject("WeLoveiChat publicRoom");
	    System.out.println(inArr.objectAtIndex(0).toString());
	    System.out.println(inArr.objectAtIndex(1).toString());
	    NSMutableArray arr = new NSMutableArray();
	    arr.addObject(new NSMutableArray(inArr));
		return arr;
	}
	private NSMutableArray defaultStatMsgArray(){
	    // A status row is [text, count]; count is an Integer because sortStatusMessage casts
	    // column 1 to Integer.
	    NSMutableArray innerSideArray = new NSMutableArray();
	    innerSideArray.addObject("Hello!");
	    innerSideArray.addObject(new Integer(0));
	    NSMutableArray arr = new NSMutableArray();
	    arr.addObject(innerSideArray);
		return arr;
	} 
	//to change Long or String to Integer
	private void arrangedUnit(){
	// Normalises column 1 of each status row to an Integer: a String becomes 0 and a Long keeps
	// its value, e.g. 5L becomes 5, while other types are left alone. Removing index 1 and
	// appending puts the new value back at index 1 only while the row has exactly two entries.
	int n = statMsgArray.count();
	for(int i = 0; i < n; i++){
		NSMutableArray row = (NSMutableArray)statMsgArray.objectAtIndex(i);
		String names = row.objectAtIndex(1).getClass().getName();
		if(names.equals("java.lang.String")){
			row.removeObjectAtIndex(1);
			row.addObject(new Integer(0));
		}
		else if(names.equals("java.lang.Long")){
			Long l = (Long)row.objectAtIndex(1);
			row.removeObjectAtIndex(1);
			row.addObject(new Integer(l.intValue()));
		}
	}
	}
}
