// Stand-in for Apple's Cocoa-Java NSMatrix: one column of cells, one of them selected.
package com.apple.cocoa.application;

public class NSMatrix extends NSControl {
	private Object[] cells;
	private int selected;

	public NSMatrix(Object[] cells) {
		this.cells = cells;
	}

	/**
	 * Ignores column, unlike Cocoa.
	 */
	public void selectCellAtRow(int row, int column) {
		selected = row;
	}

	public Object selectedCell() {
		return cells[selected];
	}
}
