// Part of the stand-in for the app's HTTP server (stubs/server): the reports' endpoints.
package stubs.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static stubs.server.StandInServer.answer;

/** The wallet ledger and the income report, both read from State's ledger entries. */
public class ReportsApi {
    public static void register(StandInServer server) {
        State s = server.state();

        // Type: the wallet, "1" the payout wallet, "0" or none the main wallet.
        server.on("getLedgerReport", r -> {
            State.User u = r.user();
            String type = r.param("Type");
            String wallet = type == null || type.isEmpty() || type.equals("0") ? State.MAIN
                    : type.equals("1") ? State.PAYOUT : null;
            if (wallet == null) return answer("0", "Unknown wallet type " + type);
            return report(r, s, u, e -> e.wallet.equals(wallet), true);
        });

        // Type: one of State.INCOME_TYPES.
        server.on("getAllincomeReport", r -> {
            State.User u = r.user();
            String type = r.param("Type");
            if (!State.INCOME_TYPES.contains(type)) return answer("0", "Unknown income type " + type);
            return report(r, s, u, e -> e.type.equals(type), false);
        });
    }

    /**
     * The user's entries that pass the test and fall in FromDate..ToDate (both days included),
     * newest first, one page of 10 at Pageindex (from 1); with the wallet's balance after
     * each entry when asked.
     */
    private static Map<String, Object> report(Request r, State s, State.User u,
                                              Predicate<State.LedgerEntry> test, boolean withBalance) {
        LocalDate from = r.day("FromDate"), to = r.day("ToDate");
        List<State.LedgerEntry> entries = new ArrayList<>();
        for (State.LedgerEntry e : s.ledger) {
            if (e.userId.equalsIgnoreCase(u.id) && test.test(e)) entries.add(e);
        }
        entries.sort(Comparator.comparing(e -> e.date));
        double balance = 0;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.LedgerEntry e : entries) {
            balance += e.credit - e.debit;
            LocalDate d = State.when(e.date).toLocalDate();
            if (d.isBefore(from) || d.isAfter(to)) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("date", e.date);
            row.put("description", e.narration);
            row.put("credit", State.money(e.credit));
            row.put("debit", State.money(e.debit));
            if (withBalance) row.put("balance", State.money(balance));
            rows.add(0, row);
        }
        Map<String, Object> m = answer("1", rows.isEmpty() ? "No record found" : "Success");
        m.put("TotalRecord", String.valueOf(rows.size()));
        m.put("AccountLedgerReport", r.page(rows));
        return m;
    }

}
