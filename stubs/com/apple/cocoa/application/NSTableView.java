// Stand-in for Apple's Cocoa-Java NSTableView: shows (as its text) the rows its data source gave at the last reloadData.
package com.apple.cocoa.application;

import java.util.ArrayList;

public class NSTableView extends NSControl {
	public interface DataSource {
		int numberOfRowsInTableView(NSTableView table);

		Object tableViewObjectValueForLocation(NSTableView table, NSTableColumn column, int row);

		void tableViewSetObjectValueForLocation(NSTableView table, Object object, NSTableColumn column, int row);
	}

	private DataSource dataSource;
	private ArrayList<NSTableColumn> columns = new ArrayList<NSTableColumn>();
	private int selectedRow = -1;
	private String shown = "";

	public void setDataSource(Object dataSource) {
		this.dataSource = (DataSource) dataSource;
	}

	public void addTableColumn(NSTableColumn column) {
		columns.add(column);
	}

	/**
	 * The extend flag is ignored; in Cocoa, true adds the row to the selection.
	 */
	public void selectRow(int row, boolean extend) {
		selectedRow = row;
	}

	public int selectedRow() {
		return selectedRow;
	}

	/**
	 * Every cell is fetched at once; Cocoa fetches cells when the table draws.
	 */
	public void reloadData() {
		StringBuffer rows = new StringBuffer();
		for (int row = 0; row < dataSource.numberOfRowsInTableView(this); row++) {
			for (int i = 0; i < columns.size(); i++) {
				rows.append(i > 0 ? " | " : "").append(dataSource.tableViewObjectValueForLocation(this, columns.get(i), row));
			}
			rows.append("\n");
		}
		shown = rows.toString();
	}

	public String toString() {
		return shown;
	}
}
