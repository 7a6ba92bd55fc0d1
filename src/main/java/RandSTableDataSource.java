/*
 * Serves three table views, for rooms, status messages and accounts, from static lists shared with
 * PlistManagement. Room and status rows are NSMutableArrays indexed by the column identifier
 * parsed as an integer; accounts are a flat list of strings. Each table callback picks its list by
 * comparing the table argument with the outlets. Add and Remove pick their list from the sender
 * button's alternate title and reload that table. sortStatusMessage reorders status rows by their
 * count, highest first.
 */
import com.apple.cocoa.application.NSButton;
import com.apple.cocoa.application.NSDraggingInfo;
import com.apple.cocoa.application.NSPasteboard;
import com.apple.cocoa.application.NSTableColumn;
import com.apple.cocoa.application.NSTableView;
import com.apple.cocoa.application.NSTextField;
import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSIndexSet;
import com.apple.cocoa.foundation.NSMutableArray;

import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;

public class RandSTableDataSource implements NSTableView.DataSource {
   public NSTableView roomCollection, StatusMessage, accountList;
   public NSTextField messageCounts;
   /**
    * Static, so every instance, the launch code and the save code work on the same lists.
    */
   protected static NSMutableArray roomRootArray, statusRootArray, accountRootArray;
   
   /**
    * Each list is filled only while still null, leaving lists already set by the launch code
    * untouched; the launch code itself assigns all three unconditionally.
    */
   public RandSTableDataSource(){
	   if(roomRootArray == null){
		   String[] str = new String[2];
		   str[0] = "roomj";
		   str[1] = "WeLoveiChat publicRoom";
		   roomRootArray = new NSMutableArray();
		   roomRootArray.addObject(new NSMutableArray(str));
	   }
	   if(statusRootArray == null){
		   NSMutableArray innerSideArray = new NSMutableArray();
		   innerSideArray.addObject("Hello!");
		   innerSideArray.addObject(new Integer(0));
		   statusRootArray = new NSMutableArray();
		   statusRootArray.addObject(innerSideArray);
	   }
	   if(accountRootArray == null){
		   accountRootArray = new NSMutableArray();
		   accountRootArray.addObject("this is Example!");
	   }
  }
   public int numberOfRowsInTableView(NSTableView table) {
      int count = 0;
      // A table matching none of the outlets gets zero rows.
      if ( table == roomCollection ) {
         count = RandSTableDataSource.roomRootArray.count();
      } else if ( table == StatusMessage ) {
         count = RandSTableDataSource.statusRootArray.count();
      } else if ( table == accountList ) {
         count = RandSTableDataSource.accountRootArray.count();
      }
      return count;
   }
  
   public void tableViewSetObjectValueForLocation(NSTableView table, Object obj, NSTableColumn column, int row) {
      if ( table == roomCollection ) {
          // Column identifiers must be integer strings such as "0" or "1"; any other identifier
          // makes parseInt throw.
          String colID = (String)column.identifier();
          int col = Integer.parseInt(colID);
          NSMutableArray arr = (NSMutableArray)RandSTableDataSource.roomRootArray.objectAtIndex(row);
          // Edited room values are always stored as strings.
          arr.replaceObjectAtIndex(col,obj.toString());
      } else if ( table == StatusMessage ) {
          String colID = (String)column.identifier();
          int col = Integer.parseInt(colID);
          NSMutableArray arr = (NSMutableArray)RandSTableDataSource.statusRootArray.objectAtIndex(row);
          // Column 1 is a count, kept an Integer for sortStatusMessage and manageStatusMessage.
          if(col == 1){
              // Input is trimmed first, so " 7 " stores 7; text that is not a number makes the
              // Integer constructor throw.
              arr.replaceObjectAtIndex(col,new Integer(obj.toString().trim()));
          }else{
              arr.replaceObjectAtIndex(col,obj.toString());
          }
      } else if ( table == accountList ){
    	  // Accounts have one column, so the row alone picks the entry.
    	  RandSTableDataSource.accountRootArray.replaceObjectAtIndex(row,obj.toString());
      }
   }

   public Object tableViewObjectValueForLocation(NSTableView table, NSTableColumn column, int row) {
      // A table matching none of the outlets gets this plain Object.
      Object obj = new Object();
      if ( table == roomCollection ) {
          String colID = (String)column.identifier();
          int col = Integer.parseInt(colID);
          NSMutableArray arr = (NSMutableArray)RandSTableDataSource.roomRootArray.objectAtIndex(row);
          obj = arr.objectAtIndex(col);
      } else if ( table == StatusMessage ) {
          String colID = (String)column.identifier();
          int col = Integer.parseInt(colID);
          NSMutableArray arr = (NSMutableArray)RandSTableDataSource.statusRootArray.objectAtIndex(row);
          obj = arr.objectAtIndex(col);
      } else if ( table == accountList ){
    	  obj = RandSTableDataSource.accountRootArray.objectAtIndex(row);
      }
      return obj;
   }

