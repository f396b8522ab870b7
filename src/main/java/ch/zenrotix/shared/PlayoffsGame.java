package ch.zenrotix.shared;

import java.util.ArrayList;
import java.util.List;

/**
 * Playoff series between two teams named by String. The games are kept in play order, with the
 * home side alternating per game.
 */
public class PlayoffsGame
{
  private String team1Name;
  private int team1Ranking;
  private String team2Name;
  private int team2Ranking;
  private List<Game> games;

  public PlayoffsGame(String team1Name, String team2Name, int team1Ranking,
                      int team2Ranking, List<Game> games)
  {
    this.team1Name = team1Name;
    this.team1Ranking = team1Ranking;
    this.team2Name = team2Name;
    this.team2Ranking = team2Ranking;
    this.games = games;
  }

  public String getTeam1Name()
  {
    return team1Name;
  }

  public void setTeam1Name(String team1Name)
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

  public String getTeam2Name()
  {
    return team2Name;
  }

  public void setTeam2Name(String team2Name)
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
   * Returns the list as held, which is null until setGames or addGame provides one.
   */
  public List<Game> getGames()
  {
    return games;
  }

  public void setGames(List<Game> games)
  {
    this.games = games;
  }

  /**
   * Even indexes count a win when the Game's team1 scores more, odd indexes when team2 does.
   * Example: "3:1", "2:4", "5:2" gives 3 victories for this side and none for the other.
   */
  public int getTeam1Victories()
  {
    int victories = 0;
    for (int x = 0; games != null && x < games.size(); x++)
    {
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
      // else score are 0:0 which happens also for upcoming games
    }
    return victories;
  }

  /**
   * Mirror of getTeam1Victories, with the score comparisons reversed at each index.
   */
  public int getTeam2Victories()
  {
    int victories = 0;
    for (int x = 0; games != null && x < games.size(); x++)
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
      // else score are 0:0 which happens also for upcoming games
    }
    return victories;
  }

  /**
   * The first call creates the list, so the game series can start from a null list.
   */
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
