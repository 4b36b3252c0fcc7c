/*
 * Runs as a two-argument coroutine lambda whose body never suspends, so invoke returns the Boolean
 * result directly from invokeSuspend. create copies the repository and context into a fresh
 * instance for each completion, and that copy does the work. The body points the shared
 * AppState.prefs at this package's private preferences, fetches the list as UTF-8 text and passes
 * it on only when some text came back. It returns true unless an exception other than an
 * IOException escapes, in which case the stack trace goes to AppState.reportError and the result
 * is false.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.ExceptionsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Coroutine body that downloads the promo app list and hands non-empty JSON to AppState.
 */
public final class AppsListFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final AppState repository;

    public AppsListFetcher(AppState repository, Context context, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.$context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AppsListFetcher(this.repository, this.$context, completion);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((AppsListFetcher) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        boolean z;
        AppState promoHelper = this.repository;
        // Rethrows if the coroutine is resumed with a failure, so the work below only runs on a
        // normal start.
        ResultKt.throwOnFailure(value);
        try {
            // Assigns the static AppState.prefs from the package-named preferences file in mode 0
            // before anything is loaded.
            AppState.prefs = this.$context.getSharedPreferences(this.$context.getPackageName(), 0);
            // Throws NullPointerException if the repository is null; the outer catch then reports
            // it and returns false.
            promoHelper.getClass();
            // Stays empty when the download fails, and that skips loadPromo below.
            String jsonStr = "";
            try {
                URL url = new URL("https://publisher.example/AppsData/AppsList/appnew.json");
                // Reads the whole response into memory; an IOException here is swallowed and
                // leaves jsonStr empty.
                byte[] bytes = TextStreamsKt.readBytes(url);
                Charset charset = StandardCharsets.UTF_8;
                Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                jsonStr = new String(bytes, charset);
            } catch (IOException unused) {
            }
            if (!TextUtils.isEmpty(jsonStr)) {
                AppState.loadPromo(promoHelper, jsonStr);
            }
            // Also true when the download failed, because that IOException is caught inside; only
            // other exceptions give false.
            z = true;
        } catch (Exception e) {
            String message = ExceptionsKt.stackTraceToString(e);
            AppState.reportError(this.$context, "AppsListFetcher", message);
            z = false;
        }
        return Boolean.valueOf(z);
    }
}
