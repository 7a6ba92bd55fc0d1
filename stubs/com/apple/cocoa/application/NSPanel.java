// Stand-in for Apple's Cocoa-Java NSPanel: a window.
package com.apple.cocoa.application;

public class NSPanel extends NSWindow {
}
