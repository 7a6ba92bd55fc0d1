// Stand-in for Apple's Cocoa-Java NSMutableDictionary: a plain map.
package com.apple.cocoa.foundation;

/**
 * Allows null keys and values; Cocoa throws on them.
 */
public class NSMutableDictionary extends java.util.HashMap<Object, Object> {
}
