/*
 * Tests the pieces behind today's games without a network. SihfSearch builds the request URL from
 * page, alias, season, league and phase. JSONP text goes through SihfJsonParser and SihfUtils into
 * SihfGame objects. A row holding only a message is dropped, while a league row yields one game
 * with its team ids and names, progress, overtime mark and live score.
 */
package ch.zenrotix.data.json;

import static org.junit.Assert.assertEquals;

import ch.zenrotix.data.SihfGame;
import ch.zenrotix.data.SihfSearch;
import ch.zenrotix.data.json.todayGames.SihfTodayGamesJSON;
import ch.zenrotix.data.json.utils.SihfUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What today's games rest on: the request URL, the JSONP parser and the row mapping. */
@RunWith(RobolectricTestRunner.class)
public class SihfTodayGamesTest {

	@Test
	public void searchUrlJoinsOnlyTheGivenFilters() {
		// Season and phase are null, so filterQuery holds only the league value 2 and filterBy
		// only League.
		SihfSearch today = new SihfSearch(SihfPage.PAGE_TABLE, SihfAlias.ALIAS_GAMES_TODAY, null, LeagueId.NLB, null);
		today.setFilterBy("League");
		today.setSize("today");
		assertEquals("http://data.sihf.ch/Statistic/api/cms/table?alias=today&size=today"
				+ "&searchQuery=1,2,8,10,11//1,2,4,5,6,7,8,9,20,47,48,49,50,81,90&filterQuery=2&filterBy=League"
				+ "&orderBy=points&orderByDescending=true&callback=externalStatisticsCallback&take=20&skip=0&language=fr",
				today.build());

		// With a season and an empty phase, filterQuery keeps the empty phase slot after the
		// trailing slash, and filterBy names all three filters.
		SihfSearch season = new SihfSearch(SihfPage.PAGE_TABLE, SihfAlias.ALIAS_GAMES_TODAY, "2015", LeagueId.NLA, "");
		assertEquals("2015/1/", season.getFilterQuery());
		assertEquals("Season,League,Phase", season.getFilterBy());
	}

	@Test
	public void rowsBecomeGamesOfTheirLeague() {
		// The first data row holds only a message; the second is one game laid out by position:
		// league, teams, score, period scores, overtime mark, status and game id.
		String jsonp = "externalStatisticsCallback({\"data\":[[\"Heute sind keine Spiele!\"],"
				+ "[\"NL B\",\"x\",{\"id\":102134,\"name\":\"SC Langenthal\",\"a\":1},{\"id\":102129,\"name\":\"EHC Olten\",\"a\":1},"
				+ "{\"homeTeam\":2,\"awayTeam\":1,\"b\":0},{\"homeTeam\":[\"1\",\"1\",\"7\"],\"awayTeam\":[\"0\",\"1\",\"7\"]},\"(n.V.)\","
				+ "{\"name\":\"Live\",\"percent\":50,\"startDateTime\":\"2014-12-16T19:45:00+01:00\",\"c\":0},{\"gameId\":20141216201}]]})";
		SihfTodayGamesJSON json = SihfJsonParser.parseSihfTodayGamesJSON(jsonp);
		List<SihfGame> games = SihfUtils.toSihfTodayGameList(json);

		// The message row yields no game, which leaves exactly one.
		assertEquals(1, games.size());
		SihfGame game = games.get(0);
		// The row's league text NL B becomes league id 2.
		assertEquals(2, game.getLeagueId());
		assertEquals("102134", game.getHomeTeamId());
		assertEquals("EHC Olten", game.getAwayTeamName());
		assertEquals("20141216201", game.getGameId());
		assertEquals(50, game.getPercents());
		// The overtime mark comes from the plain string element that follows the period scores.
		assertEquals("(n.V.)", game.getOTStatus());
		// At 50 percent the third period is not read yet.
		assertEquals("2:1 (1:0|1:1|-:-)(n.V.)", game.getDetailedScoreLive().replaceAll("<[^>]*>", ""));
	}
}
