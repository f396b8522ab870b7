package ch.zenrotix.data;

/**
 * One entry of the navigation drawer: a title with an icon resource, or a section header.
 */
public class NavDrawerItem {

	private String title;
	private int icon;
	private boolean isHeader;

	public NavDrawerItem(String title, int icon, boolean isHeader) {
		this.title = title;
		this.icon = icon;
		this.isHeader = isHeader;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}

	public boolean isHeader() {
		return isHeader;
	}
}
