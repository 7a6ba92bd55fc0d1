// Stand-in for Apple's Cocoa-Java NSWindow: keeps what is set on it and tells its delegate when it closes or becomes main.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSNotification;
import com.apple.cocoa.foundation.NSRect;

public class NSWindow {
	private NSRect frame = new NSRect(0, 0, 0, 0);
	private float alpha = 1;
	private int level;
	private String title = "", representedFilename = "";
	private boolean visible;
	private Object delegate;

	public NSWindow() {
	}

	public NSWindow(NSRect contentRect, int styleMask, int backingType, boolean defer) {
		// The content rectangle is kept as the frame; in Cocoa the frame also holds any title bar
		// and border the style mask adds.
		frame = contentRect;
	}

	public NSWindow(NSRect contentRect, int styleMask, int backingType, boolean defer, NSScreen screen) {
		frame = contentRect;
	}

	public void setOpaque(boolean opaque) {
	}

	public void mouseUp(NSEvent event) {
	}

	public void setDelegate(Object delegate) {
		this.delegate = delegate;
	}

	public NSRect frame() {
		return frame;
	}

	public void setFrame(NSRect frame, boolean display, boolean animate) {
		this.frame = frame;
	}

	public float alphaValue() {
		return alpha;
	}

	public void setAlphaValue(float alpha) {
		this.alpha = alpha;
	}

	public int level() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String title() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String representedFilename() {
		return representedFilename;
	}

	public void setRepresentedFilename(String path) {
		representedFilename = path;
	}

	public boolean isVisible() {
		return visible;
	}

	public void orderFront(Object sender) {
		visible = true;
	}

	public void orderOut(Object sender) {
		visible = false;
	}

	public void makeKeyAndOrderFront(Object sender) {
		visible = true;
		// Only windowDidBecomeMain is sent; Cocoa also sends windowDidBecomeKey.
		NSApplication.tell(delegate, "windowDidBecomeMain", new Object[] {new NSNotification()});
	}

	public void close() {
		NSApplication.tell(delegate, "windowWillClose", new Object[] {new NSNotification()});
		visible = false;
	}
}
