/*
 * A non-opaque window that a double click toggles between heights 22 and 102, always 250 wide.
 * Every constructor and awakeFromNib clear opacity. mouseUp calls miniaturize, which flips
 * isResized and resizes while keeping the top edge fixed; performMiniaturize forces the collapsed
 * state.
 */
import com.apple.cocoa.application.NSEvent;
import com.apple.cocoa.application.NSScreen;
import com.apple.cocoa.application.NSWindow;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSRuntime;
import com.apple.cocoa.foundation.NSSize;

public class MainWindow extends NSWindow {
	NSPoint initP;
	protected boolean isResized;
    protected NSSize mainSize;
	
	static {
        // The Java bridge libraries are loaded once, when the class is first used, before any
        // window is built.
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("AppKitJava");
    }

    public MainWindow() {
    	isResized = false;
    	mainSize = new NSSize(250,23);
    	this.setOpaque(false);
    }

    public MainWindow(NSRect contentRect, int styleMask, int backingType, boolean defer) {
        super(contentRect, styleMask, backingType, defer);
        this.setOpaque(false);
        }

    public MainWindow(NSRect contentRect, int styleMask, int backingType, boolean defer, NSScreen screen) {
        super(contentRect, styleMask, backingType, defer, screen);
        this.setOpaque(false);
        }

    public void awakeFromNib() {
        this.setOpaque(false);
        }

    /**
     * A double click collapses or expands the window.
     */
    public void mouseUp(NSEvent theEvent) {
     super.mouseUp(theEvent);
     // Only a double click toggles the size; every click still reaches the superclass first.
     if (theEvent.clickCount() == 2) {
        this.miniaturize(this);
    }
}

    public void miniaturize(Object sender){
    	if (isResized){
    		// Adding the old height and subtracting the new one keeps the top edge in place, since
    		// y is the bottom edge; e.g. y=420 and height 22 give y=340 at height 102.
    		this.setFrame(new NSRect(this.frame().x(),this.frame().y() + this.frame().height() - 102,250,102),true,true);
    	    isResized = false;
    	}
    	else{
    		this.setFrame(new NSRect(this.frame().x(),this.frame().y() + this.frame().height() - 22,250,22),true,true);
    	    isResized = true;
    	}	
    }
    /**
     * Always collapses, whatever isResized was, so a following double click expands.
     */
    public void performMiniaturize(){
    	this.setFrame(new NSRect(this.frame().x(),this.frame().y() + this.frame().height() - 22,250,22),true,true);
	    isResized = true;
     }
    }
