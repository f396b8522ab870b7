/*
 * Holds one team's section of the game-details JSON as a Jackson-bound object, with its defenders,
 * forwarders and coach sub-objects typed as Defenders_, Forwarders_ and Coach_. Jackson reads JSON
 * in through the annotated setters and writes it out through the getters, in the declared key
 * order. Keys with no matching field go to setAdditionalProperty and come back out through
 * getAdditionalProperties, so they survive a read-then-write cycle.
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
 * NON_NULL drops only null fields when writing. The lists start empty, so they are written as []
 * unless a setter stores null. captain, topscorer and the sub-objects are omitted until they are
 * set.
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
public class AwayTeam {

    // Starts as an empty list, so a document without this key still yields a non-null list; an
    // explicit JSON null replaces it with null.
    @JsonProperty("goalkeepers")
    private List<Integer> goalkeepers = new ArrayList<Integer>();
    @JsonProperty("defenders")
    private Defenders_ defenders;
    @JsonProperty("forwarders")
    private Forwarders_ forwarders;
    @JsonProperty("otherPlayers")
    private List<Integer> otherPlayers = new ArrayList<Integer>();
    // Boxed Integer, so an absent key stays null rather than 0, which keeps it out of the output.
    @JsonProperty("captain")
    private Integer captain;
    @JsonProperty("topscorer")
    private Integer topscorer;
    @JsonProperty("coach")
    private Coach_ coach;
    // Ignored as a regular property so it is not written as a nested object; the any-getter
    // flattens its entries into this object's own keys instead.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The goalkeepers
     */
    @JsonProperty("goalkeepers")
    public List<Integer> getGoalkeepers() {
        // Returns the live list, not a copy, so callers adding to it change what is serialized.
        return goalkeepers;
    }

    /**
     * 
     * @param goalkeepers
     *     The goalkeepers
     */
    @JsonProperty("goalkeepers")
    public void setGoalkeepers(List<Integer> goalkeepers) {
        // Stores the caller's list reference as is; passing null makes the key disappear from the
        // output.
        this.goalkeepers = goalkeepers;
    }

    /**
     * 
     * @return
     *     The defenders
     */
    @JsonProperty("defenders")
    public Defenders_ getDefenders() {
        return defenders;
    }

    /**
     * 
     * @param defenders
     *     The defenders
     */
    @JsonProperty("defenders")
    public void setDefenders(Defenders_ defenders) {
        this.defenders = defenders;
    }

    /**
     * 
     * @return
     *     The forwarders
     */
    @JsonProperty("forwarders")
    public Forwarders_ getForwarders() {
        return forwarders;
    }

    /**
     * 
     * @param forwarders
     *     The forwarders
     */
    @JsonProperty("forwarders")
    public void setForwarders(Forwarders_ forwarders) {
        this.forwarders = forwarders;
    }

    /**
     * 
     * @return
     *     The otherPlayers
     */
    @JsonProperty("otherPlayers")
    public List<Integer> getOtherPlayers() {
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
    public Coach_ getCoach() {
        return coach;
    }

    /**
     * 
     * @param coach
     *     The coach
     */
    @JsonProperty("coach")
    public void setCoach(Coach_ coach) {
        this.coach = coach;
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
        // Jackson calls this once per unmapped key. A repeated key overwrites the earlier value;
        // e.g. "extra":1 then "extra":2 leaves extra mapped to 2.
        this.additionalProperties.put(name, value);
    }

}
