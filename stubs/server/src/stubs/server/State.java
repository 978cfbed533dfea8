// Part of the stand-in for the app's HTTP server (stubs/server): the in-memory state, seeded from data/*.json.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * All state of the stand-in, shared by the areas and loaded afresh by each start() from the data
 * folder (system property "server.data", else stubs/server/data). The server runs every handler
 * while holding this object's monitor, so handlers may read and change it freely.
 * An area adds its own data either as a field here filled by one line in load(), or by reading its
 * own file in its register() with server.state().read("file.json", type).
 * Seed records may give "dayOffset" (0 = today, -3 = three days ago) and "time" ("HH:mm") instead
 * of an ISO "date"; load() turns them into dates.
 */
public class State {
    public static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    public static final String SALE = "SALE", PURCHASE = "PURCHASE", TRANSFER = "TRANSFER";
    public static final String MAIN = "main", PAYOUT = "dmr";
    /** Ledger types that count as income (FSC = franchise sale commission). */
    public static final List<String> INCOME_TYPES = List.of("FSC", "TASK", "RECHARGE");

    public static class User {
        public String id, name, password, transactionPassword, role, roleId, email, mobile, icon;
        /** Numeric form of the id, for the wire fields the app types as int. */
        public int no;
        public boolean active = true;
        /** Address, nominee, bank and PAN details, kept by ProfileApi. */
        public ProfileApi.Profile profile;
    }

    public static class Product {
        public int id, categoryId;
        public String code, name, category, description, image;
        /** price: the sale rate before GST; discount: % off price when a franchise buys it;
         *  gst: %; fcommission: % of the sale's taxable value credited to the selling franchise. */
        public double price, mrp, discount, gst, bv, fcommission;
    }

    public static class Item {
        public int productId, qty;
        public double rate, discount, taxable, cgst, sgst, igst, total, bv;
    }

    /** A sale (franchise to buyer), purchase (franchise from the company) or stock transfer
     *  (franchise to franchise buyerId). Amounts are filled by price(). */
    public static class Order {
        public int purchaseId;
        public String orderNo, type, date, time, franchiseId, buyerId, status = "Success";
        public Integer dayOffset;
        public List<Item> items = new ArrayList<>();
        public Double cash;
        public double purchaseAmount, discount, cgst, sgst, igst, total, rest, bv;
    }

    public static class LedgerEntry {
        public int id;
        public Integer purchaseId, dayOffset;
        public String userId, wallet, type, narration, date, time;
        public double credit, debit;
    }

    public static class Notification {
        public String id, type, title, message, url, image, date, time;
        /** null: for every user. */
        public String userId;
        public Integer dayOffset;
    }

    public static class Popup {
        public String id, message, url, img;
        public boolean active = true;
    }

    public static class Dashboard {
        public String appVersion;
        public List<String> news = new ArrayList<>();
        public Popup popup;
    }

    public final Path dir;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<Integer, Product> products = new LinkedHashMap<>();
    /** franchise user id -> product id -> quantity in stock */
    public Map<String, Map<Integer, Integer>> stock = new HashMap<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<LedgerEntry> ledger = new ArrayList<>();
    public List<Notification> notifications = new ArrayList<>();
    public Dashboard dashboard;

    private State(Path dir) {
        this.dir = dir;
    }

    public static State load() throws IOException {
        State s = new State(Paths.get(System.getProperty("server.data", "stubs/server/data")));
        for (User u : s.<List<User>>read("users.json", new TypeToken<List<User>>() {}.getType())) {
            s.users.put(u.id.toUpperCase(Locale.ROOT), u);
        }
        for (Product p : s.<List<Product>>read("products.json", new TypeToken<List<Product>>() {}.getType())) {
            s.products.put(p.id, p);
        }
        s.stock = s.read("stock.json", new TypeToken<Map<String, Map<Integer, Integer>>>() {}.getType());
        s.dashboard = s.read("dashboard.json", Dashboard.class);
        s.notifications = s.read("notifications.json", new TypeToken<List<Notification>>() {}.getType());
        for (Notification n : s.notifications) n.date = resolve(n.date, n.dayOffset, n.time);
        List<LedgerEntry> entries = s.read("ledger.json", new TypeToken<List<LedgerEntry>>() {}.getType());
        for (LedgerEntry e : entries) {
            s.addLedger(e.userId, e.wallet, e.type, e.narration, e.credit, e.debit, resolve(e.date, e.dayOffset, e.time), e.purchaseId);
        }
        List<Order> seeded = s.read("orders.json", new TypeToken<List<Order>>() {}.getType());
        for (Order o : seeded) o.date = resolve(o.date, o.dayOffset, o.time);
        seeded.sort(Comparator.comparing(o -> o.date));
        for (Order o : seeded) s.addOrder(o, false); // the seeded stock is already what is left
        s.ledger.sort(Comparator.comparing(e -> e.date));
        return s;
    }

