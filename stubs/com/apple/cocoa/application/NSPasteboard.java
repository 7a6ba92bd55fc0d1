// Stand-in for Apple's Cocoa-Java NSPasteboard: a type only.
package com.apple.cocoa.application;

public class NSPasteboard {
}