   // -- Stubbed DND methods; drag and drop is not implemented
   public boolean tableViewAcceptDrop(NSTableView table, NSDraggingInfo info, int row, int operation) {
      return false;
   }

   public int tableViewValidateDrop(NSTableView table, NSDraggingInfo info, int row, int operation) {
      return 0;
   }

   public boolean tableViewWriteRowsToPasteboard(NSTableView table, NSArray rows, NSPasteboard board) {
      return false;
   }

	public void tableViewSortDescriptorsDidChange(NSTableView tableView,
			NSArray oldDescriptors) {
	}
	public boolean tableViewWriteRowsToPasteboard(NSTableView table,
			NSIndexSet rows, NSPasteboard pasteboard) {
		return true;
	}
	public NSArray tableViewNamesOfPromisedFilesDroppedAtDestination(
			NSTableView tableView, URL url, NSIndexSet rowIndexes) {
		return new NSArray();
	}
    /**
     * Adds a row to the room, status or account list
     *@param sender NSButton whose alternate title selects the list
     */
	public void Add(Object sender){
		  // The sender must be an NSButton; its alternate title, not its visible title, names the
		  // list to change.
		  NSButton b = (NSButton)sender;
		  String name = b.alternateTitle();
		  System.out.println(name);
		  if(name.equals("newRoom")){
			  // New rooms get a name and an empty second field, keeping the two-column row shape.
			  String[] str = new String[2];
			  str[0] = "NewRoom";
			  str[1] = "";
			  RandSTableDataSource.roomRootArray.addObject(new NSMutableArray(str));
			  roomCollection.reloadData();
		  }
		  else if (name.equals("newStatus")){
	          NSMutableArray innerSideArray = new NSMutableArray();
	          innerSideArray.addObject("newStatus");
	          innerSideArray.addObject(new Integer(0));
	          // At or past the messageCounts limit the last row, if any, is overwritten instead of
	          // appended, so a non-empty list never grows past the limit through this path.
	          if(RandSTableDataSource.statusRootArray.count() >= messageCounts.intValue() && RandSTableDataSource.statusRootArray.count() > 0){
	        	  // E.g. with a limit of 10 and 10 rows, row 9 is replaced; with a limit of 0 and
	        	  // an empty list, the row is appended.
	        	  RandSTableDataSource.statusRootArray.replaceObjectAtIndex(RandSTableDataSource.statusRootArray.count()-1,innerSideArray);
	        	  StatusMessage.reloadData();
	          } 
	          else {
	        	  RandSTableDataSource.statusRootArray.addObject(innerSideArray);
	        	  StatusMessage.reloadData();
	        	  }
		  }
		  else if(name .equals("addAccount")){
		      RandSTableDataSource.accountRootArray.addObject("newAccount");
		      accountList.reloadData();
	      }
	  }
	
	public void Remove(Object sender){
		  NSButton b = (NSButton)sender;
		  String name = b.alternateTitle();
		  System.out.println(name);
		  if(name.equals("removeRoom")){
			  System.out.println(4);
		      // selectedRow is -1 when nothing is selected, and then nothing is removed; the other
		      // two branches follow the same rule.
		      int row = roomCollection.selectedRow();
		      if(row == -1) {
		    	  return;
		    	  }
		      RandSTableDataSource.roomRootArray.removeObjectAtIndex(row);
		      roomCollection.reloadData();
		  }
	      else if(name.equals("removeStatus")){
			  int row = StatusMessage.selectedRow();
		      if(row == -1) return;
		      RandSTableDataSource.statusRootArray.removeObjectAtIndex(row);
		      StatusMessage.reloadData();
		  }
	      else if(name.equals("removeAccount")){
	          int row = accountList.selectedRow();
	          if(row == -1) return;
	          RandSTableDataSource.accountRootArray.removeObjectAtIndex(row);
	          accountList.reloadData();
		  }
	  }
	
	/**
	 * Sorts status rows by column 1 in descending order, e.g. counts [2, 5, 0] give [5, 2, 0].
	 * Rows are copied into a Java array and sorted with Arrays.sort, which is stable, so equal
	 * counts keep their order. A new NSMutableArray then replaces statusRootArray, so callers must
	 * read the static field afresh rather than keep the old reference. Every column 1 must already
	 * be an Integer or the cast throws.
	 */
	public static void sortStatusMessage(){
		Object[] tempArray;
		int i = statusRootArray.count();
		tempArray = new Object[i];
		statusRootArray.getObjects(tempArray);
		Arrays.sort(tempArray, new Comparator(){
		public int compare(Object obj1, Object obj2) {
	       NSArray arr1 = (NSArray)obj1;
	 	   NSArray arr2 = (NSArray)obj2;
		   Integer int1 = (Integer)arr1.objectAtIndex(1);
	 	   Integer int2 = (Integer)arr2.objectAtIndex(1);
	 	   // Negating compareTo reverses the natural order so larger counts come first.
	 	   return -int1.compareTo(int2);
	}
		
		public boolean equals(Object obj){
		   return super.equals(obj);
		}
		});
		
		statusRootArray = new NSMutableArray(tempArray);
		}
	
}
