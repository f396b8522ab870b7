/*
 * Holds a game's status as Jackson reads it from JSON: the three keyed fields are filled directly,
 * and every other key of the object goes through setAdditionalProperty into a map that no getter
 * exposes.
 */
package ch.zenrotix.data.json.gamedetails;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The state of the game.
 */
public class Status {

    /**
     * Each of the three fields stays null when its key is missing, since no setter or default
     * fills it.
     */
    @JsonProperty("name")
    private String name;
    // How much of the game is played, 0 to 100.
    @JsonProperty("percent")
    private Integer percent;
    // For example "2015-10-03T19:45:00", read by DateUtils.toDate.
    @JsonProperty("startDateTime")
    private String startDateTime;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getName() {
        return name;
    }

    public Integer getPercent() {
        return percent;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Jackson calls this once per unmatched key, and a repeated key replaces the earlier value.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
