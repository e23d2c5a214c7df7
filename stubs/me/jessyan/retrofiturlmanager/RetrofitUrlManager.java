// Stands in for JessYanCoding's RetrofitUrlManager: switches a request's host by its Domain-Name header or the global domain.
package me.jessyan.retrofiturlmanager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private volatile HttpUrl globalDomain;
    private final Interceptor interceptor = chain -> chain.proceed(processRequest(chain.request()));

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    public void putDomain(String domainName, String domainUrl) {
        if (domainName == null) throw new NullPointerException("domainName cannot be null");
        domains.put(domainName, checkUrl(domainUrl));
    }

    public void setGlobalDomain(String globalDomain) {
        this.globalDomain = checkUrl(globalDomain);
    }

    /**
     * Unlike the library, this only swaps the host: it has no on/off switch, no ignore marker and
     * no URL-change listeners.
     */
    private Request processRequest(Request request) {
        String domainName = request.header(DOMAIN_NAME);
        Request.Builder builder = request.newBuilder();
        HttpUrl target;
        if (domainName != null && !domainName.isEmpty()) {
            target = domains.get(domainName);
            builder.removeHeader(DOMAIN_NAME);
        } else {
            target = globalDomain;
        }
        if (target == null) return builder.build();
        HttpUrl url = request.url();
        String basePath = target.encodedPath();
        if (basePath.endsWith("/")) basePath = basePath.substring(0, basePath.length() - 1);
        HttpUrl newUrl = url.newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .encodedPath(basePath + url.encodedPath())
                .build();
        return builder.url(newUrl).build();
    }

    private static HttpUrl checkUrl(String url) {
        if (url == null) throw new NullPointerException("url cannot be null");
        HttpUrl parsed = HttpUrl.parse(url);
        // An unparsable URL throws IllegalArgumentException here, where the library throws its own
        // InvalidUrlException.
        if (parsed == null) throw new IllegalArgumentException("You've configured an invalid url : " + url);
        return parsed;
    }
}
