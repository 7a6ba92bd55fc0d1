// Stand-in for Apple's Cocoa-Java NSSelector: a method name and its parameter types, called by reflection.
package com.apple.cocoa.foundation;

import java.lang.reflect.InvocationTargetException;

public class NSSelector {
	private String name;
	private Class[] types;

	public NSSelector(String name, Class[] types) {
		this.name = name;
		this.types = types;
	}

	public boolean implementedByObject(Object target) {
		try {
			return target != null && target.getClass().getMethod(name, types) != null;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	public Object invoke(Object target, Object[] args) {
		try {
			return target.getClass().getMethod(name, types).invoke(target, args);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
