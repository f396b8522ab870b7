/*
 * Represents one scored goal as text fields (time, scorer, two assists, both teams, score) plus a
 * home-team flag. equals and hashCode both use the seven text fields and leave out isTeamHome, so
 * the two stay consistent. toString and getScorers format the scorer with assists in parentheses.
 * getAssist1String and getAssist2String split that parenthesis into two pieces for separate
 * display. compareTo orders goals by their time strings.
 */
package ch.zenrotix;

/**
 * Comparable is raw, so compareTo casts and fails with ClassCastException for anything that is not
 * a GoalOld.
 */
public class GoalOld implements Comparable{
	private String time;
	private String striker; //score maker
	private String assist1;
	private String assist2;
	private String teamHome;
	private String teamAway; 
	private String score;
	/**
	 * This flag is not part of equals or hashCode, so goals differing only here count as equal.
	 */
	private boolean isTeamHome;  
	
	public String getTime() {
		return time;
	}
	
	public boolean isTeamHome() {
		return isTeamHome;
	}
	
	public void setTime(String time) {
		this.time = time;
	}
	public String getStriker() {
		return striker;
	}
	public void setStriker(String striker) {
		this.striker = striker;
	}
	public String getAssist1() {
		return assist1;
	}
	public void setAssist1(String assist1) {
		this.assist1 = assist1;
	}
	public String getAssist2() {
		return assist2;
	}
	public void setAssist2(String assist2) {
		this.assist2 = assist2;
	}
	public String getTeamHome() {
		return teamHome;
	}
	public void setTeamHome(String teamHome) {
		this.teamHome = teamHome;
	}
	public String getTeamAway() {
		return teamAway;
	}
	public void setTeamAway(String teamAway) {
		this.teamAway = teamAway;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public GoalOld(String time, String striker, String assist1, String assist2,
			String teamHome, String teamAway, String score, boolean isTeamHome) {
		super();
		this.time = time;
		this.striker = striker;
		this.assist1 = assist1;
		this.assist2 = assist2;
		this.teamHome = teamHome;
		this.teamAway = teamAway;
		this.score = score;
		this.isTeamHome = isTeamHome;
	}
	
	/**
	 * Uses the usual 31-based combination; a null field contributes 0, which matches equals
	 * treating two nulls as equal.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((assist1 == null) ? 0 : assist1.hashCode());
		result = prime * result
				+ ((assist2 == null) ? 0 : assist2.hashCode());
		result = prime * result + ((score == null) ? 0 : score.hashCode());
		result = prime * result
				+ ((striker == null) ? 0 : striker.hashCode());
		result = prime * result
				+ ((teamAway == null) ? 0 : teamAway.hashCode());
		result = prime * result
				+ ((teamHome == null) ? 0 : teamHome.hashCode());
		result = prime * result + ((time == null) ? 0 : time.hashCode());
		return result;
	}
	/**
	 * Compares the same seven fields as hashCode, with null equal only to null.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GoalOld other = (GoalOld) obj;
		if (assist1 == null) {
			if (other.assist1 != null)
				return false;
		} else if (!assist1.equals(other.assist1))
			return false;
		if (assist2 == null) {
			if (other.assist2 != null)
				return false;
		} else if (!assist2.equals(other.assist2))
			return false;
		if (score == null) {
			if (other.score != null)
				return false;
		} else if (!score.equals(other.score))
			return false;
		if (striker == null) {
			if (other.striker != null)
				return false;
		} else if (!striker.equals(other.striker))
			return false;
		if (teamAway == null) {
			if (other.teamAway != null)
				return false;
		} else if (!teamAway.equals(other.teamAway))
			return false;
		if (teamHome == null) {
			if (other.teamHome != null)
				return false;
		} else if (!teamHome.equals(other.teamHome))
			return false;
		if (time == null) {
			if (other.time != null)
				return false;
		} else if (!time.equals(other.time))
			return false;
		return true;
	}
	
	/**
	 * assist1 must not be null here, since equals is called on it directly. Example: time "12:34",
	 * score "1:0", striker "A", assist1 "B", assist2 "" gives "12:34 1:0 A(B)".
	 */
	@Override
	public String toString() {	
		String output = time + " ";
		output += score + " ";
		output += striker;	
		if(!assist1.equals("")){
			output += "("+assist1;
			if(!assist2.equals("")){
				output += ","+assist2+")";  
			}else{
				output += ")";	
			}
		}
		
		return output;
	}
	
	/**
	 * Null and empty assists are both skipped. Example: "A", "B", "C" gives "A(B,C)"; with both
	 * assists empty the result is just "A".
	 */
	public CharSequence getScorers() {
		String output = striker;	
		if(assist1 != null && !assist1.equals(""))
		{
			output += "("+assist1;
			if(assist2 != null &&  !assist2.equals("")){
				output += ","+assist2+")";  
			}else{
				output += ")";	
			}
		}
		
		return output;
	}
	
	/**
	 * With assists "B" and "C" this gives "(B,", and getAssist2String adds " C)", so the two
	 * pieces read "(B, C)". With only "B" it gives "(B)".
	 */
	public String getAssist1String(){
		String output = "";
		if(assist1 != null && !assist1.equals(""))
		{
			output += "("+assist1;
			if(assist2 != null &&  !assist2.equals("")){
				output += ",";
			}else{
				output += ")";	
			}
		}
		return output;
		
	}
	
	/**
	 * Empty unless both assists are present, so a second assist without a first is never shown.
	 */
	public String getAssist2String(){
		String output = "";
		if( assist1 != null && !assist1.equals("") && assist2 != null &&  !assist2.equals(""))
		{
			output += " " + assist2+")";
		}
		return output;
		
	}

	/**
	 * When both strings have the same length, both need a colon, and minutes are then compared as
	 * text. Example: "12:34" against "09:50" compares "12" with "09" and returns a positive value.
	 * Strings of different length never compare as 0.
	 */
	@Override
	public int compareTo(Object another) {
		GoalOld otherGoal = (GoalOld) another; 
		String otherGoalTime = otherGoal.getTime();
		if(this.time.length() == otherGoalTime.length()){
			//quick implementation for comparing the number minutes in String format
			if(!this.time.substring(0, this.time.indexOf(":")).equals(otherGoalTime.substring(0, otherGoalTime.indexOf(":")))){
				return this.time.substring(0, this.time.indexOf(":")).compareTo(otherGoalTime.substring(0, otherGoalTime.indexOf(":")));	
			}//if numbers of minutes are equal, compare the seconds
			// Minutes are equal here, so comparing from the colon on effectively compares the
			// seconds: ":05" sorts before ":40".
			return this.time.substring(this.time.indexOf(":"), this.time.length()).compareTo(otherGoalTime.substring(otherGoalTime.indexOf(":"), otherGoalTime.length()));
		}
		//a longer time string (mm:ss) counts as the later time
		return this.time.length() > otherGoal.getTime().length() ? 1 :-1; //return 1 or -1
	}
}
