// Stand-in for Apple's Cocoa-Java NSImage: keeps the path it was made from (null is allowed).
package com.apple.cocoa.application;

public class NSImage {
	private String path;

	public NSImage(String path, boolean byReference) {
		this.path = path;
	}

	public String path() {
		return path;
	}
}
