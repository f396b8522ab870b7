// Part of the SIHF stats server stand-in (StandInServer): the server answers a table request with its
// rows ordered by the request's orderBy (descending unless orderByDescending=false). The stand-in knows
// which row cell holds each value the app orders by and leaves other answers as
// they are in the data file.
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SihfTableOrder {
	private static final ObjectMapper MAPPER = new ObjectMapper();
	/** "alias/orderBy" -> index of the row cell holding that value. */
	private static final Map<String, Integer> CELLS = new HashMap<String, Integer>();
	static {
		CELLS.put("player/points", 7);
		CELLS.put("player/penaltyInMinutes", 9);
		CELLS.put("player/plusMinus", 10);
		CELLS.put("pftopscorer/points", 5);
		CELLS.put("goalkeeper/savesPercentage", 9);
	}

	private SihfTableOrder() {
	}

	static String order(Map<String, String> query, String json) throws IOException {
		final Integer cell = CELLS.get(query.get("alias") + "/" + query.get("orderBy"));
		if (cell == null) {
			return json;
		}
		ObjectNode table = (ObjectNode) MAPPER.readTree(json);
		List<JsonNode> rows = new ArrayList<JsonNode>();
		table.get("data").forEach(rows::add);
		// a row without that cell (the "no player found" row) goes last
		Comparator<JsonNode> byValue = Comparator.comparingDouble(
				row -> row.size() > cell ? row.get(cell).asDouble() : Double.NEGATIVE_INFINITY);
		rows.sort("false".equals(query.get("orderByDescending")) ? byValue : byValue.reversed());
		table.putArray("data").addAll(rows);
		return MAPPER.writeValueAsString(table);
	}
}
