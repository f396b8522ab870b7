/*
 * Jackson maps "homeTeam" and "awayTeam" into Team objects and keeps any other key in
 * additionalProperties.
 */
package ch.zenrotix.data.json.gamedetails;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The two teams of the game.
 */
public class Details {

    /**
     * There is no default value: a missing team key leaves the getter returning null, unlike the
     * lists of Period, which start empty.
     */
    @JsonProperty("homeTeam")
    private Team homeTeam;
    @JsonProperty("awayTeam")
    private Team awayTeam;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Team getHomeTeam() {
        return homeTeam;
    }

    public Team getAwayTeam() {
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
