/*
 * Pairs an int historyId with a historyName String. The id defaults to 0 and the name to null when
 * never set.
 */
package com.elrimex.bean;

public class SearchHistory
{
	private int historyId;
	private String historyName;

	public int getHistoryId() {
		return historyId;
	}

	public String getHistoryName() {
		return historyName;
	}

	public void setHistoryId(int historyId) {
		this.historyId = historyId;
	}

	public void setHistoryName(String historyName) {
		this.historyName = historyName;
	}

}
