// Part of the stand-in for the app's HTTP server (stubs/server): the dashboard's endpoints.
package stubs.server;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.server.StandInServer.answer;

/** Balance, news, popup, notifications, the four sales charts and the transaction password check. */
public class DashboardApi {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM", Locale.ENGLISH);
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMM", Locale.ENGLISH);
    private static final DateTimeFormatter MONTH_YEAR = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH);
    /** NotificationList.getPostDate parses dd-MM-yyyy HH:mm. */
    private static final DateTimeFormatter POST_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm");

    public static void register(StandInServer server) {
        State s = server.state();

        server.on("GetUserBalance", r -> {
            State.User u = r.user();
            Map<String, Object> m = answer("1", "Success");
            m.put("UserId", u.id);
            m.put("mainwallet", State.money(s.balance(u.id, State.MAIN)));
            m.put("dmrwallet", State.money(s.balance(u.id, State.PAYOUT)));
            m.put("taskwallet", State.money(s.balance(u.id, "task")));
            m.put("epinwallet", State.money(s.balance(u.id, "epin")));
            m.put("moneyfywallet", State.money(s.balance(u.id, "moneyfy")));
            m.put("Retopupwallet", State.money(s.balance(u.id, "retopup")));
            m.put("travelfund", State.money(s.balance(u.id, "travel")));
            m.put("TotalIncome", State.money(s.income(u.id, null)));
            m.put("Shopcommission", State.money(s.income(u.id, "FSC")));
            m.put("Taskcommission", State.money(s.income(u.id, "TASK")));
            m.put("Rechargecommission", State.money(s.income(u.id, "RECHARGE")));
            m.put("TodayPurchase", State.money(today(s, State.PURCHASE, u.id)));
            m.put("TodaySale", State.money(today(s, State.SALE, u.id)));
            m.put("TodayTransafer", State.money(today(s, State.TRANSFER, u.id)));
            m.put("activeStatus", u.active ? 1 : 0);
            m.put("Version", older(r.param("_version"), s.dashboard.appVersion) ? "N" : "Y");
            return m;
        });

        server.on("GetNews", r -> {
            r.user();
            if (s.dashboard.news.isEmpty()) return answer("0", "No news");
            Map<String, Object> m = answer("1", "Success");
            // NewsResponse.getNews ends the text with ".".
            m.put("News", String.join(", ", s.dashboard.news));
            return m;
        });

        server.on("getdashboardpopup", r -> {
            r.user();
            State.Popup p = s.dashboard.popup;
            if (p == null || !p.active) return answer("0", "No popup");
            Map<String, Object> m = answer("1", "Success");
            m.put("id", p.id);
            m.put("popupMessage", p.message);
            m.put("Url", p.url);
            m.put("img", p.img);
            return m;
        });

        server.on("getnotificationdetail", r -> {
            State.User u = r.user();
            List<State.Notification> mine = new ArrayList<>();
            for (State.Notification n : s.notifications) {
                if (n.userId == null || n.userId.equalsIgnoreCase(u.id)) mine.add(n);
            }
            mine.sort((a, b) -> b.date.compareTo(a.date));
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Notification n : mine) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("Id", n.id);
                m.put("Type", n.type);
                m.put("Title", n.title);
                m.put("Message", n.message);
                m.put("Url", n.url);
                m.put("Image", n.image);
                m.put("PostDate", State.when(n.date).format(POST_DATE));
                list.add(m);
            }
            Map<String, Object> m = answer("1", "Success");
            m.put("NotificationList", list);
            return m;
        });

        server.on("GetLastSevenDaysChart", r -> {
            State.User u = r.user();
            LocalDate today = LocalDate.now();
            List<String> labels = new ArrayList<>();
            List<LocalDate> starts = new ArrayList<>();
            for (int i = 6; i >= 0; i--) {
                labels.add(today.minusDays(i).format(DAY));
                starts.add(today.minusDays(i));
            }
            return chart(s, u, "Last 7 days sales", labels, starts, today.plusDays(1));
        });

        server.on("GetWeekWiseChart", r -> {
            State.User u = r.user();
            LocalDate first = LocalDate.now().withDayOfMonth(1);
            List<String> labels = new ArrayList<>();
            List<LocalDate> starts = new ArrayList<>();
            for (LocalDate d = first; !d.isAfter(LocalDate.now()); d = d.plusDays(7)) {
                labels.add("Week " + (labels.size() + 1));
                starts.add(d);
            }
            LocalDate end = starts.get(starts.size() - 1).plusDays(7);
            end = end.isAfter(first.plusMonths(1)) ? first.plusMonths(1) : end;
            return chart(s, u, "Weekly sales, " + first.format(MONTH_YEAR), labels, starts, end);
        });

        server.on("GetTotalSaleMonthWiseChart", r -> {
            State.User u = r.user();
            LocalDate first = LocalDate.now().withDayOfYear(1);
            List<String> labels = new ArrayList<>();
            List<LocalDate> starts = new ArrayList<>();
            for (LocalDate d = first; !d.isAfter(LocalDate.now()); d = d.plusMonths(1)) {
                labels.add(d.format(MONTH));
                starts.add(d);
            }
            return chart(s, u, "Monthly sales, " + first.getYear(), labels, starts,
                    LocalDate.now().withDayOfMonth(1).plusMonths(1));
        });

        server.on("GetMonthAnalysisChart", r -> {
            State.User u = r.user();
            LocalDate first = LocalDate.now().withDayOfMonth(1).minusMonths(1);
            List<String> labels = new ArrayList<>();
            List<LocalDate> starts = new ArrayList<>();
            for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
                labels.add(String.valueOf(d.getDayOfMonth()));
                starts.add(d);
            }
            return chart(s, u, "Daily sales, " + first.format(MONTH_YEAR), labels, starts, first.plusMonths(1));
        });

        server.on("usertransactionLogin", r -> {
            State.User u = r.user();
            String tp = r.param("transactionpassword");
            if (tp != null && tp.equals(u.transactionPassword)) return answer("1", "Transaction password verified");
            return answer("0", "Invalid transaction password");
        });
    }

    /** Total payable of the user's orders of a type dated today. */
    private static double today(State s, String type, String userId) {
        double sum = 0;
        for (State.Order o : s.orders(type, userId)) {
            if (State.when(o.date).toLocalDate().equals(LocalDate.now())) sum += o.total;
        }
        return State.round2(sum);
    }

    /**
     * The user's sales summed into buckets: bucket i runs from starts[i] to starts[i+1] (the last
     * one to end). An empty list when the range holds no sale.
     */
    private static Map<String, Object> chart(State s, State.User u, String title, List<String> labels,
                                             List<LocalDate> starts, LocalDate end) {
        double[] sums = new double[labels.size()];
        boolean any = false;
        for (State.Order o : s.orders(State.SALE, u.id)) {
            LocalDate d = State.when(o.date).toLocalDate();
            if (d.isBefore(starts.get(0)) || !d.isBefore(end)) continue;
            int i = starts.size() - 1;
            while (d.isBefore(starts.get(i))) i--;
            sums[i] += o.total;
            any = true;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; any && i < sums.length; i++) {
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("Date", labels.get(i));
            point.put("SalesAmount", State.round2(sums[i]));
            list.add(point);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("RESPONSESTATUS", 1); // ChartDataResponse reads it as an int
        m.put("message", any ? "Success" : "No sales in this period");
        m.put("Title", title);
        m.put("ProductReportForPurchse", list);
        return m;
    }

    /** True when version (dotted numbers) is below current; an absent version is not older. */
    private static boolean older(String version, String current) {
        if (version == null || version.trim().isEmpty() || current == null) return false;
        String[] a = version.trim().split("\\."), b = current.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? num(a[i]) : 0, y = i < b.length ? num(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    private static int num(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
