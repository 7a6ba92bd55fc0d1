// Stand-in for Apple's Cocoa-Java NSNotification: the parameter of delegate calls.
package com.apple.cocoa.foundation;

public class NSNotification {
}
