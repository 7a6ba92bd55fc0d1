// Stand-in for Apple's Cocoa-Java NSOpenPanel: reads the chosen file's path from standard input (empty: cancel).
package com.apple.cocoa.application;

public class NSOpenPanel {
	private String filename;

	public static NSOpenPanel openPanel() {
		return new NSOpenPanel();
	}

	public int runModal() {
		System.out.println("Open: type a file path (empty to cancel)");
		filename = NSApplication.readLine();
		return filename == null || filename.trim().length() == 0 ? 0 : 1;
	}

	public String filename() {
		return filename.trim();
	}
}
