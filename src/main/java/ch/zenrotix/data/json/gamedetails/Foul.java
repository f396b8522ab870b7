/*
 * Jackson fills the time, the player's licence number and the name from the penalty object. Other
 * keys go to additionalProperties, which toString prints too.
 */
package ch.zenrotix.data.json.gamedetails;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One penalty.
 */
public class Foul {

    /**
     * The time is kept as the text the server sends.
     */
    @JsonProperty("time")
    private String time;
    /**
     * Boxed Integer, so a missing or null number stays null instead of 0.
     */
    @JsonProperty("playerLicenceNr")
    private Integer playerLicenceNr;
    @JsonProperty("name")
    private String name;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getTime() {
        return time;
    }

    public Integer getPlayerLicenceNr() {
        return playerLicenceNr;
    }

    public String getName() {
        return name;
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
