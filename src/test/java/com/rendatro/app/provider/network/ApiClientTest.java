package com.rendatro.app.provider.network;

import static org.junit.Assert.assertEquals;

import com.rendatro.app.R;
import com.rendatro.app.RendatroApp;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.api.ApiResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A refused request becomes the message its body's first entry names, or the status code's own
 * text when there is none.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private static ExceptionMessage message(int status, String body) {
        return ApiClient.toExceptionMessage(new ApiResponse(status, body));
    }

    @Test
    public void aFailureBecomesTheMessageItsBodyNames() {
        ExceptionMessage toast = message(400, "{\"messages\": [{\"widget\": \"toast\", \"text\": \"Sold out\"}]}");
        assertEquals(3, toast.getType());
        assertEquals("Sold out", toast.getContent());

        ExceptionMessage dialog = message(406, "{\"messages\": [{\"widget\": \"dialogBox\", \"title\": \"Sorry\", \"text\": \"Closed\"}]}");
        assertEquals(2, dialog.getType());
        assertEquals("Sorry", dialog.getTitle());
        assertEquals(406, dialog.getStatusCode());

        assertEquals(4, message(400, "{\"messages\": [{\"widget\": \"snackBar\", \"text\": \"Later\"}]}").getType());

        ExceptionMessage plain = message(404, "{}");
        assertEquals(RendatroApp.instance.getString(R.string.not_found), plain.getContent());
        assertEquals(404, plain.getStatusCode());

        // A dialog box without its title can't be shown: the message falls back to the default.
        ExceptionMessage untitled = message(400, "{\"messages\": [{\"widget\": \"dialogBox\", \"text\": \"Closed\"}]}");
        assertEquals(null, untitled.getContent());
        assertEquals(0, untitled.getStatusCode());
    }
}
