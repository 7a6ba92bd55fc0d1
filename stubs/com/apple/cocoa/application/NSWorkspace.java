// Stand-in for Apple's Cocoa-Java NSWorkspace: stands in for the application (Preview) asked to open a file.
package com.apple.cocoa.application;

import java.io.File;

public class NSWorkspace {
	public static NSWorkspace sharedWorkspace() {
		return new NSWorkspace();
	}

	public boolean openFile(String path, String application) {
		System.out.println(application + " opens " + path);
		return new File(path).exists();
	}
}
