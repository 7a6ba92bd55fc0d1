// Stand-in for Apple's Cocoa-Java NSIndexSet: a type only.
package com.apple.cocoa.foundation;

public class NSIndexSet {
}
