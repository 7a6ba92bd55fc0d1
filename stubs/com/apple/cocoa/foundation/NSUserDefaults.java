// Stand-in for Apple's Cocoa-Java NSUserDefaults: the preferences file <home>/Library/Preferences/<bundle identifier>.plist.
package com.apple.cocoa.foundation;

import com.dd.plist.NSDictionary;
import com.dd.plist.NSNumber;
import com.dd.plist.NSObject;
import com.dd.plist.NSString;
import com.dd.plist.PropertyListParser;
import java.io.File;

public class NSUserDefaults {
	private File file;
	private NSDictionary values = new NSDictionary();

	public static NSUserDefaults standardUserDefaults() {
		// Each call builds a new instance from the file alone; Cocoa returns one shared object and
		// also reads the global and registered domains.
		NSUserDefaults defaults = new NSUserDefaults();
		defaults.file = new File(NSSystem.currentHomeDirectory() + "/Library/Preferences/"
				+ NSBundle.mainBundle().bundleIdentifier() + ".plist");
		try {
			if (defaults.file.exists()) {
				defaults.values = (NSDictionary) PropertyListParser.parse(defaults.file);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return defaults;
	}

	public int integerForKey(String key) {
		NSObject value = values.objectForKey(key);
		// Only stored numbers are read; Cocoa also converts numeric text, and its stringForKey
		// converts numbers.
		return value instanceof NSNumber ? ((NSNumber) value).intValue() : 0;
	}

	public float floatForKey(String key) {
		NSObject value = values.objectForKey(key);
		return value instanceof NSNumber ? ((NSNumber) value).floatValue() : 0;
	}

	public String stringForKey(String key) {
		NSObject value = values.objectForKey(key);
		return value instanceof NSString ? value.toString() : null;
	}

	public NSArray arrayForKey(String key) {
		NSObject value = values.objectForKey(key);
		return value instanceof com.dd.plist.NSArray ? (NSArray) fromPlist(value) : null;
	}

	/**
	 * Changes reach the file only through synchronize; Cocoa also saves them on its own.
	 */
	public void setObjectForKey(Object value, String key) {
		if (value == null) {
			values.remove(key);
		} else {
			values.put(key, toPlist(value));
		}
	}

	public boolean synchronize() {
		try {
			file.getParentFile().mkdirs();
			PropertyListParser.saveAsXML(values, file);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static Object fromPlist(NSObject value) {
		if (!(value instanceof com.dd.plist.NSArray)) {
			return value.toJavaObject();
		}
		NSArray array = new NSArray();
		for (NSObject item : ((com.dd.plist.NSArray) value).getArray()) {
			array.list.add(fromPlist(item));
		}
		return array;
	}

	private static NSObject toPlist(Object value) {
		if (!(value instanceof NSArray)) {
			return NSObject.fromJavaObject(value);
		}
		NSArray array = (NSArray) value;
		com.dd.plist.NSArray plist = new com.dd.plist.NSArray(array.count());
		for (int i = 0; i < array.count(); i++) {
			plist.setValue(i, toPlist(array.objectAtIndex(i)));
		}
		return plist;
	}
}
