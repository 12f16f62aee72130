package in.lorvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.response.ResponseParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The reply envelope every job reads: success is code 200, the error text sits in
 * service_response_error.action_data.message.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {

    private static final String FAILED = "{\"service_response_code\":401,\"service_response_data\":null,"
            + "\"service_response_error\":{\"action_data\":{\"message\":\"Invalid or expired token\"}}}";

    @Test
    public void successIsCode200Only() {
        assertTrue(ResponseParser.isSuccessResponse("{\"service_response_code\":200}"));
        assertTrue(ResponseParser.isSuccessResponse("{\"service_response_code\":\"200\"}"));
        assertFalse(ResponseParser.isSuccessResponse(FAILED));
        assertFalse(ResponseParser.isSuccessResponse("{\"service_response_code\":null}"));
        assertFalse(ResponseParser.isSuccessResponse("not json"));
        assertFalse(ResponseParser.isSuccessResponse(null));
    }

    @Test
    public void errorMessageIsReadFromFailuresOnly() {
        assertEquals("Invalid or expired token", ResponseParser.parseErrorMessage(FAILED));
        assertEquals("", ResponseParser.parseErrorMessage("{\"service_response_code\":200,"
                + "\"service_response_error\":{\"action_data\":{\"message\":\"ignored\"}}}"));
        assertEquals("", ResponseParser.parseErrorMessage(null));
    }
}
