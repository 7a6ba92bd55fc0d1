// Stand-in for Apple's Cocoa-Java NSImageView: keeps the image it shows.
package com.apple.cocoa.application;

public class NSImageView extends NSControl {
	private NSImage image;

	public NSImage image() {
		return image;
	}

	public void setImage(NSImage image) {
		this.image = image;
	}
}
