package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import standin.ApiServer;
import unnamed.ApiResponse;

public class ActionRoundTripTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer().start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void serverListActionComesBackParsed() throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "preArea.getServer");
        params.put("langueCountry", "us");
        Response response = RequestBuilder.createRequest(server.baseUrl() + "/index.php", params, null, 0,
                HttpClient.HttpMethod.POST, null, false).execute();
        ApiResponse<List<Map<String, Object>>> answer =
                new ResponseParser<ApiResponse<List<Map<String, Object>>>>() {}.parse(response);
        assertTrue(answer.isSuccess());
        assertEquals(server.baseUrl(), answer.getData().get(0).get("baseUrl"));
    }
}
