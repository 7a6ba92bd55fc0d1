// Stand-in for Apple's Cocoa-Java NSMutableArray: an ordered list that can change.
package com.apple.cocoa.foundation;

import java.util.Arrays;

/**
 * Keeps nulls; Cocoa arrays throw on them.
 */
public class NSMutableArray extends NSArray {
	public NSMutableArray() {
	}

	public NSMutableArray(Object object) {
		list.add(object);
	}

	public NSMutableArray(Object[] objects) {
		list.addAll(Arrays.asList(objects));
	}

	public NSMutableArray(NSArray array) {
		list.addAll(array.list);
	}

	public void addObject(Object object) {
		list.add(object);
	}

	public void insertObjectAtIndex(Object object, int index) {
		list.add(index, object);
	}

	public void removeObjectAtIndex(int index) {
		list.remove(index);
	}

	public void replaceObjectAtIndex(int index, Object object) {
		list.set(index, object);
	}
}
