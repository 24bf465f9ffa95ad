package com.selrolin.smarttraining.net;

public class WebUrlUtil {

    /**
     * Default root that every relative API path is resolved against; the system property
     * smarttraining.api points it at another server.
     */
    public static final String API_BASE_URL = System.getProperty("smarttraining.api", "https://backend.example/api/");

    /**
     * Mutable copy, so the root can be switched at runtime without touching the constant.
     */
    public static String apiBaseUrl = API_BASE_URL;
}
