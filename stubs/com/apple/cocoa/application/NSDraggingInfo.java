// Stand-in for Apple's Cocoa-Java NSDraggingInfo: a type only.
package com.apple.cocoa.application;

public interface NSDraggingInfo {
}
