/*
 * Holds one team's section of the game-details JSON as a Jackson-bound object. It is identical in
 * shape to AwayTeam but types its defenders, forwarders and coach sub-objects as Defenders,
 * Forwarders and Coach. Reading goes through the annotated setters and writing through the
 * getters, in the declared key order. Keys with no matching field are gathered by
 * setAdditionalProperty and re-emitted by getAdditionalProperties, so they survive a
 * read-then-write cycle.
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

/**
 * Null fields are left out on write. The two lists start non-null, so they appear, possibly as [],
 * unless a setter stores null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "goalkeepers",
    "defenders",
    "forwarders",
    "otherPlayers",
    "captain",
    "topscorer",
    "coach"
})
public class HomeTeam {

    @JsonProperty("goalkeepers")
    private List<Integer> goalkeepers = new ArrayList<>();
    @JsonProperty("defenders")
    private Defenders defenders;
    // Null until the input has a forwarders key, and omitted from the output while null.
    @JsonProperty("forwarders")
    private Forwarders forwarders;
    @JsonProperty("otherPlayers")
    private List<Integer> otherPlayers = new ArrayList<>();
    @JsonProperty("captain")
    private Integer captain;
    @JsonProperty("topscorer")
    private Integer topscorer;
    @JsonProperty("coach")
    private Coach coach;
    // Excluded as a normal property; on write, its entries are merged into this object's own keys.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * 
     * @return
     *     The goalkeepers
     */
    @JsonProperty("goalkeepers")
    public List<Integer> getGoalkeepers() {
        return goalkeepers;
    }

    /**
     * 
     * @param goalkeepers
     *     The goalkeepers
     */
    @JsonProperty("goalkeepers")
    public void setGoalkeepers(List<Integer> goalkeepers) {
        this.goalkeepers = goalkeepers;
    }

    /**
     * 
     * @return
     *     The defenders
     */
    @JsonProperty("defenders")
    public Defenders getDefenders() {
        return defenders;
    }

    /**
     * 
     * @param defenders
     *     The defenders
     */
    @JsonProperty("defenders")
    public void setDefenders(Defenders defenders) {
        this.defenders = defenders;
    }

    /**
     * 
     * @return
     *     The forwarders
     */
    @JsonProperty("forwarders")
    public Forwarders getForwarders() {
        return forwarders;
    }

    /**
     * 
     * @param forwarders
     *     The forwarders
     */
    @JsonProperty("forwarders")
    public void setForwarders(Forwarders forwarders) {
        this.forwarders = forwarders;
    }

    /**
     * 
     * @return
     *     The otherPlayers
     */
    @JsonProperty("otherPlayers")
    public List<Integer> getOtherPlayers() {
        // Hands out the stored list, not a copy, so edits by the caller affect serialization.
        return otherPlayers;
    }

    /**
     * 
     * @param otherPlayers
     *     The otherPlayers
     */
    @JsonProperty("otherPlayers")
    public void setOtherPlayers(List<Integer> otherPlayers) {
        this.otherPlayers = otherPlayers;
    }

    /**
     * 
     * @return
     *     The captain
     */
    @JsonProperty("captain")
    public Integer getCaptain() {
        return captain;
    }

    /**
     * 
     * @param captain
     *     The captain
     */
    @JsonProperty("captain")
    public void setCaptain(Integer captain) {
        this.captain = captain;
    }

    /**
     * 
     * @return
     *     The topscorer
     */
    @JsonProperty("topscorer")
    public Integer getTopscorer() {
        return topscorer;
    }

    /**
     * 
     * @param topscorer
     *     The topscorer
     */
    @JsonProperty("topscorer")
    public void setTopscorer(Integer topscorer) {
        this.topscorer = topscorer;
    }

    /**
     * 
     * @return
     *     The coach
     */
    @JsonProperty("coach")
    public Coach getCoach() {
        return coach;
    }

    /**
     * 
     * @param coach
     *     The coach
     */
    @JsonProperty("coach")
    public void setCoach(Coach coach) {
        this.coach = coach;
    }

    @Override
    public String toString() {
        // Prints all fields by reflection, additionalProperties included, and prints nested
        // objects through their own toString.
        return ToStringBuilder.reflectionToString(this);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Called by Jackson once per unmapped key. A repeated key overwrites the earlier value;
        // e.g. "x":1 then "x":2 leaves x mapped to 2.
        this.additionalProperties.put(name, value);
    }

}
