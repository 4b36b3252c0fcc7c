package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.gl;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.internal.Intrinsics;

/**
 * Coroutine body that downloads the promo app list and hands non-empty JSON to PromoHelper.
 */
public final class AppsListFetcher extends m7.f_2 implements r7.p {
    public final Context $context;
    public final PromoHelper repository;

    public AppsListFetcher(PromoHelper repository, Context context, k7.e_2 completion) {
        super(completion);
        this.repository = repository;
        this.$context = context;
    }

    @Override
    public final k7.e_2 e(k7.e_2 completion) {
        return new AppsListFetcher(this.repository, this.$context, completion);
    }

    @Override
    public final Object d(Object value, Object continuation) {
        z7.r_2 scope = (z7.r_2) value;
        // Creates a fresh instance for this continuation and runs it with a unit value.
        return ((AppsListFetcher) e((k7.e_2) continuation)).g(i7.e_2.a);
    }

    @Override
    public final Object g(Object value) {
        boolean z;
        PromoHelper promoHelper = this.repository;
        u4.f_2.v(value);
        try {
            SharedPreferences prefs = PromoHelper.prefs;
            promoHelper.getClass();
            // Stays empty when the download fails, so loading is skipped.
            String jsonStr = "";
            try {
                URL url = new URL("https://publisher.example/AppsData/AppsList/appnew.json");
                byte[] bytes = q7.a_2.K(url);
                Charset charset = StandardCharsets.UTF_8;
                Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                jsonStr = new String(bytes, charset);
            } catch (IOException unused) {
            }
            if (!TextUtils.isEmpty(jsonStr)) {
                PromoHelper.loadPromo(promoHelper, jsonStr);
            }
            z = true;
        } catch (Exception e) {
            String message = u4.f_2.u(e);
            gl.t(this.$context, message);
            z = false;
        }
        return Boolean.valueOf(z);
    }
}
