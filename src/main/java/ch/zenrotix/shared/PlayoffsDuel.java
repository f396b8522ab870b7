/*
 * Pairs two teams, identified by Integer values, with their rankings and an ordered list of games,
 * and counts each side's wins from those games. A win is judged by comparing getScoreTeam1 and
 * getScoreTeam2, with the comparison reversed at odd list indexes, so the order in which games are
 * added matters. The games list may be null until getGames or addGame creates it.
 */
package ch.zenrotix.shared;

import java.util.ArrayList;
import java.util.List;

public class PlayoffsDuel
{
  private Integer team1Name;
  private int team1Ranking;
  private Integer team2Name;
  private int team2Ranking;
  private List<Game> games;

  public PlayoffsDuel(Integer team1Name, Integer team2Name, int team1Ranking,
                      int team2Ranking, List<Game> games)
  {
    this.team1Name = team1Name;
    this.team1Ranking = team1Ranking;
    this.team2Name = team2Name;
    this.team2Ranking = team2Ranking;
    this.games = games;
  }

  public Integer getTeam1Name()
  {
    return team1Name;
  }

  public void setTeam1Name(Integer team1Name)
  {
    this.team1Name = team1Name;
  }

  public int getTeam1Ranking()
  {
    return team1Ranking;
  }

  public void setTeam1Ranking(int team1Ranking)
  {
    this.team1Ranking = team1Ranking;
  }

  public Integer getTeam2Name()
  {
    return team2Name;
  }

  public void setTeam2Name(Integer team2Name)
  {
    this.team2Name = team2Name;
  }

  public int getTeam2Ranking()
  {
    return team2Ranking;
  }

  public void setTeam2Ranking(int team2Ranking)
  {
    this.team2Ranking = team2Ranking;
  }

  /**
   * Creates an empty list on first use so callers never see null; it returns the live field, so
   * adding through it changes the duel.
   */
  public List<Game> getGames()
  {
    if (games == null)
    {
      games = new ArrayList<Game>();
    }
    return games;
  }

  public void setGames(List<Game> games)
  {
    this.games = games;
  }

  /**
   * Example: games "3:1", "2:4", "1:1" give 2, one win at index 0 and one at index 1; ties,
   * including unplayed "-:-" read as 0:0, count for neither side.
   */
  public int getTeam1Victories()
  {
    int victories = 0;
    for (int x = 0; x < getGames().size(); x++)
    {
      // Reading the field directly works because getGames() in the loop test has already created
      // it.
      Game g = games.get(x);
      if (x % 2 == 0)
      {
        // first team is home in odd-numbered games
        if (g.getScoreTeam1() > g.getScoreTeam2())
        {
          victories++;
        }
      }
      else
      {
        // second team is home in even-numbered games
        if (g.getScoreTeam1() < g.getScoreTeam2())
        {
          victories++;
        }
      }
    }
    return victories;
  }

  /**
   * Mirror of getTeam1Victories: the same three example games give 0 here.
   */
  public int getTeam2Victories()
  {
    int victories = 0;
    for (int x = 0; x < getGames().size(); x++)
    {
      Game g = games.get(x);
      if (x % 2 == 0)
      {
        // first team is home in odd-numbered games
        if (g.getScoreTeam1() < g.getScoreTeam2())
        {
          victories++;
        }
      }
      else
      {
        // second team is home in even-numbered games
        if (g.getScoreTeam1() > g.getScoreTeam2())
        {
          victories++;
        }
      }
    }
    return victories;
  }

  public void addGame(Game game)
  {
    if (games == null)
    {
      games = new ArrayList<Game>();
    }
    games.add(game);
  }

  @Override
  public String toString()
  {
    return "PlayoffsDuel [team1Name=" + team1Name + ", team1Ranking="
        + team1Ranking + ", team2Name=" + team2Name + ", team2Ranking="
        + team2Ranking + ", games=" + games + "]";
  }

}
