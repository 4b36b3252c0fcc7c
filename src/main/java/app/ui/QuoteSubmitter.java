/*
 * Kotlin coroutine body that sends one quote and its type to a remote endpoint as an HTTP form
 * post. It yields whether the exchange finished without an exception. create copies the captured
 * quote and type into a new instance bound to the given continuation, and invoke runs that copy,
 * so each launch gets fresh state.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class QuoteSubmitter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String quote;
    public final String type;

    public QuoteSubmitter(String quote, String type, Continuation completion) {
        super(2, completion);

        this.quote = quote;
        this.type = type;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((QuoteSubmitter) create(scope, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        return new QuoteSubmitter(
                quote, type, completion);
    }

    // Posts the quote and its type as form data; the result tells whether the request went through.
    @Override
    public final Object invokeSuspend(final Object result) {
        // Rethrows if the coroutine resumed with a failure, before any network work starts.
        ResultKt.throwOnFailure(result);
        boolean sent;
        try {
            // Encodes as UTF-8, so a quote "a b" with type "x" becomes Quote=a+b&Type=x.
            final String body = URLEncoder.encode("Quote", "UTF-8") +
                            "=" +
                            URLEncoder.encode(quote, "UTF-8") +
                            "&" +
                            URLEncoder.encode("Type", "UTF-8") +
                            "=" +
                            URLEncoder.encode(type, "UTF-8");
            final URLConnection connection = new URL(
                    "https://quotes.example/rkr/quote.php").openConnection();
            sent = true;
            // Output must be enabled before getOutputStream, which for HTTP turns the request into
            // a POST.
            connection.setDoOutput(true);

            final OutputStreamWriter writer = new OutputStreamWriter(
                    connection.getOutputStream());

            writer.write(body);
            writer.close();

            // Opening the input stream waits for the server's reply, and the body is closed
            // unread. An HTTP error status throws here, which makes sent false.
            new BufferedReader(
                    new InputStreamReader(
                            connection.getInputStream())).close();
        } catch (final Exception e) {
            sent = false;
        }

        return sent;
    }

}
