package ch.zenrotix.data.json.playoffs;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The games of a series, one row per game, shaped like the calendar rows.
 */
public class Table {

    // Each row is a list of cells: text, numbers, and maps for nested objects.
    @JsonProperty("data")
    private List<List<Object>> data = new ArrayList<List<Object>>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public List<List<Object>> getData() {
        return data;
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
