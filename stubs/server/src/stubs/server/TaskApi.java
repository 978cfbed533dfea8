// Part of the stand-in for the app's HTTP server (stubs/server): the tasks area's endpoints.
package stubs.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static stubs.server.StandInServer.answer;

/**
 * Extra tasks and their callbacks, mandatory apps, and the caller's downline counted and summed by
 * level, from data/tasks.json.
 */
public class TaskApi {

    /** A task as the app reads it (TaskList's keys). */
    public static class Task {
        public String CampaignId, AppName, AppType, ShortDesc, LongDesc, Amount, URL, Image, IconImage;
    }

    /** A group of extra tasks (ExtraTaskList's keys); id is the type the callback reports. */
    public static class Group {
        public String id, title, subtitle;
        public List<Task> Tasklist = new ArrayList<>();
    }

    /** A member below a user: sponsorId is the member or user one level up. */
    public static class Member {
        public String id, sponsorId, name, mobile, email;
        public boolean active;
        public double income;
    }

    /** One task callback the app reported. */
    public static class Callback {
        public String userId, campaignId, type, isInstall, date;
    }

    public static class Tasks {
        public List<Group> extraTasks = new ArrayList<>();
        public List<Task> mandatoryApps = new ArrayList<>();
        public List<Member> downline = new ArrayList<>();
        public final List<Callback> callbacks = new ArrayList<>();
    }

    private static final Map<State, Tasks> TASKS = Collections.synchronizedMap(new WeakHashMap<>());

    /** The tasks data of a server's state. */
    public static Tasks of(State state) {
        return TASKS.get(state);
    }

    static void register(StandInServer server) {
        Tasks t;
        try {
            t = server.state().read("tasks.json", Tasks.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        TASKS.put(server.state(), t);

        server.on("getalllatask", r -> {
            r.user();
            List<Group> groups = new ArrayList<>();
            for (Group g : t.extraTasks) {
                if (!g.Tasklist.isEmpty()) groups.add(g);
            }
            Map<String, Object> m = answer("1", groups.isEmpty() ? "No extra task" : "Success");
            m.put("ExtraTaskList", groups);
            return m;
        });

        server.on("userappdownloadrequest", r -> {
            State.User u = r.user();
            String campaignId = r.param("campaignid"), type = r.param("type");
            if (task(t, type, campaignId) == null) return answer("0", "This task is no longer available");
            Callback c = new Callback();
            c.userId = u.id;
            c.campaignId = campaignId;
            c.type = type;
            c.isInstall = r.param("isInstall");
            c.date = State.now();
            t.callbacks.add(c);
            return answer("1", "Task started");
        });

        server.on("getMandatoryApp", r -> {
            r.user();
            Map<String, Object> m = answer("1", t.mandatoryApps.isEmpty() ? "No mandatory app" : "Success");
            m.put("Tasklist", t.mandatoryApps);
            return m;
        });

        server.on("GetRoyalitylivelwise", r -> {
            State.User u = r.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            List<String> above = List.of(u.id);
            while (true) {
                List<String> level = new ArrayList<>();
                int active = 0;
                double income = 0;
                for (Member mb : t.downline) {
                    if (!contains(above, mb.sponsorId)) continue;
                    level.add(mb.id);
                    if (mb.active) active++;
                    income += mb.income;
                }
                if (level.isEmpty()) break;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("levelcount", rows.size() + 1);
                row.put("total", level.size());
                row.put("active", active);
                row.put("deactive", level.size() - active);
                row.put("Income", State.round2(income));
                rows.add(row);
                above = level;
            }
            Map<String, Object> m = status(rows.isEmpty() ? "No downline" : "Success");
            m.put("DownlineSummaryReport", rows);
            return m;
        });

        server.on("GetMoneyfytaskFirstlevel", r -> {
            State.User u = r.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Member mb : t.downline) {
                if (!u.id.equalsIgnoreCase(mb.sponsorId)) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("Username", mb.name);
                row.put("Mobile", mb.mobile);
                row.put("email", mb.email);
                rows.add(row);
            }
            Map<String, Object> m = status(rows.isEmpty() ? "No first level user" : "Success");
            m.put("Detail", rows);
            return m;
        });
    }

    /** The task of the group (type) with that campaign id, or null. */
    private static Task task(Tasks t, String type, String campaignId) {
        for (Group g : t.extraTasks) {
            if (!g.id.equals(type)) continue;
            for (Task k : g.Tasklist) {
                if (k.CampaignId.equals(campaignId)) return k;
            }
        }
        return null;
    }

    private static boolean contains(List<String> ids, String id) {
        for (String x : ids) {
            if (x.equalsIgnoreCase(id)) return true;
        }
        return false;
    }

    /** A reply whose RESPONSESTATUS is the int 1, as the responses that read it as an int expect. */
    private static Map<String, Object> status(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("RESPONSESTATUS", 1);
        m.put("message", message);
        return m;
    }
}
