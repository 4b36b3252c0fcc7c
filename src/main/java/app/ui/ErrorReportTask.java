/*
 * Coroutine body that posts an error report to a remote endpoint as a form-encoded request: an app
 * label with the version name, a class name and an error text. It yields Boolean.TRUE when the
 * body is written and the response opens, or FALSE on any exception. create copies the three
 * fields into a new instance bound to the given continuation, and invoke runs that instance's
 * invokeSuspend.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;

import com.ixritro.beachphotoblender.R;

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

public final class ErrorReportTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Used for the app_name resource, the package name and the package manager lookup.
     */
    public final Context context;
    public final String className;
    public final String error;

    public ErrorReportTask(Context context, String className, String error, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.className = className;
        this.error = error;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ErrorReportTask(this.context, this.className, this.error, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ErrorReportTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            Context context = this.context;
            String encode = URLEncoder.encode("AppName", "UTF-8");
            Resources resources = context.getResources();
            // The label is the app_name string followed by the package's versionName in
            // parentheses. getPackageInfo can throw NameNotFoundException, which the catch turns
            // into FALSE. A null versionName is concatenated as the text "null".
            String appLabel = resources.getString(R.string.app_name) + " (" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + ")";
            // The body has the shape "AppName=…&ClassName=…&Error=…". Each key and value is
            // encoded on its own, so an error text such as "a=b&c" becomes "a%3Db%26c" and cannot
            // split into extra fields.
            String body = encode + "=" + URLEncoder.encode(appLabel, "UTF-8") + "&" + URLEncoder.encode("ClassName", "UTF-8") + "=" + URLEncoder.encode(this.className, "UTF-8") + "&" + URLEncoder.encode("Error", "UTF-8") + "=" + URLEncoder.encode(this.error, "UTF-8");
            URLConnection openConnection = new URL("https://demostudio.example/rkr/error.php").openConnection();
            openConnection.setDoOutput(true);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openConnection.getOutputStream());
            outputStreamWriter.write(body);
            outputStreamWriter.close();
            // Opening the input stream makes the request complete. The response is not read.
            new BufferedReader(new InputStreamReader(openConnection.getInputStream())).close();
            return Boolean.TRUE;
        } catch (Exception unused) {
            // A null className or error also ends here, because URLEncoder.encode throws on null.
            return Boolean.FALSE;
        }
    }
}
