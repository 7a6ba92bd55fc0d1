// Stand-in for Apple's Cocoa-Java NSComboBox: a text field with a list of items; removing the items keeps the text.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSMutableArray;

public class NSComboBox extends NSTextField {
	private NSMutableArray items = new NSMutableArray();

	public void removeAllItems() {
		items = new NSMutableArray();
	}

	public void addItemsWithObjectValues(NSArray objects) {
		for (int i = 0; i < objects.count(); i++) {
			items.addObject(objects.objectAtIndex(i));
		}
	}

	public void addItemWithObjectValue(Object object) {
		items.addObject(object);
	}

	public void insertItemWithObjectValueAtIndex(Object object, int index) {
		items.insertObjectAtIndex(object, index);
	}

	public void removeItemAtIndex(int index) {
		items.removeObjectAtIndex(index);
	}

	public Object itemObjectValueAtIndex(int index) {
		return items.objectAtIndex(index);
	}

	public int numberOfItems() {
		return items.count();
	}
}
