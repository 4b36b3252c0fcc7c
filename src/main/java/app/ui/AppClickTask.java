/*
 * Coroutine body that reports an app name to a remote endpoint as a form-encoded request and
 * yields Boolean.TRUE when the body is written and the response opens, or FALSE on any exception.
 * create copies appName into a new instance bound to the given continuation, and invoke runs that
 * instance's invokeSuspend with Unit.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public final class AppClickTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String appName;

    public AppClickTask(String appName, Continuation continuation) {
        // Arity 2 matches Function2: a scope argument and a continuation.
        super(2, continuation);
        this.appName = appName;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AppClickTask(this.appName, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AppClickTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            // Both key and value are URL-encoded. Example: appName "My App" gives the body
            // "AppName=My+App".
            String body = URLEncoder.encode("AppName", "UTF-8") + "=" + URLEncoder.encode(this.appName, "UTF-8");
            URLConnection openConnection = new URL("https://demostudio.example/rkr/appclick.php").openConnection();
            // Enabling output makes the HTTP connection send the written body as a POST.
            openConnection.setDoOutput(true);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openConnection.getOutputStream());
            outputStreamWriter.write(body);
            outputStreamWriter.close();
            // Opening the input stream makes the request complete. The response body is never
            // read.
            new BufferedReader(new InputStreamReader(openConnection.getInputStream())).close();
            return Boolean.TRUE;
        } catch (Exception unused) {
            return Boolean.FALSE;
        }
    }
}
