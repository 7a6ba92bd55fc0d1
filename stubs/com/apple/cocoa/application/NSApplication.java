// Stand-in for Apple's Cocoa-Java NSApplication: loads the main nib (a class of that name) and runs a loop
// that reads one user action a line from standard input: a field of the nib, a method of it, its arguments.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSNotification;
import com.apple.cocoa.foundation.NSSelector;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class NSApplication {
	private static NSApplication shared;
	private static Object mainNib;
	private Object delegate;
	private HashMap<NSWindow, Object[]> sheets = new HashMap<NSWindow, Object[]>();

	public static NSApplication sharedApplication() {
		if (shared == null) {
			shared = new NSApplication();
		}
		return shared;
	}

	/**
	 * Unlike Cocoa, which loads a nib file, this stub instantiates the class of that name through
	 * its public no-argument constructor and ignores the owner.
	 */
	public static boolean loadNibNamed(String name, Object owner) {
		try {
			mainNib = Class.forName(name).getConstructor().newInstance();
			return true;
		} catch (ReflectiveOperationException e) {
			return false;
		}
	}

	public void setDelegate(Object delegate) {
		this.delegate = delegate;
	}

	/**
	 * The parent window is ignored; the sheet is only ordered front and is not attached to it as
	 * in Cocoa.
	 */
	public void beginSheet(NSWindow sheet, NSWindow window, Object modalDelegate, NSSelector didEnd, Object context) {
		sheets.put(sheet, new Object[] {modalDelegate, didEnd, context});
		sheet.orderFront(this);
	}

	// Calls the modal delegate's didEnd method with the sheet, NSRunStoppedResponse (-1000) and the context.
	public void endSheet(NSWindow sheet) {
		Object[] begun = sheets.remove(sheet);
		if (begun != null) {
			((NSSelector) begun[1]).invoke(begun[0], new Object[] {sheet, Integer.valueOf(-1000), begun[2]});
		}
	}

	/**
	 * Instead of Cocoa's event loop, this reads actions from standard input and at end of input
	 * calls terminate, which exits the process unless the delegate answers false.
	 */
	public void run() {
		tell(delegate, "applicationDidFinishLaunching", new Object[] {new NSNotification()});
		for (String line = readLine(); line != null; line = readLine()) {
			try {
				Object result = line.trim().length() == 0 ? null : perform(line.trim().split(" +", 3));
				if (result != null) {
					System.out.println(result);
				}
			} catch (Exception e) {
				System.out.println("error: " + (e instanceof InvocationTargetException ? e.getCause() : e));
			}
		}
		terminate(this);
	}

	public void terminate(Object sender) {
		if (!Boolean.FALSE.equals(tell(delegate, "applicationShouldTerminate", new Object[] {new NSNotification()}))) {
			System.exit(0);
		}
	}

	private static Object perform(String[] words) throws Exception {
		Object target = mainNib.getClass().getField(words[0]).get(mainNib);
		int given = words.length > 2 ? words[2].split(" +").length : 0;
		Method method = null;
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(words.length > 1 ? words[1] : "") && (method == null
					|| Math.abs(m.getParameterCount() - given) < Math.abs(method.getParameterCount() - given))) {
				method = m;
			}
		}
		if (method == null) {
			throw new NoSuchMethodException(words.length > 1 ? words[1] : "no method named");
		}
		Class[] types = method.getParameterTypes();
		String[] parts = given > 0 ? words[2].split(" +", Math.max(types.length, 1)) : new String[0];
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			args[i] = i < parts.length ? argument(types[i], parts[i]) : types[i] == String.class ? "" : null;
		}
		return method.invoke(target, args);
	}

	private static Object argument(Class type, String text) throws Exception {
		if (type == int.class) return Integer.valueOf(text);
		if (type == float.class) return Float.valueOf(text);
		if (type == boolean.class) return Boolean.valueOf(text);
		try {
			Object named = mainNib.getClass().getField(text).get(mainNib);
			if (type.isInstance(named)) return named;
		} catch (NoSuchFieldException e) {
		}
		if (type.isAssignableFrom(String.class)) return text;
		return type.getConstructor(int.class).newInstance(Integer.valueOf(text));
	}

	// Asks the delegate's method of that name, where it has one.
	static Object tell(Object delegate, String name, Object[] args) {
		Class[] types = new Class[args.length];
		for (int i = 0; i < args.length; i++) {
			types[i] = args[i].getClass();
		}
		NSSelector selector = new NSSelector(name, types);
		return selector.implementedByObject(delegate) ? selector.invoke(delegate, args) : null;
	}

	// One line of standard input (null at its end), read without buffering ahead so the panels can share it.
	static String readLine() {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		try {
			int c;
			while ((c = System.in.read()) != -1 && c != '\n') {
				line.write(c);
			}
			if (c == -1 && line.size() == 0) {
				return null;
			}
			return line.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}
}
