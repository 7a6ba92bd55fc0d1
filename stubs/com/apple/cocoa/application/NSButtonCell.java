// Stand-in for Apple's Cocoa-Java NSButtonCell: a titled cell of a matrix.
package com.apple.cocoa.application;

public class NSButtonCell {
	private String title;

	public NSButtonCell(String title) {
		this.title = title;
	}

	public String title() {
		return title;
	}
}
