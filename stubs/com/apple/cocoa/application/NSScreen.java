// Stand-in for Apple's Cocoa-Java NSScreen: a type only.
package com.apple.cocoa.application;

public class NSScreen {
}
