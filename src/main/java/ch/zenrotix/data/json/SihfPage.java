/*
 * Names the path segment SihfSearch appends to its base URL.
 */
package ch.zenrotix.data.json;

public enum SihfPage {
	PAGE_GAMEOVERVIEW("gameoverview"),
	PAGE_TABLE("table");

	private String name;

	private SihfPage(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
