package ch.zenrotix.data;

/**
 * One player of a lineup: the name as shown (it may hold HTML), the position and the text colour
 * as "#RRGGBB".
 */
public class LineupPlayer {

	public enum Position {
		GOALKEEPER, DEFENSE, ATTACK
	}

	private String name;
	private Position position;
	private String color;

	public LineupPlayer(String name, Position position, String color) {
		this.name = name;
		this.position = position;
		this.color = color;
	}

	public String getName() {
		return name;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	@Override
	public String toString() {
		return "LineupPlayer [name=" + name + ", position=" + position
				+ ", color=" + color + "]";
	}
}
