import com.apple.cocoa.application.NSButtonCell;
import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.application.NSImageView;
import com.apple.cocoa.application.NSMatrix;
import com.apple.cocoa.application.NSPanel;
import com.apple.cocoa.application.NSTabView;
import com.apple.cocoa.application.NSTabViewItem;
import com.apple.cocoa.application.NSTableView;
import com.apple.cocoa.application.NSTextField;
import com.apple.cocoa.foundation.NSBundle;
import com.apple.cocoa.foundation.NSNotification;
import com.apple.cocoa.foundation.NSUserDefaults;

/**
 * Settings window controller; the chosen colour is kept statically so quit-time saving in
 * PlistManagement can read it.
 */
public class SetUpWindowController {
	public NSTableView roomCollection, StatusMessage ;
    public MainWindow mainWindow;
    public NSImageView main_View;
    public NSPanel setUpWindow;
    public NSTextField wordField;
    public static String mainWindowColor;
    
    /**
     * reloads the room or status table when its tab is selected
     *
     *@param	tabView NSTabView of view
     *@param tabViewItem NSTabViewItem of view 
     */
    public void tabViewDidSelectTabViewItem(NSTabView tabView ,NSTabViewItem tabViewItem){
    	 // Tab indexes 2 and 3 are assumed to be the room and status tabs; reloading shows rows
    	 // edited while another tab was selected.
    	 int n = tabView.indexOfTabViewItem(tabViewItem);
    	 if(n == 2){
    	    roomCollection.reloadData();
    	 } 
    	 else if(n == 3){
    	    StatusMessage.reloadData();
    	 }
    }
    
    /**
     * save the settings to user defaults when window closed
     * NSWindow delegate
     */
    public void windowWillClose(NSNotification aNotification){
    	// Saves on close as well as on quit, but the account list is written only on quit.
    	NSUserDefaults def =NSUserDefaults.standardUserDefaults(); 
	    def.setObjectForKey(RandSTableDataSource.statusRootArray, "statusMessageColection");
	    def.setObjectForKey(RandSTableDataSource.roomRootArray, "roomColection");
	    def.setObjectForKey(wordField.stringValue(), "SCmessage"); 
	    def.setObjectForKey(mainWindowColor, "mainWindowColor");
	    def.synchronize();
    }
    /**
     * Button controller, push Button and color is changed
     * 
     * 
     * @param sender NSMatrix of sender
     */
    public void colorMatrix(Object sender){
    	 NSMatrix mx = (NSMatrix)sender;
    	 NSButtonCell selectColor = (NSButtonCell)mx.selectedCell();
    	 String colorFile = selectColor.title();
    	 // The matrix cell's title must match a .tif resource name; otherwise pathForResource
    	 // gives no path and the image cannot load.
    	 mainWindowColor = NSBundle.mainBundle().pathForResource(colorFile,"tif");
    	 NSImage Color = new NSImage(mainWindowColor,true);
    	 main_View.setImage(Color);
    }
}
