// Part of the stand-in for the app's HTTP server (stubs/server): the help centre's endpoints.
package stubs.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.StandInServer.answer;

/** Complaint purposes, the users' inbox and outbox, and the customer care details (data/help.json). */
public class HelpApi {

    /** Named as the app reads them (PurposeDetails). */
    static class Purpose {
        int PurposeID;
        String Purpose;
    }

    static class Message {
        int id, purposeId;
        Integer dayOffset;
        /** box: "inbox" (a reply to the user) or "outbox" (sent by the user). */
        String userId, box, subject, message, date, time, attachment;
    }

    static class Help {
        Map<String, String> customerCare;
        List<Purpose> purposes;
        List<Message> messages;
    }

    public static void register(StandInServer server) {
        Help help;
        try {
            help = server.state().read("help.json", Help.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Message m : help.messages) m.date = State.resolve(m.date, m.dayOffset, m.time);

        server.on("GetPurposeList", r -> {
            r.knownUser();
            Map<String, Object> m = answer("1", "Success");
            m.put("details", help.purposes);
            return m;
        });

        server.on("getInbox", r -> box(help, r.user(), "inbox", "InboxDetail"));
        server.on("getSendbox", r -> box(help, r.user(), "outbox", "SendboxDetail"));

        server.on("Composemail", r -> {
            State.User u = r.user();
            int purposeId = r.intParam("Purpose", 0);
            String subject = r.param("Subject"), text = r.param("msg"), file = r.param("base64String");
            if (help.purposes.stream().noneMatch(p -> p.PurposeID == purposeId)) {
                return answer("0", "Please choose a purpose");
            }
            if (subject == null || subject.trim().isEmpty() || text == null || text.trim().isEmpty()) {
                return answer("0", "Please enter the subject and the message");
            }
            Message m = new Message();
            m.id = help.messages.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
            m.userId = u.id;
            m.box = "outbox";
            m.purposeId = purposeId;
            m.subject = subject.trim();
            m.message = text.trim();
            m.date = State.now();
            m.attachment = file == null || file.isEmpty() ? null : r.param("uploadfile");
            help.messages.add(m);
            return answer("1", "Your message has been sent");
        });

        server.on("GetCustomerCareDetail", r -> {
            Map<String, Object> m = answer("1", "Success");
            m.putAll(help.customerCare);
            return m;
        });
    }

    /** The user's messages of a box, newest first, under the key the app reads. */
    private static Map<String, Object> box(Help help, State.User u, String box, String key) {
        List<Message> mine = new ArrayList<>();
        for (Message m : help.messages) {
            if (m.userId.equalsIgnoreCase(u.id) && m.box.equals(box)) mine.add(m);
        }
        mine.sort((a, b) -> b.date.compareTo(a.date));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Message m : mine) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("Subject", m.subject);
            row.put("Message", m.message);
            row.put("Date", m.date);
            list.add(row);
        }
        Map<String, Object> m = answer("1", list.isEmpty() ? "No message" : "Success");
        m.put(key, list);
        return m;
    }
}
