/*
 * Jackson maps the away lineup's "left" and "right" arrays into two Integer lists. Keys not named
 * here are collected in additionalProperties and shown by toString.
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
 * The defenders of the away team's lineup, by side.
 */
public class Defenders_ {

    /**
     * A missing key keeps the initial empty list, but a key present as null sets the field to
     * null.
     */
    @JsonProperty("left")
    private List<Integer> left = new ArrayList<Integer>();
    @JsonProperty("right")
    private List<Integer> right = new ArrayList<Integer>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public List<Integer> getLeft() {
        return left;
    }

    public List<Integer> getRight() {
        return right;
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
