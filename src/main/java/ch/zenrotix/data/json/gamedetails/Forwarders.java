/*
 * Holds three Integer lists keyed left, right and center as a Jackson-bound object, and is the
 * type of HomeTeam's forwarders field. Jackson sets the lists through the annotated setters on
 * read and reads them through the getters on write. Any other key is routed into
 * additionalProperties, so it is written back out unchanged.
 */
package ch.zenrotix.data.json.gamedetails;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "left",
    "right",
    "center"
})
public class Forwarders {

    // Each list starts empty, so an object with no positions serializes as three empty arrays
    // rather than an empty object, because NON_NULL skips only nulls.
    @JsonProperty("left")
    private List<Integer> left = new ArrayList<Integer>();
    @JsonProperty("right")
    private List<Integer> right = new ArrayList<Integer>();
    @JsonProperty("center")
    private List<Integer> center = new ArrayList<Integer>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The left
     */
    @JsonProperty("left")
    public List<Integer> getLeft() {
        // Returns the stored list itself, so changes made through it show up in later
        // serialization.
        return left;
    }

    /**
     * 
     * @param left
     *     The left
     */
    @JsonProperty("left")
    public void setLeft(List<Integer> left) {
        this.left = left;
    }

    /**
     * 
     * @return
     *     The right
     */
    @JsonProperty("right")
    public List<Integer> getRight() {
        return right;
    }

    /**
     * 
     * @param right
     *     The right
     */
    @JsonProperty("right")
    public void setRight(List<Integer> right) {
        this.right = right;
    }

    /**
     * 
     * @return
     *     The center
     */
    @JsonProperty("center")
    public List<Integer> getCenter() {
        return center;
    }

    /**
     * 
     * @param center
     *     The center
     */
    @JsonProperty("center")
    public void setCenter(List<Integer> center) {
        this.center = center;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Unknown keys land here during reading, and the last value wins for a key seen twice.
        this.additionalProperties.put(name, value);
    }

}
