/*
 * Binds the summary of a series: homeTeam and awayTeam become this package's Team objects and
 * result becomes a Score, which puts the two teams beside the games each has won, while unmatched
 * keys go to the private map.
 */
package ch.zenrotix.data.json.playoffs;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The two teams of a series and the games each has won.
 */
public class Summary {

    @JsonProperty("homeTeam")
    private Team homeTeam;
    @JsonProperty("awayTeam")
    private Team awayTeam;
    /**
     * The JSON key is result, but the type is Score, whose homeTeam and awayTeam match the two
     * Team fields above.
     */
    @JsonProperty("result")
    private Score result;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Team getHomeTeam() {
        return homeTeam;
    }

    public Team getAwayTeam() {
        return awayTeam;
    }

    public Score getResult() {
        return result;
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
