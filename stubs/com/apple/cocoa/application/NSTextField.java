// Stand-in for Apple's Cocoa-Java NSTextField: a control holding text.
package com.apple.cocoa.application;

public class NSTextField extends NSControl {
}
