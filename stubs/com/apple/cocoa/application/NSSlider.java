// Stand-in for Apple's Cocoa-Java NSSlider: a control holding a number.
package com.apple.cocoa.application;

public class NSSlider extends NSControl {
}
