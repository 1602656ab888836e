/*
 * Downloads a JSON document from a URL and streams it with Android's JsonReader into a PageResult
 * that holds paging counts and a list of CasePlan objects. fetchPageResult walks the top-level
 * object and hands the value of "data" to parsePageResult. parsePageResult reads the counts and
 * loops over the "results" array, calling parseCasePlan for each element to read the fields of its
 * nested "casePlan" object. Each unrecognised key is passed to skipValue so the reader stays
 * aligned on the next name, and each helper must be entered with the reader positioned at an
 * object. Nothing is caught, so I/O and JSON syntax errors reach the caller.
 */
package com.elbetro.zsgf.util;

import android.util.JsonReader;

import com.elbetro.zsgf.bean.CasePlan;
import com.elbetro.zsgf.bean.PageResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class JsonPageParser {

	private static PageResult parsePageResult(JsonReader reader)
			throws IOException {
		reader.beginObject();
		// Counts absent from the JSON stay -1, and plans stays null if no "results" key appears,
		// so a caller can tell a missing list from an empty one.
		int pageSize = -1;
		int totalCount = -1;
		List<CasePlan> plans = null;
		int totalPageCount = -1;
		while (reader.hasNext()) {
			String nextName = reader.nextName();
			if (nextName.equals("pageSize")) {
				pageSize = reader.nextInt();
			} else if (nextName.equals("totalCount")) {
				totalCount = reader.nextInt();
			} else if (nextName.equals("results")) {
				plans = new ArrayList<CasePlan>();
				reader.beginArray();
				while (reader.hasNext()) {
					plans.add(parseCasePlan(reader));
				}
				reader.endArray();
			} else if(nextName.equals("totalPageCount")){
				totalPageCount = reader.nextInt();
			}else {
				reader.skipValue();
			}
		}
		reader.endObject();
		
		return new PageResult(pageSize, totalCount, plans, totalPageCount);
	}

	private static CasePlan parseCasePlan(JsonReader reader) throws IOException {
		// Returns null when the element has no "casePlan" key; if the key repeats, the last one
		// wins.
		CasePlan plan = null;
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			if (name.equals("casePlan")) {
				reader.beginObject();
				String caseName = null;
				String courtRoomName = null; 
				String planStartTime = null;
				String pubAccessUrl = null;
				String vodAccessUrl = null;
				while (reader.hasNext()) {
					String next = reader.nextName();
					if (next.equals("caseName")) {
						caseName = reader.nextString();
					} else if (next.equals("courtRoomName")) {
						courtRoomName = reader.nextString();
					} else if (next.equals("planStartTime")) {
						planStartTime = reader.nextString();
					} else if (next.equals("pubAccessUrl")) {
						pubAccessUrl = reader.nextString();
					} else if (next.equals("vodAccessUrl")) {
						vodAccessUrl = reader.nextString();
					} else {
						reader.skipValue();
					}
				}
				reader.endObject();
				
				plan = new CasePlan(caseName, courtRoomName, planStartTime,
						pubAccessUrl, vodAccessUrl);
			} else {
				reader.skipValue();
			}
		}
		reader.endObject();
		return plan;
	}

	public static PageResult fetchPageResult(String urlString) throws IOException {
		PageResult pageResult = null;
		URL url = new URL(urlString);
		InputStream in = url.openStream();
		JsonReader reader = new JsonReader(new InputStreamReader(in,"UTF-8"));
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			if (name.equals("data")) {
				pageResult = parsePageResult(reader);
			} else {
				reader.skipValue();
			}
		}
		reader.endObject();
		reader.close();
		return pageResult;
	}
}
