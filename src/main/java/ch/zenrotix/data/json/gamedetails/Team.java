/*
 * Reads a team's id from JSON with Jackson and stores every other key of the object in a map that
 * no getter exposes.
 */
package ch.zenrotix.data.json.gamedetails;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A team of the game details, compared with Player.getTeamId().
 */
public class Team {

    /**
     * Boxed, so a missing id stays null; compare with equals, because Integer values outside the
     * small cache are distinct objects under ==.
     */
    @JsonProperty("id")
    private Integer id;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Integer getId() {
        return id;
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
