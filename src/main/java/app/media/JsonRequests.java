package app.media;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonRequests {

    public static <T> RequestBody toJsonBody(T t) {
        Gson gson = new Gson();
        String json = gson.toJson(t);
        json = json.replace("}", ",\"source\":\"app\"}");
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
