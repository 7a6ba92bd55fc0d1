// Stand-in for Apple's Cocoa-Java NSControl: keeps its value, target and action; performClick sends the action.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSSelector;

public class NSControl {
	private String value = "";
	private Object target;
	private NSSelector action;

	public void setTarget(Object target) {
		this.target = target;
	}

	public void setAction(NSSelector action) {
		this.action = action;
	}

	public void performClick(Object sender) {
		if (action != null) {
			// With a null target this call throws; Cocoa instead sends the action along the
			// responder chain.
			action.invoke(target, new Object[] {this});
		}
	}

	public String stringValue() {
		return value;
	}

	public void setStringValue(String value) {
		this.value = value;
	}

	public int intValue() {
		return (int) floatValue();
	}

	public void setIntValue(int value) {
		this.value = "" + value;
	}

	public float floatValue() {
		try {
			return Float.parseFloat(value.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public void setFloatValue(float value) {
		this.value = "" + value;
	}
}
