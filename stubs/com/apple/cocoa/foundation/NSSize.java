// Stand-in for Apple's Cocoa-Java NSSize.
package com.apple.cocoa.foundation;

public class NSSize {
	/**
	 * Width and height are dropped; Cocoa's NSSize keeps them.
	 */
	public NSSize(float width, float height) {
	}
}
