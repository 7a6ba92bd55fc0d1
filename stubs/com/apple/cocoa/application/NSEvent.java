// Stand-in for Apple's Cocoa-Java NSEvent: a mouse event with its click count.
package com.apple.cocoa.application;

public class NSEvent {
	private int clickCount;

	public NSEvent(int clickCount) {
		this.clickCount = clickCount;
	}

	public int clickCount() {
		return clickCount;
	}
}
