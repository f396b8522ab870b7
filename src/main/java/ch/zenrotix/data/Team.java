/*
 * Mutable holder for one team's standings row. It keeps text values for name, id, points, games
 * played, rank and goal average, and integer counts of wins and losses split into regulation,
 * overtime and penalty results. getVictoriesSum and getLossesSum add the three splits, and clone
 * copies every field into a new instance.
 */
package ch.zenrotix.data;

public class Team {

    private String teamName;
    private String teamId;
    private String points;
    private String games;
    private String rank;
    private int losses;
    private int lossesOT;
    private int victoriesOT;
    private int victoriesP;
    private int lossesP;
    private int victories;
    private String goalAverage;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setGames(String games) {
        this.games = games;
    }

    public String getGames() {
        return games;
    }

    public int getVictories() {
        return victories;
    }

    public int getLosses() {
        return losses;
    }
    
    
    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
    
    public void setLosses(int losses) {
        this.losses = losses;
    }
    
    public String getGoalAverage() {
        return goalAverage;
    }
    
    public void setGoalAverage(String goalAcerage) {
        this.goalAverage = goalAcerage;
    }

    
    /**
     * Leaves out teamId, goalAverage and the overtime and penalty counts.
     */
    @Override
    public String toString() {
        return "Team [teamName=" + teamName + ", points=" + points + ", games=" + games + ", rank=" + rank + ", losses=" + losses + ", victories=" + victories + "]";
    }

    /**
     * Builds the copy through setters instead of super.clone(), so the class need not implement
     * Cloneable. All twelve fields are copied, and since they are Strings or ints, the copy can be
     * changed without affecting the original.
     */
    @Override
    public Team clone() {
        Team t = new Team();
        t.setGames(games);
        t.setLosses(losses);
        t.setPoints(points);
        t.setRank(rank);
        t.setTeamName(teamName);
        t.setVictories(victories);
        t.setTeamId(teamId);
        t.setGoalAverage(goalAverage);
        t.setVictoriesOT(victoriesOT);
        t.setVictoriesP(victoriesP);
        t.setLossesOT(lossesOT);
        t.setLossesP(lossesP);
        return t;
    }
    
    
    public void setLossesOT(final int lossesOT) {
        this.lossesOT = lossesOT;
    }
    
    
    public void setLossesP(int lossesP) {
        this.lossesP = lossesP;
    }
    
    public void setVictories(int victories) {
        this.victories = victories;
    }
    
    public void setVictoriesOT(int victoriesOT) {
        this.victoriesOT = victoriesOT;
    }
    
    public void setVictoriesP(int victoriesP) {
        this.victoriesP = victoriesP;
    }
    
    public int getLossesOT() {
        return lossesOT;
    }
    
    public int getLossesP() {
        return lossesP;
    }
    
    public int getVictoriesOT() {
        return victoriesOT;
    }
    
    public int getVictoriesP() {
        return victoriesP;
    }
    
    /**
     * Adds regulation, overtime and penalty wins and returns the total as text: 20, 3 and 2 give
     * "25".
     */
    public String getVictoriesSum() {
        return "" + (victoriesP + victoriesOT + victories);
    }
    
    /**
     * Same sum for losses, covering losses, lossesOT and lossesP.
     */
    public String getLossesSum() {
        return "" + (losses + lossesOT + lossesP);
    }
}
