/*
 * Coroutine body that keeps a run counter in the app's private preferences and posts the new
 * count, together with the app's display name, version name and package name, as a URL-encoded
 * form to a remote endpoint. create copies the context into a fresh instance, and invoke runs that
 * copy's invokeSuspend straight away, since the body never suspends. The Boolean result is true
 * only when every step succeeds, including writing the body and opening the response.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixritro.beachphotoblender.R;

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
import kotlin.jvm.internal.Intrinsics;

public final class ViewCountReporter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;

    public ViewCountReporter(Context context, Continuation completion) {
        super(2, completion);
        this.$context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ViewCountReporter(this.$context, completion);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ViewCountReporter) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        boolean z;
        Context mContext = this.$context;
        ResultKt.throwOnFailure(value);
        try {
            // Rebinds AppState.prefs to this package's private preferences before the counter
            // is read.
            SharedPreferences sharedPreferences = mContext.getSharedPreferences(mContext.getPackageName(), 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
            AppState.prefs = sharedPreferences;
            // Increments the stored "view" count before sending, so the count rises even when the
            // upload then fails; the first run stores and sends 1.
            AppState.prefs.edit().putInt("view", AppState.prefs.getInt("view", 0) + 1).apply();
            // The display name and version name are joined as "name (version)" and encoded as one
            // value, so spaces become + and the parentheses become %28 and %29. A missing package
            // info throws and gives false.
            String str = URLEncoder.encode("AppName", "UTF-8") + "=" + URLEncoder.encode(mContext.getResources().getString(R.string.app_name) + " (" + mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName + ')', "UTF-8");
            // The body has three fields joined with &; View reads the count just written, because
            // apply updates the in-memory preferences at once.
            String data = (str + "&" + URLEncoder.encode("PackageName", "UTF-8") + "=" + URLEncoder.encode(mContext.getPackageName(), "UTF-8")) + "&" + URLEncoder.encode("View", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(AppState.prefs.getInt("view", 0)), "UTF-8");
            URLConnection openConnection = new URL("https://publisher.example/view.php").openConnection();
            // Makes the connection send the form as a request body, which HTTP connections send as
            // a POST.
            openConnection.setDoOutput(true);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openConnection.getOutputStream());
            outputStreamWriter.write(data);
            outputStreamWriter.close();
            // Opening the input stream waits for the server's reply and throws on an error status;
            // the reply body itself is never read.
            new BufferedReader(new InputStreamReader(openConnection.getInputStream())).close();
            z = true;
        } catch (Exception e) {
            // Any failure gives false with nothing logged.
            z = false;
        }
        return Boolean.valueOf(z);
    }
}
