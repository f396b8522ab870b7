/*
 * Jackson maps the id, fullName and teamId of one player entry. Other keys are kept in
 * additionalProperties and shown by toString.
 */
package ch.zenrotix.data.json.gamedetails;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A player of the game.
 */
public class Player {

    /**
     * Boxed, so a missing id or teamId is null; compare with equals, since == on Integer compares
     * references outside the small cached range.
     */
    @JsonProperty("id")
    private Integer id;
    // "Lastname Firstname".
    @JsonProperty("fullName")
    private String fullName;
    @JsonProperty("teamId")
    private Integer teamId;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Integer getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    public Integer getTeamId() {
        return teamId;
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
