// Stand-in for Apple's Cocoa-Java NSArray: an ordered list of objects.
package com.apple.cocoa.foundation;

import java.util.ArrayList;

public class NSArray {
	ArrayList<Object> list = new ArrayList<Object>();

	public int count() {
		return list.size();
	}

	public Object objectAtIndex(int index) {
		return list.get(index);
	}

	public void getObjects(Object[] objects) {
		list.toArray(objects);
	}
}