    /** Reads a JSON file of the data folder into the given type. */
    public <T> T read(String file, Type type) throws IOException {
        return new Gson().fromJson(Files.readString(dir.resolve(file), StandardCharsets.UTF_8), type);
    }

    // ---- users, products, stock

    public User user(String id) {
        return id == null ? null : users.get(id.trim().toUpperCase(Locale.ROOT));
    }

    public Product product(int id) {
        return products.get(id);
    }

    public int stock(String userId, int productId) {
        return stock.getOrDefault(userId, Map.of()).getOrDefault(productId, 0);
    }

    public void addStock(String userId, int productId, int delta) {
        stock.computeIfAbsent(userId, k -> new HashMap<>()).merge(productId, delta, Integer::sum);
    }

    // ---- orders

    /** Fills the item and order amounts from the product prices (purchases get the product's discount). */
    public Order price(Order o) {
        o.purchaseAmount = o.discount = o.cgst = o.sgst = o.igst = o.total = o.bv = 0;
        for (Item it : o.items) {
            Product p = products.get(it.productId);
            if (p == null) throw new IllegalArgumentException("Unknown product " + it.productId);
            it.rate = p.price;
            it.discount = PURCHASE.equals(o.type) ? round2(p.price * it.qty * p.discount / 100) : 0;
            it.taxable = round2(p.price * it.qty - it.discount);
            it.cgst = it.sgst = round2(it.taxable * p.gst / 200);
            it.igst = 0;
            it.total = round2(it.taxable + it.cgst + it.sgst + it.igst);
            it.bv = round2(p.bv * it.qty);
            o.discount += it.discount;
            o.purchaseAmount += it.taxable;
            o.cgst += it.cgst;
            o.sgst += it.sgst;
            o.igst += it.igst;
            o.total += it.total;
            o.bv += it.bv;
        }
        o.discount = round2(o.discount);
        o.purchaseAmount = round2(o.purchaseAmount);
        o.cgst = round2(o.cgst);
        o.sgst = round2(o.sgst);
        o.total = round2(o.total);
        o.bv = round2(o.bv);
        double paid = o.cash == null ? o.total : Math.min(o.cash, o.total);
        o.rest = round2(o.total - paid);
        return o;
    }

    /**
     * An order of the type by the franchise, made of the app's Productarray
     * ([{"ProductId" or "ProductID", "Quantity"}]); with fromStock, each line within the
     * franchise's stock.
     */
    public Order order(String type, String franchiseId, String productArray, boolean fromStock) {
        Map<Integer, Integer> qty = new LinkedHashMap<>();
        try {
            for (JsonElement e : JsonParser.parseString(productArray == null || productArray.isEmpty() ? "[]" : productArray).getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                JsonElement id = line.has("ProductId") ? line.get("ProductId") : line.get("ProductID");
                qty.merge(id.getAsInt(), line.get("Quantity").getAsInt(), Integer::sum);
            }
        } catch (RuntimeException e) {
            throw new Refusal("Invalid product list");
        }
        Order o = new Order();
        o.type = type;
        o.franchiseId = franchiseId;
        for (Map.Entry<Integer, Integer> e : qty.entrySet()) {
            Product p = product(e.getKey());
            if (p == null) throw new Refusal("Product " + e.getKey() + " not found");
            if (e.getValue() <= 0) throw new Refusal("Please enter valid quantity of " + p.name);
            int left = stock(franchiseId, p.id);
            if (fromStock && e.getValue() > left) throw new Refusal("Only " + left + " of " + p.name + " in stock");
            Item it = new Item();
            it.productId = p.id;
            it.qty = e.getValue();
            o.items.add(it);
        }
        return o;
    }

