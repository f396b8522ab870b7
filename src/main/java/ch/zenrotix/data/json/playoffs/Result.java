/*
 * Binds one series from JSON: the summary and table objects become this package's Summary and
 * Table, and any other key lands in the private map through setAdditionalProperty.
 */
package ch.zenrotix.data.json.playoffs;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One series: its summary and the table of its games.
 */
public class Result {

    /**
     * Either this field or table stays null when its key is missing, so callers that read both
     * must check each one.
     */
    @JsonProperty("summary")
    private Summary summary;
    @JsonProperty("table")
    private Table table;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Summary getSummary() {
        return summary;
    }

    public Table getTable() {
        return table;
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
