/*
 * Shows details for the player named in the static playerName. The DownloadingActivity base drives
 * it: onCreate and refresh call reDownload. downloadData resolves the league from preferences and
 * loads the player into the static `player`, and updateUI copies its fields into the views.
 * getPlayerInfo reads the player from the shared database. It first fills the database from the
 * SIHF player statistics download when the last fill is more than 30 minutes old or the name is
 * not found.
 */
package ch.zenrotix.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import ch.ixveno.utils.DateUtils;
import ch.ixveno.utils.DownloadUtil;
import ch.zenrotix.DownloadingActivity;
import ch.zenrotix.Player;
import ch.zenrotix.PlayersUtil;
import ch.zenrotix.R;
import ch.zenrotix.data.SihfSearch;
import ch.zenrotix.data.json.LeagueId;
import ch.zenrotix.data.json.PhaseManager;
import ch.zenrotix.data.json.SihfAlias;
import ch.zenrotix.data.json.SihfJsonParser;
import ch.zenrotix.data.json.SihfPage;
import ch.zenrotix.data.json.playerstats.SihfPlayerStatsJSON;
import ch.zenrotix.db.FeedReaderDbHelper;
import ch.zenrotix.db.PlayerDbUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PlayerInfoActivity extends DownloadingActivity {

	/**
	 * Static result of the last lookup; updateUI leaves every view unchanged while it is null.
	 */
	public static Player player;
	public static String playerName="";
	/**
	 * Shared by every lookup in the process; null means no fill has happened yet, so the first
	 * lookup always downloads.
	 */
	private static Date lastUpdate = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before the base onCreate runs, and loading starts right away.
		setContentView(R.layout.player_info);
		super.onCreate(savedInstanceState);
		reDownload();
	}
	
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {		
		getActionBar().setDisplayHomeAsUpEnabled(true);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	 public boolean onOptionsItemSelected(MenuItem item) {
		// Up navigation leaves the screen through the default back handling; every item is
		// reported as handled.
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
            case android.R.id.home:
           	 super.onBackPressed();
           break;
       	default:
       		break;
       }
       return true;
	}
	
	@Override
	public void refresh() {
		reDownload();
	}
	
	@SuppressLint("NewApi")
	private Drawable getDrawablePlayerImage(String player, String teamName) {
		if(player!=null) {
			String uri = PlayersUtil.getPlayersImageUri(player);
			// Looks the image up by name; 0 means no such drawable exists, which gives the
			// unknown-player image.
			int imageResource = getResources().getIdentifier(uri, null, getPackageName());

			if(imageResource!=0) {
				return getResources().getDrawable(imageResource);
			}
		}
		return getResources().getDrawable(R.drawable.player_unknown);
	}
	
	@Override
	public void downloadData() throws Exception {
		// The league is an int in the "leagueid" preferences file, 1 when unset, and
		// LeagueId.parse turns it into a league.
		SharedPreferences preferences = getSharedPreferences("leagueid", MODE_MULTI_PROCESS);
		LeagueId leagueid = LeagueId.parse(preferences.getInt("leagueid", 1));
		player = getPlayerInfo(this, playerName, leagueid);
	}

	@Override
	public void updateUI() {
		if(player!=null) {
			ImageView playerImage = (ImageView) findViewById(R.id.player_info_image);
			String teamName = player.getTeamName();	
			PlayersUtil.setDrawablePlayerImage(getApplicationContext(), playerImage, player.getName(), teamName);
			
			TextView textBday = (TextView) findViewById(R.id.player_info_bday);
			textBday.setText(player.getBday());
			
			TextView textGames = (TextView) findViewById(R.id.player_info_games);
			textGames.setText(player.getGames());
			
			TextView textName = (TextView) findViewById(R.id.player_info_name);
			textName.setText(player.getName());
			
			TextView textPenalties = (TextView) findViewById(R.id.player_info_penalties);

			TextView textPoints = (TextView) findViewById(R.id.player_info_points);	
			try {
				// Points are goals plus assists, so "12" and "8" show as 20 followed by the
				// breakdown. If either value is not a whole number, "?" is shown instead.
				int points = Integer.parseInt(player.getGoals()) + Integer.parseInt(player.getAssists());
				textPoints.setText(points + " ( " + player.getGoals() + getText(R.string.player_goals) + ", " + player.getAssists() + getText(R.string.player_assists)+" )");
			} catch(NumberFormatException nfe) {
				textPoints.setText("?");
			}
			textPenalties.setText(player.getPenalties()+" min");
			
			TextView textTeam = (TextView) findViewById(R.id.player_info_team);
			textTeam.setText(player.getTeamName());
			
			TextView textPlusMinus = (TextView) findViewById(R.id.player_info_plusminus);
			textPlusMinus.setText(player.getPlusMinus());
			
			TextView textNumber = (TextView) findViewById(R.id.player_info_number);
			// The number "-1" is shown as "?".
			textNumber.setText("-1".equals(player.getNumber()) ? "?" : player.getNumber()); 
			
			TextView textShootOnGoal = (TextView) findViewById(R.id.player_info_sog);
			textShootOnGoal.setText(player.getShootOnGoal());
			
			TextView textWeight = (TextView) findViewById(R.id.player_info_weight);
			// Weight -1 shows nothing; 85 shows "85 kg".
			textWeight.setText((player.getWeight()==-1?"":player.getWeight()+" kg" ));
			
			TextView textHeight = (TextView) findViewById(R.id.player_info_height);
			textHeight.setText(player.getHeight());
			
			TextView textBirthPlace = (TextView) findViewById(R.id.player_info_birthplace);
			textBirthPlace.setText(player.getBirthPlace());
			
			TextView textShoots = (TextView) findViewById(R.id.player_info_shoots);
			textShoots.setText(player.getShoots());
		}
	}
	
	public static Player getPlayerInfo(Context context, String name, LeagueId leagueId) {
		int actualSeason = DateUtils.getActualSeason(Calendar.SEPTEMBER, 7, 23);
		// Rows are stored and read by season and phase, and both come from the current date and
		// league, so a new season reads rows of its own.
		String phase = PhaseManager.getPhase(leagueId, actualSeason+"", "Regular Season");
		
		final FeedReaderDbHelper dbHelper = MainActivity.getDbHelper(context);
		if(isUpdateNecessary()) {
			updateDb(leagueId, actualSeason, phase, dbHelper);
		}
		
		SQLiteDatabase db = dbHelper.getDb();
		Player player = PlayerDbUtils.readPlayerForName(db, actualSeason, phase, name);
		// A missing name starts one more fill, even just after a timed one, so one call can
		// download twice; null is returned if the name is still absent.
		if(player==null) {
			updateDb(leagueId, actualSeason, phase, dbHelper);
			player = PlayerDbUtils.readPlayerForName(db, actualSeason, phase, name);
		}
		return player;
	}

	private static void updateDb(LeagueId leagueId, int actualSeason,
			String phase, final FeedReaderDbHelper dbHelper) {
		// Fetches the player table for this season, league and phase, with the take set to 500.
		SihfSearch search = new SihfSearch(SihfPage.PAGE_TABLE, SihfAlias.ALIAS_PLAYER, actualSeason+"", leagueId, phase);
		search.setTake("500");
		SihfPlayerStatsJSON playersJSON = SihfJsonParser.parseSihfPlayerStatsJSON(DownloadUtil.download(search));				
		List<Player> players = Player.toPlayers(playersJSON, actualSeason+"", phase, leagueId);
		
		for(Player player : players) {
			// Each downloaded player is updated or inserted, so repeated fills rewrite rows rather
			// than adding duplicates.
			PlayerDbUtils.updateOrInsertPlayer(dbHelper.getDb(), player);
		}
		// Stamped only after all rows are written.
		lastUpdate = new Date();
	}

	/**
	 * Whole minutes since the last fill must exceed 30. For example, 30 min 59 s gives diffMinutes
	 * 30, so no fill; 31 min gives 31, so a fill.
	 */
	private static boolean isUpdateNecessary() {
		boolean necessary = true;
		if(lastUpdate!=null) {
			Date now = new Date();
			long diff = now.getTime() - lastUpdate.getTime();
			long diffMinutes = diff / (60 * 1000);
			necessary = diffMinutes>30;
		}
		return necessary;
	}
}
