// Stand-in for Apple's Cocoa-Java NSPoint: a type only.
package com.apple.cocoa.foundation;

public class NSPoint {
}
