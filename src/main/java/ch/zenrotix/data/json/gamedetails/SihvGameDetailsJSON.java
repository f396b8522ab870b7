/*
 * This is the top of the game-details tree. Jackson fills Details, Status, Result, Summary and
 * LineUps from their keys and builds the players list, and each nested class does the same for its
 * own part, down to Goal, Foul and Score. Keys that none of the fields name are kept in
 * additionalProperties.
 */
package ch.zenrotix.data.json.gamedetails;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The game details (alias gameDetail).
 */
public class SihvGameDetailsJSON {

    /**
     * A String field; Jackson also accepts a JSON number here and stores its text.
     */
    @JsonProperty("gameId")
    private String gameId;
    /**
     * The object fields stay null when their key is missing; only players starts as an empty list.
     */
    @JsonProperty("details")
    private Details details;
    @JsonProperty("status")
    private Status status;
    @JsonProperty("result")
    private Result result;
    @JsonProperty("summary")
    private Summary summary;
    @JsonProperty("lineUps")
    private LineUps lineUps;
    // Everyone in the game; goals, fouls and lineups name players by this id.
    @JsonProperty("players")
    private List<Player> players = new ArrayList<Player>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getGameId() {
        return gameId;
    }

    public Details getDetails() {
        return details;
    }

    public Status getStatus() {
        return status;
    }

    public Result getResult() {
        return result;
    }

    public Summary getSummary() {
        return summary;
    }

    public LineUps getLineUps() {
        return lineUps;
    }

    public List<Player> getPlayers() {
        return players;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
