/*
 * Holds one match: date, time, two team labels, three score strings, an id, a list of grouped
 * games and a percentage, all fixed at construction, plus a settable playoff-home flag and home
 * and away names. getScoreTeam1 and getScoreTeam2 both parse only the first score string of the
 * form "a:b" into integers, falling back to 0 for "-:-" or non-numeric parts. getScoreSummary
 * joins all three score strings, and invertScore swaps the two sides of every "a:b" pair in a text
 * so a summary reads from the other team's side.
 */
package ch.zenrotix.shared;

import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Game
{

  private final String time;
  private final Date gameDate;
  private final String team1;
  private final String team2;
  private final String score1;
  private final String score2;
  private final String score3;
  private final String gameId;
  private final List<Game> gamesGroup;
  private final int percents;
  private boolean isPlayoffHome;
  //whether this game is rendered as a playoff home game (false unless set)
  private String awayTeamName;
  private String homeTeamName;

  public Game(Date gameDate, String time, String team1, String team2,
              String score1, String score2, String score3, String gameId,
              List<Game> gamesGroup, int percents)
  {
    super();
    this.gameDate = gameDate;
    this.time = time;
    this.team1 = team1;
    this.team2 = team2;
    this.score1 = score1;
    this.score2 = score2;
    this.score3 = score3;
    this.gameId = gameId;
    this.gamesGroup = gamesGroup;
    this.percents = percents;
    this.isPlayoffHome = false;
  }

  public int getPercents() { return percents; }

  public Date getGameDate()
  {
    return gameDate;
  }

  public String getTime()
  {
    return time;
  }

  public String getTeam1()
  {
    return team1;
  }

  public String getTeam2()
  {
    return team2;
  }

  public String getScore()
  {
    return score1;
  }

  public String getScore2()
  {
    return score2;
  }

  public String getScore3()
  {
    return score3;
  }

  public String getGameId()
  {
    return gameId;
  }

  public List<Game> getGamesGroup()
  {
    return gamesGroup;
  }

  @Override
  public String toString()
  {
    return "Game [gameDate=" + gameDate + ", time=" + time + ", team1="
        + team1 + ", team2=" + team2 + ", score1=" + score1 + ", score2="
        + score2 + ", score3=" + score3 + ", gameId=" + gameId + "]";
  }

  /**
   * Parses the part of score1 before its first colon: "3:2" gives 3, while "-:-" or a non-numeric
   * part such as "x:2" gives 0.
   */
  public int getScoreTeam1()
  {
    int team1Score = 0;
    if (!"-:-".equals(score1))
    {
      try
      {
        int indexOf = score1.indexOf(":");
        String substring = score1.substring(0, indexOf);
        team1Score = Integer.valueOf(substring);
      }
      catch (NumberFormatException e)
      {
      }
    }
    return team1Score;
  }

  /**
   * Also reads score1, not score2, taking the part after its first colon: "3:2" gives 2, and "-:-"
   * or non-numeric text gives 0.
   */
  public int getScoreTeam2()
  {
    int team2Score = 0;
    if (!"-:-".equals(score1))
    {
      try
      {
        team2Score = Integer
            .valueOf(score1.substring(score1.indexOf(":") + 1));
      }
      catch (NumberFormatException e)
      {
      }
    }
    return team2Score;
  }

  /**
   * Joins the three score strings with single spaces; a null part shows up as "null".
   */
  public String getScoreSummary()
  {
    return getScore() + " " + getScore2() + " " + getScore3();
  }

  public String getScoreSummaryInverted()
  {
    String scoreSummary = getScoreSummary();
    return invertScore(scoreSummary);
  }

  /**
   * Prints the inverted sample, "2:3 (9:1|0:1|2:1)V".
   */
  public static void main(String[] args)
  {
    Game g = new Game(null, null, null, null, null, null, null, null, null,
        0);
    System.out.println(g.invertScore("3:2 (1:9|1:0|1:2)V"));
  }

  public String invertScore(String summary)
  {
    // Both sides may be empty, so in "-:-" only the bare colon matches and is written back
    // unchanged; text between matches is copied as it is.
    Pattern p = Pattern.compile("(\\d*):(\\d*)");
    Matcher m = p.matcher(summary);
    // replace each match in place so equal or mirrored scores are not swapped twice
    StringBuffer inverted = new StringBuffer();
    while (m.find())
    {
      String teamA = m.group(1);
      String teamB = m.group(2);
      // The replacement holds only digits and a colon, so appendReplacement finds no group
      // references in it.
      String flippedScore = teamB + ":" + teamA;
      m.appendReplacement(inverted, flippedScore);
    }
    m.appendTail(inverted);
    return inverted.toString();
  }

  public boolean isPlayoffHome() {
    return isPlayoffHome;
  }

  public void setPlayoffHome(boolean isPlayoffHome) {
    this.isPlayoffHome = isPlayoffHome;
  }


  public String getAwayTeamName() {
    return awayTeamName;
  }

  public void setAwayTeamName(final String awayTeamName) {
    this.awayTeamName = awayTeamName;
  }

  public void setHomeTeamName(final String homeTeamName) {
    this.homeTeamName = homeTeamName;
  }

  public String getHomeTeamName() {
    return homeTeamName;
  }



}
