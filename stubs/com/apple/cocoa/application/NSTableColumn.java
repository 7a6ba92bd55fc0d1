// Stand-in for Apple's Cocoa-Java NSTableColumn: a column and its identifier.
package com.apple.cocoa.application;

public class NSTableColumn {
	private Object identifier;

	public Object identifier() {
		return identifier;
	}

	public void setIdentifier(Object identifier) {
		this.identifier = identifier;
	}
}
