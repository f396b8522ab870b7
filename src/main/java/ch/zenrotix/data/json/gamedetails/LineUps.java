/*
 * Each team's lineup has its own class, HomeTeam and AwayTeam, mapped from the "homeTeam" and
 * "awayTeam" keys. Unnamed keys go to additionalProperties.
 */
package ch.zenrotix.data.json.gamedetails;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The lineups of both teams.
 */
public class LineUps {

    /**
     * Both fields stay null when their key is missing, so callers must check before use.
     */
    @JsonProperty("homeTeam")
    private HomeTeam homeTeam;
    @JsonProperty("awayTeam")
    private AwayTeam awayTeam;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public HomeTeam getHomeTeam() {
        return homeTeam;
    }

    public AwayTeam getAwayTeam() {
        return awayTeam;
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
