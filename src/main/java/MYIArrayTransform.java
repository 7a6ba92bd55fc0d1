/*
 * Converts between a list of rows, each an NSMutableArray, and a flat list: one pulls a single
 * column out of every row, and the other wraps each item as column 0 of a new row with value
 * slots.
 */
import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSMutableArray;

public class MYIArrayTransform {
	public static NSMutableArray getSingleElementArray(NSArray arr,int index){
	    NSMutableArray tempray = null;
		NSMutableArray unitary = new NSMutableArray();
		int n = arr.count();
		for(int i = 0;i <n ; i++){
			tempray = (NSMutableArray) arr.objectAtIndex(i);
			unitary.addObject(tempray.objectAtIndex(index));
		}
		return unitary;
	}
	public static NSMutableArray convertMultiDimensionArray(NSArray arr,int value){
		NSMutableArray conArray = new NSMutableArray();
		int n = arr.count();
		for(int i=0; i < n; i++){
			Object[] obj = new Object[value];
			obj[0] = arr.objectAtIndex(i);
			conArray.addObject(new NSMutableArray(obj));
		}
		return conArray;
	}
}