    /**
     * Records an order: numbers it (purchaseId, orderNo "US"/"PO"/"ST" + id), dates it now when it
     * has no date, prices it, moves the stock when asked, and books its ledger effects: a purchase
     * is paid from the franchise's main wallet, less what is left pending; a sale credits the
     * franchise's payout wallet with its commission (type FSC). A transfer moves only stock.
     */
    public Order addOrder(Order o, boolean moveStock) {
        o.purchaseId = orders.stream().mapToInt(x -> x.purchaseId).max().orElse(1000) + 1;
        o.orderNo = (SALE.equals(o.type) ? "US" : PURCHASE.equals(o.type) ? "PO" : "ST") + o.purchaseId;
        if (o.date == null) o.date = now();
        price(o);
        if (moveStock) {
            for (Item it : o.items) {
                addStock(o.franchiseId, it.productId, PURCHASE.equals(o.type) ? it.qty : -it.qty);
                if (TRANSFER.equals(o.type)) addStock(o.buyerId, it.productId, it.qty);
            }
        }
        if (PURCHASE.equals(o.type)) {
            double paid = round2(o.total - o.rest);
            if (paid > 0) addLedger(o.franchiseId, MAIN, PURCHASE, "Stock purchase " + o.orderNo, 0, paid, o.date, o.purchaseId);
        } else if (SALE.equals(o.type)) {
            double commission = 0;
            for (Item it : o.items) commission += it.taxable * products.get(it.productId).fcommission / 100;
            if (commission > 0) {
                addLedger(o.franchiseId, PAYOUT, "FSC", "Franchise commission on " + o.orderNo, round2(commission), 0, o.date, o.purchaseId);
            }
        }
        orders.add(o);
        return o;
    }

    /** The orders of a type (null = any) whose franchise is the user (null = any). */
    public List<Order> orders(String type, String franchiseId) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders) {
            if ((type == null || type.equals(o.type)) && (franchiseId == null || franchiseId.equalsIgnoreCase(o.franchiseId))) {
                out.add(o);
            }
        }
        return out;
    }

    public Order order(int purchaseId) {
        for (Order o : orders) if (o.purchaseId == purchaseId) return o;
        return null;
    }

    // ---- ledger

    public LedgerEntry addLedger(String userId, String wallet, String type, String narration,
                                 double credit, double debit, String date, Integer purchaseId) {
        LedgerEntry e = new LedgerEntry();
        e.id = ledger.size() + 1;
        e.userId = userId;
        e.wallet = wallet;
        e.type = type;
        e.narration = narration;
        e.credit = credit;
        e.debit = debit;
        e.date = date == null ? now() : date;
        e.purchaseId = purchaseId;
        ledger.add(e);
        return e;
    }

    /** The balance of a user's wallet: its credits less its debits. */
    public double balance(String userId, String wallet) {
        double b = 0;
        for (LedgerEntry e : ledger) {
            if (e.userId.equalsIgnoreCase(userId) && e.wallet.equals(wallet)) b += e.credit - e.debit;
        }
        return round2(b);
    }

    /** The user's income credits of one type, or of all INCOME_TYPES when type is null. */
    public double income(String userId, String type) {
        double sum = 0;
        for (LedgerEntry e : ledger) {
            if (e.userId.equalsIgnoreCase(userId) && (type == null ? INCOME_TYPES.contains(e.type) : type.equals(e.type))) {
                sum += e.credit;
            }
        }
        return round2(sum);
    }

    // ---- dates and amounts

    public static String now() {
        return LocalDateTime.now().withNano(0).format(ISO);
    }

    public static LocalDateTime when(String iso) {
        return LocalDateTime.parse(iso, ISO);
    }

    /** An ISO date as given, or today + dayOffset at time (default 10:00, at most now). */
    public static String resolve(String date, Integer dayOffset, String time) {
        if (date != null || dayOffset == null) return date;
        LocalTime t = time == null ? LocalTime.of(10, 0) : LocalTime.parse(time);
        LocalDateTime at = LocalDate.now().plusDays(dayOffset).atTime(t), now = LocalDateTime.now().withNano(0);
        return (at.isAfter(now) ? now : at).format(ISO); // a seed is never in the future
    }

    public static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** An amount as the app's wire text: "1234.50". */
    public static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }
}
