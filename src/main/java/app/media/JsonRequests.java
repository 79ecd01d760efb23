/*
 * Serializes any object to a JSON request body with Gson. When the result is a JSON object it adds
 * "source": "app", overwriting any existing source field; arrays and primitives are sent
 * unchanged.
 */
package app.media;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonRequests {

    public static <T> RequestBody toJsonBody(T t) {
        Gson gson = new Gson();
        JsonElement tree = gson.toJsonTree(t);
        if (tree.isJsonObject()) {
            tree.getAsJsonObject().addProperty("source", "app");
        }
        String json = gson.toJson(tree);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
