/*
 * Builds a SearchResponse from a search answer and always keeps the raw JSON text. Each of the six
 * result groups (place, product, service, gate, deal, department) is read with the same two
 * helpers. items deserializes a group's "items" array through the Gson context into the matching
 * model class, and total reads its "totalResults". A missing or non-object "results" becomes an
 * empty object, so every group then reads as an empty list with a total of 0.
 */
package com.torreria.internal;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.torreria.search.Deal;
import com.torreria.search.Department;
import com.torreria.search.Gate;
import com.torreria.search.Place;
import com.torreria.search.Product;
import com.torreria.search.SearchResponse;
import com.torreria.search.Service;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a search answer: {"status": ..., "results": {"place": {"totalResults": n, "items": [...]},
 * "product": {...}, ...}}. A class missing from "results" reads as no items.
 */
public class SearchResponseDeserializer implements JsonDeserializer<SearchResponse> {

	@Override
	public SearchResponse deserialize(JsonElement element, Type type, JsonDeserializationContext context)
			throws JsonParseException {
		// The raw text is set before any check, so even a non-object answer keeps it.
		SearchResponse.Builder builder = new SearchResponse.Builder().rawResponse(element.toString());
		// A JSON array or primitive answer yields a response with only the raw text set.
		if (!element.isJsonObject()) {
			return builder.build();
		}
		JsonObject object = element.getAsJsonObject();
		if (object.has("status") && !object.get("status").isJsonNull()) {
			builder.status(object.get("status").getAsString());
		}
		// Substituting an empty object lets the builder chain below run unchanged instead of
		// branching on a missing "results".
		JsonObject results = object.has("results") && object.get("results").isJsonObject()
				? object.getAsJsonObject("results") : new JsonObject();

		builder.places(items(results, "place", Place.class, context))
				.placeTotalResults(total(results, "place"))
				.products(items(results, "product", Product.class, context))
				.productTotalResults(total(results, "product"))
				.services(items(results, "service", Service.class, context))
				.serviceTotalResults(total(results, "service"))
				.gates(items(results, "gate", Gate.class, context))
				.gateTotalResults(total(results, "gate"))
				.deals(items(results, "deal", Deal.class, context))
				.dealTotalResults(total(results, "deal"))
				.departments(items(results, "department", Department.class, context))
				.departmentTotalResults(total(results, "department"));
		return builder.build();
	}

	private static int total(JsonObject results, String name) {
		JsonElement group = results.get(name);
		// A group that is absent or not an object counts as 0; a present total that is a
		// non-numeric string throws from getAsInt.
		if (group == null || !group.isJsonObject()) return 0;
		JsonElement total = group.getAsJsonObject().get("totalResults");
		// The total is read independently of the items, so the two are not tied: {"totalResults":
		// 120, "items": [three entries]} gives a total of 120 and a list of 3.
		return total == null || total.isJsonNull() ? 0 : total.getAsInt();
	}

	private static <T> List<T> items(JsonObject results, String name, Class<T> cls, JsonDeserializationContext context) {
		List<T> list = new ArrayList<>();
		JsonElement group = results.get(name);
		if (group == null || !group.isJsonObject()) return list;
		JsonElement items = group.getAsJsonObject().get("items");
		if (items == null || !items.isJsonArray()) return list;
		// The isJsonArray check above guarantees this cast holds.
		for (JsonElement item : (JsonArray) items) {
			T value = context.deserialize(item, cls);
			// Entries the context turns into null, such as JSON null items, are dropped, so the
			// list can be shorter than the array.
			if (value != null) list.add(value);
		}
		return list;
	}
}
