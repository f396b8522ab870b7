/*
 * Carries a game's periods as Jackson reads them from JSON, keeping every key other than periods
 * in a private map through setAdditionalProperty.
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
 * The goals and fouls of the game, period by period.
 */
public class Summary {

    /**
     * Starts as an empty list, so getPeriods gives an empty list rather than null when the JSON
     * has no periods key.
     */
    @JsonProperty("periods")
    private List<Period> periods = new ArrayList<Period>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public List<Period> getPeriods() {
        return periods;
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
