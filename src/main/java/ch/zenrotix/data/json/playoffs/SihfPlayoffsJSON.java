/*
 * Top-level binding of the best-of JSON: Jackson fills results with one Result per series, each
 * carrying its Summary and Table, and stores every key other than results in the private map.
 */
package ch.zenrotix.data.json.playoffs;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The best-of table (alias bestOf): one result per series.
 */
public class SihfPlayoffsJSON {

    /**
     * Starts as an empty list, so a response without results gives no series instead of null.
     */
    @JsonProperty("results")
    private List<Result> results = new ArrayList<Result>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public List<Result> getResults() {
        return results;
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
