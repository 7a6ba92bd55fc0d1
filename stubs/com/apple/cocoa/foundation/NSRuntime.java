// Stand-in for Apple's Cocoa-Java NSRuntime: the bridge's native libraries are not needed here.
package com.apple.cocoa.foundation;

public class NSRuntime {
	public static void loadLibrary(String name) {
	}
}
