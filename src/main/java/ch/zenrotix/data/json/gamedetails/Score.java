/*
 * Jackson takes the two team scores of a period from "homeTeam" and "awayTeam". Other keys go to
 * additionalProperties.
 */
package ch.zenrotix.data.json.gamedetails;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The score of one period, as text.
 */
public class Score {

    /**
     * Kept as strings, so callers parse them before doing arithmetic; a missing key gives null.
     */
    @JsonProperty("homeTeam")
    private String homeTeam;
    @JsonProperty("awayTeam")
    private String awayTeam;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getHomeTeam() {
        return homeTeam;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    /**
     * reflectionToString lists every field, additionalProperties included.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
