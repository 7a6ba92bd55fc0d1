// Stand-in for Apple's Cocoa-Java NSAlertPanel: prints the alert and reads the chosen button's text from standard input.
package com.apple.cocoa.application;

public class NSAlertPanel {
	public static int runAlert(String title, String message, String defaultButton, String alternateButton, String otherButton) {
		System.out.println(title + " " + message + " [" + defaultButton + "] [" + alternateButton + "]"
				+ (otherButton == null ? "" : " [" + otherButton + "]"));
		String answer = NSApplication.readLine();
		answer = answer == null ? "" : answer.trim();
		// Unmatched input picks the default button.
		return answer.equals(alternateButton) ? 0 : answer.equals(otherButton) ? -1 : 1;
	}
}
