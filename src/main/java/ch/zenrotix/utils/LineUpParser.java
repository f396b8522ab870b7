/*
 * Turns a match page's HTML into rows of home and away lineup players. readFromWebsite cuts out
 * the lineup section, splits it at the right column into home and away halves, then slices each
 * half between fixed section headers and pulls every lineup_data div into a "first - second"
 * string. Each position group becomes LineupPlayer objects with alternating row colours, the
 * groups are paired home against away under header rows, and players whose markup carries the
 * captain or top-scorer colour get that colour. Every marker string must be present, because a
 * missing one makes indexOf return -1 and the following substring throw.
 */
package ch.zenrotix.utils;

import ch.zenrotix.data.LineupPlayer;
import ch.zenrotix.data.LineupPlayerPair;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LineUpParser {

	private static final String CAPTAIN_COLOR = "#DB0000";
	private static final String COLOR_1 = "#8E8E8E";
	private static final String COLOR_2 = "#E0E0E0";
	private static final String TOP_SCORER_COLOR = "#F4C500";
	/**
	 * Both groups are lazy, and the space after the opening tag is part of the match; getPlayer
	 * rejoins the two groups with " - ".
	 */
	private static final String line_up_data_pattern = "<div class=\"lineup_data\"> (.*?) - (.*?)</div>";
	
	private static List<LineupPlayer> getDefensemen(String teamBlock) {
		List<String> defLeft = getPlayer(getDefenseLeftBlock(teamBlock));
		List<String> defRight = getPlayer(getDefenseRightBlock(teamBlock));
		List<LineupPlayer> defs  = sortDefPlayers(defLeft, defRight);
		return defs;
	}

	private static List<LineupPlayer> getAttackers(String teamBlock) {
		List<String> attackLeft = getPlayer(getAttackLeftBlock(teamBlock));
		List<String> attackCenter = getPlayer(getAttackCenterBlock(teamBlock));
		List<String> attackRight = getPlayer(getAttackRightBlock(teamBlock));
		List<LineupPlayer> attackers  = sortAttackPlayers(attackLeft, attackCenter, attackRight);
		return attackers;
	}


  /**
   * Round x takes the x-th player from left, center and right in that order, skipping lists that
   * have run out; all three share one colour, which then flips. Example: left [A1, A2], center
   * [C1], right [R1, R2] gives A1, C1, R1 in COLOR_1, then A2, R2 in COLOR_2.
   */
  private static List<LineupPlayer> sortAttackPlayers(List<String> attackLeft,
			List<String> attackCenter, List<String> attackRight) {
	  List<LineupPlayer> allAttackers = new ArrayList<LineupPlayer>();
      String color = COLOR_1;
	  for (int x = 0;attackLeft.size() > x || attackRight.size() > x ||  attackCenter.size() > x; x++) {
	      if(attackLeft.size() > x) {
	        allAttackers.add(new LineupPlayer(attackLeft.get(x), LineupPlayer.Position.ATTACK, color));
	      }
          if(attackCenter.size() > x) {
            allAttackers.add(new LineupPlayer(attackCenter.get(x), LineupPlayer.Position.ATTACK, color));
          }
          if(attackRight.size() > x) {
            allAttackers.add(new LineupPlayer(attackRight.get(x), LineupPlayer.Position.ATTACK, color));
          }
          color = flipColor(color);
	    }
	    return allAttackers;
  }

  /**
   * Any value other than COLOR_1 yields COLOR_1.
   */
  private static String flipColor(String color) {
    return COLOR_1.equals(color) ? COLOR_2 : COLOR_1;
  }

  /**
   * Colour alternates with each keeper, starting at COLOR_1.
   */
  private static List<LineupPlayer> getGoalKeepers(List<String> goalKeepersString) {
	  List<LineupPlayer> goalKeepers = new ArrayList<LineupPlayer>();
      String color = COLOR_1;
	  for (String goalKeeper : goalKeepersString) {
		  goalKeepers.add(new LineupPlayer(goalKeeper, LineupPlayer.Position.GOALKEEPER, color));
		  color = flipColor(color);
	  }
	  return goalKeepers;
  }

  /**
   * Example: left [L1, L2], right [R1] gives L1, R1 in COLOR_1, then L2 in COLOR_2.
   */
  private static List<LineupPlayer> sortDefPlayers(List<String> defLeft,
			List<String> defRight) {
	    List<LineupPlayer> allDefs = new ArrayList<LineupPlayer>();
        String color = COLOR_1;
	    for (int x = 0;defLeft.size() > x || defRight.size() > x; x++) {
	      if(defLeft.size() > x) {
	        allDefs.add(new LineupPlayer(defLeft.get(x), LineupPlayer.Position.DEFENSE, color));
	      }
	      if(defRight.size() > x) {
	        allDefs.add(new LineupPlayer(defRight.get(x), LineupPlayer.Position.DEFENSE, color));
	      }
	      color = flipColor(color);
	    }
	    return allDefs;
  }

  /**
   * Both ends use the same start marker, so the block runs from its first to its last occurrence,
   * and the text after the last one is left out.
   */
  private static String getLineupBlock(String pageContent) {
		int blockStart = pageContent.indexOf("<!-- Row Lineups (start) -->");
		int blockEnd = pageContent.lastIndexOf("<!-- Row Lineups (start) -->");
		return pageContent.substring(blockStart, blockEnd);
	}

	/**
	 * Home is everything before the last right-col div and away is everything from the first; with
	 * a single such div they split at the same point.
	 */
	private static String getHomeTeamBlock(String pageContent) {
		int blockEnd = pageContent.lastIndexOf("<div class=\"right-col\">");
		return pageContent.substring(0, blockEnd);
	}

	private static String getAwayTeamBlock(String pageContent) {
		int blockStart = pageContent.indexOf("<div class=\"right-col\">");
		return pageContent.substring(blockStart);
	}

	/**
	 * Each block runs from its own header to the next one, in page order: keepers, left defense,
	 * right defense, center attack, left attack, right attack; centre comes before left on the
	 * page even though output order is left, center, right.
	 */
	private static String getGoalKeeperBlock(String pageContent) {
		int blockStart = pageContent.indexOf("<div class=\"lineup_header\">Torh&uuml;ter</div>");
		int blockEnd = pageContent.lastIndexOf("<div class=\"lineup_header\">Verteidiger (Links)</div>");
		return pageContent.substring(blockStart, blockEnd);
	}

	private static String getDefenseLeftBlock(String pageContent) {
		int blockStart = pageContent.indexOf("<div class=\"lineup_header\">Verteidiger (Links)</div>");
		int blockEnd = pageContent.lastIndexOf("<div class=\"lineup_header\">Verteidiger (Rechts)</div>");
		return pageContent.substring(blockStart, blockEnd);
	}

	private static String getDefenseRightBlock(String pageContent) {
		int blockStart = pageContent.indexOf("<div class=\"lineup_header\">Verteidiger (Rechts)</div>");
		int blockEnd = pageContent.lastIndexOf("<div class=\"lineup_header\">Angriff (Zentrum)</div>");
		return pageContent.substring(blockStart, blockEnd);
	}

	private static String getAttackCenterBlock(String pageContent) {
		int blockStart = pageContent.indexOf("<div class=\"lineup_header\">Angriff (Zentrum)</div>");
		int blockEnd = pageContent.lastIndexOf("<div class=\"lineup_header\">Angriff (Links)</div>");
		return pageContent.substring(blockStart, blockEnd);
	}

	private static String getAttackLeftBlock(String pageContent) {
		int blockStart = pageContent.indexOf("<div class=\"lineup_header\">Angriff (Links)</div>");
		int blockEnd = pageContent.lastIndexOf("<div class=\"lineup_header\">Angriff (Rechts)</div>");
		return pageContent.substring(blockStart, blockEnd);
	}

	/**
	 * Runs to the end of the team block, which for home stops at the right column.
	 */
	private static String getAttackRightBlock(String pageContent) {
		int blockStart = pageContent.indexOf("<div class=\"lineup_header\">Angriff (Rechts)</div>");
		return pageContent.substring(blockStart);
	}

  /**
   * The result begins with a "header" row, then each group adds its own header row followed by
   * player rows; the shorter side of a row is null.
   */
  public static List<LineupPlayerPair> readFromWebsite(String pageContent) {
		String lineupBock = getLineupBlock(pageContent);
		
		// get home team
		String homeTeamBlock = getHomeTeamBlock(lineupBock);
		List<LineupPlayer> goalKeepersHome = getGoalKeepers(getPlayer(getGoalKeeperBlock(homeTeamBlock)));
    List<LineupPlayer> defensemenHome = getDefensemen(homeTeamBlock);
    List<LineupPlayer> attackersHome = getAttackers(homeTeamBlock);
		
		// get away team
		String awayTeamBlock = getAwayTeamBlock(lineupBock);
    List<LineupPlayer> goalKeepersAway = getGoalKeepers(getPlayer(getGoalKeeperBlock(awayTeamBlock)));
    List<LineupPlayer> defensemenAway = getDefensemen(awayTeamBlock);
    List<LineupPlayer> attackersAway = getAttackers(awayTeamBlock);
    
    List<LineupPlayerPair> allPlayers = new ArrayList<LineupPlayerPair>();

    allPlayers.add(new LineupPlayerPair(null, null, "header"));
    addPlayerByPair(goalKeepersHome, goalKeepersAway, allPlayers, LineupPlayer.Position.GOALKEEPER, "GOAL_KEEPERS_HEADER");
    addPlayerByPair(defensemenHome, defensemenAway, allPlayers, LineupPlayer.Position.DEFENSE, "DEFENSEMEN_HEADER");
    addPlayerByPair(attackersHome, attackersAway, allPlayers, LineupPlayer.Position.ATTACK, "ATTACKERS_HEADER");
    // Runs after pairing, so it also visits header rows, whose null players the checks skip.
    setColorForCaptainAndTopScorer(allPlayers);
    
    return allPlayers;
	}

	/**
	 * The top-scorer test runs after the captain test, so a name carrying both colours ends up
	 * with the top-scorer colour.
	 */
	private static void setColorForCaptainAndTopScorer(
			List<LineupPlayerPair> allPlayers) {
		for(LineupPlayerPair lineupPlayerPair : allPlayers) {
			LineupPlayer playerHome = lineupPlayerPair.getPlayerHome();
			LineupPlayer playerAway = lineupPlayerPair.getPlayerAway();
			if(playerHome != null && playerHome.getName() != null && playerHome.getName().contains("<span style=\"color: #DB0000;")) {
				playerHome.setColor(CAPTAIN_COLOR);
			}
			if(playerAway != null && playerAway.getName() != null && playerAway.getName().contains("<span style=\"color: #DB0000;")) {
        playerAway.setColor(CAPTAIN_COLOR);
      }
			if(playerHome != null && playerHome.getName() != null && playerHome.getName().contains("<span style=\"color: #F4C500;")) {
				playerHome.setColor(TOP_SCORER_COLOR);
			}
			if(playerAway != null && playerAway.getName() != null && playerAway.getName().contains("<span style=\"color: #F4C500;")) {
				playerAway.setColor(TOP_SCORER_COLOR);
			}
		}
	}

  /**
   * Row x pairs the x-th home and away players. Example: three home keepers and two away keepers
   * add a header row and three rows, the last with a null away player.
   */
  private static void addPlayerByPair(List<LineupPlayer> homePlayers, List<LineupPlayer> awayPlayers,
      List<LineupPlayerPair> allPlayers, LineupPlayer.Position position, String header) {
	  allPlayers.add(new LineupPlayerPair(null, null, header));
    for (int x = 0; homePlayers.size() > x || awayPlayers.size() > x; x++) {
      LineupPlayer playerHome = null;
      LineupPlayer playerAway = null;
      if (homePlayers.size() > x) {
        playerHome = homePlayers.get(x);
      }
      if (awayPlayers.size() > x) {
        playerAway = awayPlayers.get(x);
      }
      allPlayers.add(new LineupPlayerPair(playerHome, playerAway, ""));
    }
  }

	/**
	 * Returns an empty list when nothing matches; since "." does not match line breaks here, a div
	 * split across lines is not found.
	 */
	private static List<String> getPlayer(String pageContent) {
		List<String> players = new ArrayList<String>();
		Pattern p = Pattern.compile(line_up_data_pattern);
		Matcher m = p.matcher(pageContent);
		while (m.find()) {
			players.add(m.group(1) + " - " + m.group(2));
		}
		return players;
	}
}
