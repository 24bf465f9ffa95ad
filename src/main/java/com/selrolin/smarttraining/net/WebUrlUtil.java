package com.selrolin.smarttraining.net;

public class WebUrlUtil {

    /**
     * Default root that every relative API path is resolved against.
     */
    public static final String API_BASE_URL = "https://backend.example/api/";

    /**
     * Mutable copy, so the root can be switched at runtime without touching the constant.
     */
    public static String apiBaseUrl = API_BASE_URL;
}
