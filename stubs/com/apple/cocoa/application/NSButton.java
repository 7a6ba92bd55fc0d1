// Stand-in for Apple's Cocoa-Java NSButton: titles and an on/off state.
package com.apple.cocoa.application;

public class NSButton extends NSControl {
	private String title = "", alternateTitle = "";
	private int state;

	public String title() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String alternateTitle() {
		return alternateTitle;
	}

	public void setAlternateTitle(String alternateTitle) {
		this.alternateTitle = alternateTitle;
	}

	public int state() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
