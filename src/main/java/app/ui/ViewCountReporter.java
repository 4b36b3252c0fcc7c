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

import kotlin.jvm.internal.Intrinsics;

/**
 * Coroutine that increments a local view counter and posts it with the app name, version and
 * package.
 */
public final class ViewCountReporter extends m7.f_2 implements r7.p {
    public final Context $context;

    public ViewCountReporter(Context context, k7.e_2 completion) {
        super(completion);
        this.$context = context;
    }

    @Override
    public final k7.e_2 e(k7.e_2 completion) {
        return new ViewCountReporter(this.$context, completion);
    }

    @Override
    public final Object d(Object value, Object continuation) {
        z7.r_2 scope = (z7.r_2) value;
        return ((ViewCountReporter) e((k7.e_2) continuation)).g(i7.e_2.a);
    }

    @Override
    public final Object g(Object value) {
        boolean z;
        Context mContext = this.$context;
        u4.f_2.v(value);
        try {
            SharedPreferences prefs = PromoHelper.prefs;
            // Rebinds PromoHelper.prefs to this package's private preferences before the counter
            // is read.
            SharedPreferences sharedPreferences = mContext.getSharedPreferences(mContext.getPackageName(), 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
            PromoHelper.prefs = sharedPreferences;
            // Incremented before the request, so a failed post still advances the count.
            r1.o_2.j().edit().putInt("view", r1.o_2.j().getInt("view", 0) + 1).apply();
            // Each key and value is URL-encoded to form an application/x-www-form-urlencoded body.
            String str = URLEncoder.encode("AppName", "UTF-8") + "=" + URLEncoder.encode(mContext.getResources().getString(R.string.app_name) + " (" + mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName + ')', "UTF-8");
            String data = (str + "&" + URLEncoder.encode("PackageName", "UTF-8") + "=" + URLEncoder.encode(mContext.getPackageName(), "UTF-8")) + "&" + URLEncoder.encode("View", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(r1.o_2.j().getInt("view", 0)), "UTF-8");
            URLConnection openConnection = new URL("https://publisher.example/view.php").openConnection();
            openConnection.setDoOutput(true);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openConnection.getOutputStream());
            outputStreamWriter.write(data);
            outputStreamWriter.flush();
            // Opening the input stream sends the request and waits for the response; the body is
            // not read.
            new BufferedReader(new InputStreamReader(openConnection.getInputStream()));
            z = true;
        } catch (Exception e) {
            z = false;
        }
        return Boolean.valueOf(z);
    }
}
