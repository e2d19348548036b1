/*
 * Turns JSON text into an object of a given class with one shared ObjectMapper. Malformed or
 * mismatched input becomes a JsonRenderException naming the target class.
 */
package it.garlevan.tpf.transaction.db.json;

import it.garlevan.tpf.common.exceptions.JsonRenderException;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class GarlevanJsonSerializer {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	public static <T> T fromJson(String json, Class<T> type) throws JsonRenderException {
		try {
			return MAPPER.readValue(json, type);
		} catch (JsonProcessingException e) {
			throw new JsonRenderException("Cannot read JSON as " + type.getSimpleName() + ": " + e.getOriginalMessage(), e);
		}
	}
}
