/*
 * Shows help pages in a WebView and chooses where to load them from. onCreate reads the
 * overScrollMode argument, onCreateView inflates the layout and configures the WebView, and
 * onResume first shows bundled HTML from assets for the device language. Then, when
 * HelpConfig.baseUrl is set, onResume either loads from the WebView cache or starts a background
 * update check. That check gets an UpdateHandler on the main looper that is given this fragment,
 * which implements HelpContentLoader. onPageLoaded, called as the WebView client's listener,
 * scrolls once to pendingAnchor and reports the load to HelpConfig.
 */
package com.brivirel.helpmorelib.help;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.shared.helpmore.R;
import app.shared.helpmore.config.HelpConfig;
import app.shared.helpmore.storage.HelpStorage;
import app.shared.helpmore.util.HelpContentLoader;
import app.shared.helpmore.util.HelpDownloader;
import app.shared.helpmore.util.HelpJsInterface;
import app.shared.helpmore.util.HelpLog;
import app.shared.helpmore.util.HelpUtils;
import app.shared.helpmore.util.UpdateHandler;
import app.shared.helpmore.web.BlankPageChecker;
import app.shared.helpmore.web.ContentPageChecker;
import app.shared.helpmore.web.ErrorPageChecker;
import app.shared.helpmore.web.HelpPageChecker;
import app.shared.helpmore.web.HelpWebViewClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HelpFragment extends Fragment implements HelpContentLoader, HelpWebViewClient.Listener {
    /**
     * Set in onCreateView; load methods that check it for null do nothing before the view exists.
     */
    public WebView webView;

    // should be scrolled to this anchor after page load finished.
    public String pendingAnchor = null;

    /**
     * When false, setupWebView turns off the WebView's over-scroll effect; only a true
     * "overScrollMode" argument keeps the default behaviour.
     */
    public boolean overScrollMode = false;

    /**
     * @return a list of HelpPageChecker, will be used by HelpWebViewClient
     */
    public List<HelpPageChecker> getCheckers() {
        return new ArrayList<HelpPageChecker>() {{
            add(new ContentPageChecker());
            add(new ErrorPageChecker());
            add(new BlankPageChecker());
        }};
    }

    public WebViewClient getWebViewClient() {
        // The fragment is passed twice because it implements both HelpContentLoader and
        // HelpWebViewClient.Listener; the page checks come from getCheckers, which a subclass can
        // override.
        return new HelpWebViewClient(this, this, getCheckers());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, or with a bundle that lacks the key, over-scroll stays disabled
            // because getBoolean then yields false.
            overScrollMode = arguments.getBoolean("overScrollMode");
        }

        HelpLog.log("onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        HelpLog.log("onCreateView");

        View view = inflater.inflate(R.layout.help_fragment, container, false);
        webView = view.findViewById(R.id.web_view);
        setupWebView();

        return view;
    }

    public void setupWebView() {
        HelpLog.log("setupWebView");
        WebSettings settings = webView.getSettings();
        // Needs an attached activity for its cache directory, which holds here because this runs
        // from onCreateView; JavaScript and file access are enabled for the asset and web pages
        // loaded later.
        settings.setAppCachePath(getActivity().getCacheDir().getAbsolutePath());
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);

        final HelpJsInterface jsInterface = HelpConfig.jsInterface;
        if (jsInterface != null) {
            jsInterface.setActivity(getActivity());
            // The interface gets the current activity and is registered under its own name field
            // before any page is loaded.
            webView.addJavascriptInterface(jsInterface, jsInterface.name);
        }

        if (!overScrollMode) {
            webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        }

        webView.setBackgroundColor(HelpConfig.backgroundColor);

        webView.setWebViewClient(getWebViewClient());
    }

    // Load html file from assets dir.
    @Override
    public void loadFromResources(String userLanguageToUse) {
        HelpLog.log("loadFromResources");
        String lang = userLanguageToUse;
        // A null or empty code falls back to the language from HelpUtils.getLanguage.
        if (lang == null || TextUtils.isEmpty(lang)) {
            HelpLog.log("LOAD FROM RES, locale failed");
            lang = HelpUtils.getLanguage();
        }
        HelpLog.log("LOAD FROM RES " + lang);
        final String path = HelpConfig.assetsPath;
        try {
            Context context = getActivity();
            // A detached fragment has no activity, so nothing is loaded.
            if (context == null) {
                return;
            }
            Resources resources = context.getResources();
            if (resources == null) {
                return;
            }
            AssetManager assetManager = resources.getAssets();
            if (assetManager == null) {
                return;
            }
            // Reads the language's file under HelpConfig.assetsPath and uses that folder as the
            // base URL, so relative links and images in the page resolve inside the same assets
            // folder.
            String data = HelpDownloader.readStream(assetManager.open(path + "/" + HelpUtils.getFileName(lang)));
            webView.loadDataWithBaseURL("file:///android_asset/" + path + "/", data, "text/html", "UTF-8", null);
        } catch (IOException e) {
            e.printStackTrace();
            // fall back to English
            if (!"en".equals(lang)) {
                loadFromResources("en");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Load help from the web, bypassing the cache.
     */
    public void loadWeb() {
        if (webView != null) {
            HelpLog.log("loadWeb");
            // The cache mode stays on the WebView settings, so later loads keep it until another
            // load method changes it.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            final String url = HelpUtils.buildUrl(HelpConfig.baseUrl);
            HelpLog.log("###URL: " + url);
            webView.loadUrl(url);
        }
    }

    /**
     * Load help using latest user's language.
     *
     * @param userLanguageCode - latest user's language
     */
    @Override
    public void loadWebWithLocale(String userLanguageCode) {
        if (userLanguageCode == null) {
            loadWeb();
        } else {
            if (webView != null) {
                HelpLog.log("loadWeb with locale");
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

                // Unlike loadWeb, the URL is the base URL followed directly by the code and
                // ".html", so "fr" gives baseUrl + "fr.html" instead of going through
                // HelpUtils.buildUrl.
                final String url = HelpConfig.baseUrl + userLanguageCode + ".html";
                HelpLog.log("###URL: " + url);
                webView.loadUrl(url);
            }
        }
    }

    /**
     * Load help, preferring the WebView cache.
     */
    @Override
    public void loadCache() {
        if (webView != null) {
            HelpLog.log("loadCache");
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            final String url = HelpUtils.buildUrl(HelpConfig.baseUrl);
            webView.loadUrl(url);
        }
    }

    @Override
    public void onPageLoaded() {
        if (pendingAnchor != null) {
            HelpLog.log("start delayed: " + pendingAnchor);
            // Splices the anchor into a JavaScript call that scrolls the element with that id into
            // view; clearing it afterwards limits the scroll to the first load that finishes.
            webView.loadUrl("javascript:document.getElementById('" + pendingAnchor + "').scrollIntoView();");
            pendingAnchor = null;
        }

        // Reported on every finished load, whether or not an anchor was pending.
        HelpConfig.onHelpLoaded();
    }

    @Override
    public void onResume() {
        super.onResume();
        HelpLog.log("onResume");

        final String userLanguageCode = HelpUtils.getLanguage();
        // The bundled page is shown first, so help appears at once before any cache or network
        // load replaces it.
        loadFromResources(userLanguageCode);

        final HelpStorage storage = HelpStorage.getInstance();
        final String currentLanguage = HelpUtils.getLanguage();

        // Without a base URL only the bundled asset page is used.
        if (HelpConfig.baseUrl != null) {
            // Timestamps and ETags are stored per language. A missing timestamp reads as -1, which
            // makes the interval exceed the limit, so the first visit always runs the check; a
            // check 10 minutes ago gives 600000 ms, below 900000, so the cache is loaded instead.
            long timestamp = storage.getPreferences().getLong("pref_help_timestamp_etag_" + currentLanguage, -1L);
            long interval = System.currentTimeMillis() - timestamp;

            // check for an update at most every 15 minutes
            if (interval > 900000L) {
                HelpLog.log("# timestamp > update interval");
                // The check runs on a new thread so network work stays off the main thread, and
                // the handler is bound to the main looper so its messages are handled on the UI
                // thread.
                final Handler handler = new UpdateHandler(Looper.getMainLooper(), this);
                final String lastETag = storage.getPreferences().getString("pref_etag_" + currentLanguage, "");

                new Thread(() -> {
                    HelpDownloader.checkForUpdate(lastETag, handler, storage, currentLanguage);
                }).start();
            } else {
                HelpLog.log("# timestamp < update interval");
                loadCache();
            }
        }
    }
}
