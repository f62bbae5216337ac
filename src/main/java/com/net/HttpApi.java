package com.net;

/**
 * The other version's address and comment calls (also named com.http.HttpApi), on ApiClient.
 */
public class HttpApi {
}
