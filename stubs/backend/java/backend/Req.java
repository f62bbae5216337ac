/*
 * Part of the stand-in for the app's backend server (see BackendServer): one parsed request, its
 * endpoint path after /api2/, its form fields (query, url-encoded body or multipart fields) and files.
 */
package backend;

import java.util.Collections;
import java.util.List;
import java.util.Map;

final class Req {

    final String endpoint;
    final Map<String, List<String>> form;
    final List<Part> files;

    Req(String endpoint, Map<String, List<String>> form, List<Part> files) {
        this.endpoint = endpoint;
        this.form = form;
        this.files = files;
    }

    /** The first value of a field, trimmed; "" when it is absent. */
    String s(String key) {
        List<String> values = form.get(key);
        return values == null || values.isEmpty() ? "" : values.get(0).trim();
    }

    List<String> all(String key) {
        List<String> values = form.get(key);
        return values == null ? Collections.<String>emptyList() : values;
    }

    boolean has(String key) {
        return !s(key).isEmpty();
    }

    int i(String key, int otherwise) {
        try {
            return Integer.parseInt(s(key));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    long l(String key, long otherwise) {
        try {
            return Long.parseLong(s(key));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** A number field, 0 when it is absent or wrong. */
    double d(String key) {
        try {
            return Double.parseDouble(s(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The 1-based page number `p`, 1 when it is absent or wrong. */
    int page() {
        return Math.max(1, i(has("p") ? "p" : "page", 1));
    }

    static final class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }
}
