/*
 * Jackson builds a Goal for each entry of "goals" and a Foul for each entry of "fouls", in array
 * order. Other keys go to additionalProperties.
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
 * The goals and fouls of one period.
 */
public class Period {

    /**
     * Both lists start empty, so a period without goals or fouls still yields an empty list,
     * unless the key is present as null.
     */
    @JsonProperty("goals")
    private List<Goal> goals = new ArrayList<Goal>();
    @JsonProperty("fouls")
    private List<Foul> fouls = new ArrayList<Foul>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public List<Goal> getGoals() {
        return goals;
    }

    public List<Foul> getFouls() {
        return fouls;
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
