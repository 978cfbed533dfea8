// Part of the stand-in for the app's HTTP server (stubs/server): one request's parameters and caller.
package stubs.server;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Query parameters and form fields of one request (merged, URL-decoded), plus the caller's user. */
public class Request {
    /** The report dates the app sends, e.g. "05-Mar-2024". */
    private static final DateTimeFormatter DAY = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("dd-MMM-yyyy").toFormatter(Locale.ENGLISH);

    private final String name;
    private final Map<String, String> params;
    private final State state;

    Request(String name, Map<String, String> params, State state) {
        this.name = name;
        this.params = params;
        this.state = state;
    }

    /** The endpoint name as the app sent it (the path after /api/). */
    public String name() {
        return name;
    }

    public State state() {
        return state;
    }

    public Map<String, String> params() {
        return params;
    }

    /** The value of the parameter, null when absent. */
    public String param(String name) {
        return params.get(name);
    }

    /** The value of the first of the names present, null when none is. */
    public String param(String... names) {
        for (String n : names) {
            if (params.containsKey(n)) return params.get(n);
        }
        return null;
    }

    public int intParam(String name, int def) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double doubleParam(String name, double def) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The date in the parameter; a missing or malformed one refuses the request. */
    public LocalDate day(String name) {
        String v = param(name);
        try {
            return LocalDate.parse(v == null ? "" : v.trim(), DAY);
        } catch (DateTimeParseException e) {
            throw new Refusal("Please select a valid date range");
        }
    }

    /** Page Pageindex (from 1) of Pagesize rows (10 when not sent). */
    public <T> List<T> page(List<T> rows) {
        int size = Math.max(1, intParam("Pagesize", 10)), index = Math.max(1, intParam("Pageindex", 1));
        int start = Math.min(rows.size(), (index - 1) * size);
        return new ArrayList<>(rows.subList(start, Math.min(rows.size(), start + size)));
    }

    /**
     * The user id sent in _UserId (or UserId): key U+00A0 deviceId U+00A0 userId U+00A0 sessionId;
     * the third part, or the whole value when it has no U+00A0. The key is not checked.
     */
    public String userId() {
        String v = param("_UserId", "UserId");
        if (v == null) return null;
        String[] parts = v.split("\u00A0", -1);
        return (parts.length >= 3 ? parts[2] : parts.length == 1 ? parts[0] : "").trim();
    }

    /** The caller, checked by id only (for endpoints that send no password). */
    public State.User knownUser() {
        String id = userId();
        State.User u = id == null ? null : state.user(id);
        if (u == null) throw new Refusal("Invalid user id or password");
        return u;
    }

    /** The caller, checked by id and password (_UPassword or UPassword). */
    public State.User user() {
        State.User u = knownUser();
        String pwd = param("_UPassword", "UPassword");
        if (pwd == null || !pwd.equals(u.password)) throw new Refusal("Invalid user id or password");
        return u;
    }
}
