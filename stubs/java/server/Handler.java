// Server replacement (stands in for the app's back end): answers one message code.
package server;

import com.google.gson.JsonObject;

public interface Handler {
    // req = the request content; user = the users row whose "token" equals req's "token" (null if none)
    JsonObject handle(Store s, JsonObject user, JsonObject req) throws Exception;
}
