/*
 * Contract for turning one JSON object into layout parameters, helped by a span parser.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface Parser {
	public LayoutParams parseEntry(HtmlSpanHelper paramHtmlSpanParser, JSONObject paramJSONObject) throws JSONException;
}
