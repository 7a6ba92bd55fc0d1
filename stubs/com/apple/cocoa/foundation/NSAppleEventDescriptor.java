// Stand-in for Apple's Cocoa-Java NSAppleEventDescriptor: the value a script gave.
package com.apple.cocoa.foundation;

public class NSAppleEventDescriptor {
	private Object value;

	NSAppleEventDescriptor(Object value) {
		this.value = value;
	}

	public int int32Value() {
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String stringValue() {
		return value == null ? null : value.toString();
	}
}
