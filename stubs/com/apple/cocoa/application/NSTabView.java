// Stand-in for Apple's Cocoa-Java NSTabView: its items, and the delegate told of each selection.
package com.apple.cocoa.application;

import java.util.ArrayList;

public class NSTabView {
	private ArrayList<NSTabViewItem> items = new ArrayList<NSTabViewItem>();
	private Object delegate;

	public void setDelegate(Object delegate) {
		this.delegate = delegate;
	}

	public void addTabViewItem(NSTabViewItem item) {
		items.add(item);
	}

	public int indexOfTabViewItem(NSTabViewItem item) {
		return items.indexOf(item);
	}

	public void selectTabViewItemAtIndex(int index) {
		// Cocoa also sends willSelect first.
		NSApplication.tell(delegate, "tabViewDidSelectTabViewItem", new Object[] {this, items.get(index)});
	}
}
