package ch.zenrotix.data.json.gamedetails;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One goal. A new Goal() with no values is the header row of the goals list.
 */
public class Goal {

    @JsonProperty("time")
    private String time;
    // Ends with the score after the goal, e.g. "2:1".
    @JsonProperty("text")
    private String text;
    // Player ids; 0 (or null for an assist) when there is none.
    @JsonProperty("scorerLicenceNr")
    private Integer scorerLicenceNr;
    @JsonProperty("assist1LicenceNr")
    private Integer assist1LicenceNr;
    @JsonProperty("assist2LicenceNr")
    private Integer assist2LicenceNr;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getTime() {
        return time;
    }

    public String getText() {
        return text;
    }

    public Integer getScorerLicenceNr() {
        return scorerLicenceNr;
    }

    public Integer getAssist1LicenceNr() {
        return assist1LicenceNr;
    }

    public Integer getAssist2LicenceNr() {
        return assist2LicenceNr;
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
