// Stand-in for Apple's Cocoa-Java NSTabViewItem: one tab.
package com.apple.cocoa.application;

public class NSTabViewItem {
}
