/*
 * Collects the parameters of one statistics request and turns them into a request URL with
 * build(). The constructor fixes page, alias, season, league and phase, and setters may change any
 * field before build() is called. build() reads everything through the getters, so the filter
 * query and filter names are derived fresh each time from the season, league and phase then set.
 * Values are inserted into the URL as given.
 */
package ch.zenrotix.data;

import ch.zenrotix.data.json.LeagueId;
import ch.zenrotix.data.json.SihfAlias;
import ch.zenrotix.data.json.SihfPage;

public class SihfSearch {
	
	public static final String DEFAULT_CALLBACK = "externalStatisticsCallback";
	

	public static final String BASE_URL = "http://data.sihf.ch/Statistic/api/cms/";
	
	
	private SihfPage page; 
	private SihfAlias alias;
	private String searchQuery = "1,2,8,10,11//1,2,4,5,6,7,8,9,20,47,48,49,50,81,90";
	/**
	 * take and skip are kept as strings and go into the URL verbatim; with the default take of 20,
	 * paging advances skip by 20 per page.
	 */
	private String take = "20";
	private String orderByDescending = "true";
	private String orderBy = "points";
	private String filterBy;
	private String size;
	
	private String season;
	private String leagueId;
	private String phase;
	private String additionalFilterQueryFields;
	
	private String skip = "0"; // 0, 20, ...
	private String language = "fr";
	
	public SihfSearch(SihfPage page, SihfAlias alias, String season, LeagueId leagueId, String phase) {
		
		this.page = page;
		this.alias = alias;
		this.season = season;
		// A null LeagueId leaves leagueId null, which drops the league from both getFilterQuery
		// and getFilterBy.
		if(leagueId != null) {
			this.leagueId = ""+leagueId.getId();
		}
		this.phase = phase;
	}
	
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
	 * Joins the non-null values of season, league, phase and additionalFilterQueryFields with "/"
	 * in that fixed order, adding the separator only when something precedes it. Example: season
	 * "s", league "1", phase and extras null gives "s/1". If all are null the result is an empty
	 * string, which build() still sends as an empty filterQuery.
	 */
	public String getFilterQuery() {
		
		String filterQuery = "";
									
		if(season != null) {
			filterQuery += season;
		}
		if(leagueId != null) {
			if(filterQuery.length() > 0) {
				filterQuery += "/";
			}
			filterQuery += leagueId;
		}
		if(phase != null) {
			if(filterQuery.length() > 0) {
				filterQuery += "/";
			}
			filterQuery += phase;
		}
		if(additionalFilterQueryFields != null) {
			if(filterQuery.length() > 0) {
				filterQuery += "/";
			}
			filterQuery += additionalFilterQueryFields;
		}
		return filterQuery;
	}

	/**
	 * An explicit filterBy from the setter wins. Otherwise the names Season, League and Phase are
	 * listed, comma-separated and in the same order as getFilterQuery, for each of those fields
	 * that is non-null: season and league set yields "Season,League". additionalFilterQueryFields
	 * contributes no name here.
	 */
	public String getFilterBy() {
		
		if(filterBy != null) {
			return filterBy;
			
		}
		
		String filterBy = "";
					
		if(season != null) {
			filterBy += "Season";
		}
		if(leagueId != null) {
			if(filterBy.length() > 0) {
				filterBy += ",";
			}
			filterBy += "League";
		}
		if(phase != null) {
			if(filterBy.length() > 0) {
				filterBy += ",";
			}
			filterBy += "Phase";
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
	
	public void setAdditionalFilterQueryFields(String additionalFilterQueryFields) {
		this.additionalFilterQueryFields = additionalFilterQueryFields;
	}
	
	/**
	 * Requires page and alias to be non-null, because their getters dereference them. size,
	 * orderBy, orderByDescending, take and skip are left out when null. alias, searchQuery,
	 * filterQuery, filterBy and language are always written, so a null among them appears as the
	 * text "null". callback is always DEFAULT_CALLBACK, the name SihfTodayCalendarParser looks for
	 * when unwrapping the response.
	 */
	public String build() {

		String url = BASE_URL +
		
				this.getPage() + "?"
				
				 + "alias=" + this.getAlias()
				 + (( this.getSize() != null) ? "&size=" + this.getSize() : "" )
				 + "&searchQuery=" + this.getSearchQuery()
				 + "&filterQuery=" + this.getFilterQuery()
				 + "&filterBy=" + this.getFilterBy()
				 + (( this.getOrderBy() != null) ? "&orderBy=" + this.getOrderBy() : "" )
				 + (( this.getOrderByDescending() != null) ? "&orderByDescending=" + this.getOrderByDescending() : "" )
				 + "&callback=" + DEFAULT_CALLBACK
				 + (( this.getTake() != null) ? "&take=" + this.getTake() : "" )
				 + (( this.getSkip() != null) ? "&skip=" + this.getSkip() : "" )
				 + "&language=" + this.getLanguage()
				 ;
		
		return url;
	}
	
}
