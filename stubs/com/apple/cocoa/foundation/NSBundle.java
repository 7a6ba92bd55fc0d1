// Stand-in for Apple's Cocoa-Java NSBundle: the main bundle is the folder the classes and resources are built into.
package com.apple.cocoa.foundation;

import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListParser;
import java.io.File;

public class NSBundle {
	private static NSBundle main;
	private String path;

	public static NSBundle mainBundle() {
		if (main == null) {
			main = new NSBundle();
			try {
				main.path = new File(NSBundle.class.getClassLoader().getResource("Info.plist").toURI()).getParent();
			} catch (Exception e) {
				throw new RuntimeException("no Info.plist in the bundle", e);
			}
		}
		return main;
	}

	public String bundlePath() {
		return path;
	}

	public String pathForResource(String name, String type) {
		// Only this folder is searched, and a null type adds ".null"; Cocoa looks in Resources and
		// takes a null type as none.
		File file = new File(path, name + "." + type);
		return file.exists() ? file.getPath() : null;
	}

	public String bundleIdentifier() {
		try {
			NSDictionary info = (NSDictionary) PropertyListParser.parse(new File(path, "Info.plist"));
			return info.objectForKey("CFBundleIdentifier").toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
