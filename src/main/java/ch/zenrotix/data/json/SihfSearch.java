/*
 * Collects the parts of a statistics query and joins them into one request URL in build. The
 * constructor sets page, alias and the season, league and phase filters; setters change these and
 * the defaults for search query, ordering, paging and language. getFilterQuery and getFilterBy
 * derive matching lists from whichever filters are non-null. build adds optional parameters only
 * when their value is non-null.
 */
package ch.zenrotix.data.json;

/**
 * Builds the search query for the sihf-REST api.
 * 
 * @see LeagueId
 * @see PhaseId
 */
public class SihfSearch {
	public static final String BASE_URL = "http://data.sihf.ch/Statistic/api/cms/";
	public static final String DEFAULT_CALLBACK = "externalStatisticsCallback";

	private SihfAlias alias;
	private SihfPage page;

	/**
	 * Null unless setSize is called; build then leaves out the size parameter.
	 */
	private String size;
	/** i.e. "1,8//1,2,4,5,8,9,20,47,48,49,50" */
	private String searchQuery = "1,8//1,2,4,5,8,9,20,47,48,49,50";
	/** i.e. "Season,League,Phase" */
	private String filterBy;
	/** i.e. "Position" */
	private String orderBy = "points";
	/** "false or true" */
	private String orderByDescending = "true";

	/** the filter values for season, league and phase */
	private String season;
	private String leagueId;
	private String phase;

	/**
	 * Sent as the take and skip parameters; the defaults fetch the first 20 rows. Setting either
	 * to null drops its parameter from the URL.
	 */
	private String take = "20";
	private String skip = "0";

	private String language = "fr";

	
	/**
	 * season, leagueId and phase may be null to leave that filter out. page and alias must not be
	 * null, since getPage and getAlias dereference them during build.
	 */
	public SihfSearch(SihfPage page, SihfAlias alias, String season, String leagueId, String phase) {
		this.page = page;
		this.alias = alias;
		this.season = season;
		this.leagueId = leagueId;
		this.phase = phase;
	}

	// === getter ===

	public String getPage() {
		return page.getName();
	}

	public String getAlias() {
		return alias.getAlias();
	}

	public String getSearchQuery() {
		return searchQuery;
	}

	/**
	 * Joins the non-null filters with "/" in the fixed order season, league, phase. Season "2016",
	 * leagueId "1" and a null phase give "2016/1"; all three null give an empty string.
	 */
	public String getFilterQuery() {
		String filterQuery = "";
		if (season != null) {
			filterQuery += season;
		}
		if (leagueId != null) {
			if (filterQuery.length() > 0) {
				filterQuery += "/";
			}
			filterQuery += leagueId;
		}
		if (phase != null) {
			if (filterQuery.length() > 0) {
				filterQuery += "/";
			}
			filterQuery += phase;
		}
		return filterQuery;
	}

	/**
	 * A value set through setFilterBy is returned unchanged and is not checked against the filter
	 * values. Otherwise the names are derived with the same null checks and order as
	 * getFilterQuery, so "2016/1" pairs with "Season,League".
	 */
	public String getFilterBy() {
		String filterBy = "";
		if (this.filterBy != null) {
			filterBy = this.filterBy;
		} else {
			if (season != null) {
				filterBy += "Season";
			}
			if (leagueId != null) {
				if (filterBy.length() > 0) {
					filterBy += ",";
				}
				filterBy += "League";
			}
			if (phase != null) {
				if (filterBy.length() > 0) {
					filterBy += ",";
				}
				filterBy += "Phase";
			}
		}
		return filterBy;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public String getOrderByDescending() {
		return orderByDescending;
	}

	public String getTake() {
		return take;
	}

	public String getSkip() {
		return skip;
	}

	public String getLanguage() {
		return language;
	}

	// === setter ===

	public void setTake(String take) {
		this.take = take;
	}

	public void setOrderByDescending(String orderByDescending) {
		this.orderByDescending = orderByDescending;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public void setFilterBy(String filterBy) {
		this.filterBy = filterBy;
	}

	public String getSeason() {
		return season;
	}

	public void setSeason(String season) {
		this.season = season;
	}

	public String getLeagueId() {
		return leagueId;
	}

	public void setLeagueId(String leagueId) {
		this.leagueId = leagueId;
	}

	public String getPhase() {
		return phase;
	}

	public void setPhase(String phase) {
		this.phase = phase;
	}

	public void setSearchQuery(String searchQuery) {
		this.searchQuery = searchQuery;
	}

	public void setAlias(SihfAlias alias) {
		this.alias = alias;
	}

	public void setSkip(String skip) {
		this.skip = skip;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getSize() {
		return size;
	}

	/**
	 * Build the querystring
	 * 
	 * @return a complete URL, filling the values build within the contructor and the setters
	 */
	public String build() {
		// Values are concatenated without encoding, so they must already be valid in a query
		// string. filterQuery and filterBy are always present, possibly empty, while size,
		// orderBy, orderByDescending, take and skip appear only when non-null. language is always
		// appended, so a null language gives the text "null".
		return BASE_URL + getPage() + "?" + "alias=" + getAlias() + (getSize() != null ? "&size=" + getSize() : "")
				+ "&searchQuery=" + getSearchQuery() + "&filterQuery=" + getFilterQuery() + "&filterBy="
				+ getFilterBy() + (getOrderBy() != null ? "&orderBy=" + getOrderBy() : "")
				+ (getOrderByDescending() != null ? "&orderByDescending=" + getOrderByDescending() : "")
				+ "&callback=" + DEFAULT_CALLBACK + (getTake() != null ? "&take=" + getTake() : "")
				+ (getSkip() != null ? "&skip=" + getSkip() : "") + "&language=" + getLanguage();
	}

}
