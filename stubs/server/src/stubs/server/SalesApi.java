// Part of the stand-in for the app's HTTP server (stubs/server): the user sales endpoints.
package stubs.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.server.StandInServer.answer;

/**
 * A franchise's sale to a user: the products it has in stock, the priced cart, the recorded sale
 * (stock out, cash paid, the rest pending with a QR string to pay it), and its sales report.
 */
public class SalesApi {
    public static void register(StandInServer server) {
        State s = server.state();

        server.on("GetProductForUsersale", r -> {
            State.User u = r.user();
            State.User buyer = buyer(r);
            List<Map<String, Object>> all = new ArrayList<>();
            for (State.Product p : s.products.values()) {
                if (s.stock(u.id, p.id) > 0) all.add(product(s, u, p));
            }
            Map<String, Object> m = answer("1", "Success");
            m.put("TotalRecord", all.size());
            m.put("Username", buyer.name);
            m.put("ProductReportForPurchse", r.page(all));
            return m;
        });

        server.on("AddCartForUsersale", r -> {
            State.User u = r.user();
            buyer(r);
            State.Order o = s.price(s.order(State.SALE, u.id, r.param("Productarray"), true));
            List<Map<String, Object>> items = new ArrayList<>();
            for (State.Item it : o.items) {
                Map<String, Object> m = product(s, u, s.product(it.productId));
                m.put("Quantity", it.qty);
                m.put("PurchaseAmount", it.taxable);
                m.put("CGST", it.cgst);
                m.put("SGST", it.sgst);
                m.put("IGST", it.igst);
                m.put("TotalAmount", it.total);
                items.add(m);
            }
            Map<String, Object> m = answer("1", "Success");
            m.put("TotalPurchase", o.purchaseAmount);
            m.put("TotalCGST", o.cgst);
            m.put("TotalSGST", o.sgst);
            m.put("TotalIGST", o.igst);
            m.put("TotalGST", State.round2(o.cgst + o.sgst + o.igst));
            m.put("TotalDiscount", o.discount);
            m.put("TotalPayble", o.total);
            m.put("CartDetailProductDeatil", items);
            return m;
        });

        server.on("SubmitUsersale", r -> {
            State.User u = r.user();
            State.Order o = s.order(State.SALE, u.id, r.param("Productarray"), true);
            o.buyerId = buyer(r).id;
            if (o.items.isEmpty()) throw new Refusal("Your cart is empty");
            double cash = r.doubleParam("Cashamount", -1);
            double total = s.price(o).total;
            if (cash < 0) throw new Refusal("Please enter valid cash amount");
            if (cash > total) throw new Refusal("Cash amount can not be more than ₹ " + State.money(total));
            o.cash = cash;
            s.addOrder(o, true);
            boolean pending = o.rest > 0;
            Map<String, Object> m = answer(pending ? "2" : "1", pending
                    ? "Sale recorded, ₹ " + State.money(o.rest) + " is pending" : "Sale completed successfully");
            m.put("OrderNo", o.orderNo);
            m.put("BV", o.bv);
            m.put("commission", commission(s, o));
            m.put("TotalDiscount", o.discount);
            m.put("Paybleamount", o.total);
            m.put("Cashamount", o.cash);
            m.put("RestAmount", o.rest);
            if (pending) m.put("QRCode", qr(o));
            m.put("Invoice", invoice(o));
            return m;
        });

        server.on("UsersaleParentDetail", r -> {
            State.User u = r.user();
            LocalDate from = r.day("FromDate"), to = r.day("ToDate");
            List<Map<String, Object>> rows = new ArrayList<>();
            List<State.Order> sales = s.orders(State.SALE, u.id);
            sales.sort((a, b) -> a.date.equals(b.date) ? b.purchaseId - a.purchaseId : b.date.compareTo(a.date));
            for (State.Order o : sales) {
                LocalDate d = State.when(o.date).toLocalDate();
                if (d.isBefore(from) || d.isAfter(to)) continue;
                State.User buyer = s.user(o.buyerId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("RowNumber", rows.size() + 1);
                m.put("PurchaseID", o.purchaseId);
                m.put("FranchiseeID", u.no);
                m.put("FranchiseeName", u.name);
                m.put("userid", buyer.no);
                m.put("BuyerName", buyer.name);
                m.put("Discount", o.discount);
                m.put("PurchaseAmount", o.purchaseAmount);
                m.put("CGST", o.cgst);
                m.put("SGST", o.sgst);
                m.put("IGST", o.igst);
                m.put("TotalAmount", o.total);
                m.put("cashAmount", State.round2(o.total - o.rest));
                m.put("RestAmount", o.rest);
                m.put("OrderNo", o.orderNo);
                m.put("Invoice", invoice(o));
                m.put("PurchaseDate", o.date);
                m.put("Status", o.status);
                rows.add(m);
            }
            Map<String, Object> m = answer("1", rows.isEmpty() ? "No sales in this period" : "Success");
            m.put("TotalRecord", rows.size());
            m.put("Report", r.page(rows));
            return m;
        });

        server.on("UsersaleChildDetail", r -> {
            State.Order o = sale(s, r.user(), r);
            List<Map<String, Object>> items = new ArrayList<>();
            for (State.Item it : o.items) {
                State.Product p = s.product(it.productId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("ProductID", p.id);
                m.put("ProductName", p.name);
                m.put("Image1", p.image);
                m.put("Amount", it.rate);
                m.put("MRP", p.mrp);
                m.put("BV", it.bv);
                m.put("Quantity", it.qty);
                m.put("PurchaseAmount", it.taxable);
                m.put("CGST", it.cgst);
                m.put("SGST", it.sgst);
                m.put("IGST", it.igst);
                m.put("TotalAmount", it.total);
                items.add(m);
            }
            Map<String, Object> m = answer("1", "Success");
            m.put("ProductReportForPurchse", items);
            return m;
        });

        // Any recorded order of the caller, a sale or a purchase: the QR pays what is left of it.
        server.on("GetQRcodeForUserSale", r -> {
            State.User u = r.user();
            State.Order o = s.order(r.intParam("PurchaseID", 0));
            if (o == null || !u.id.equalsIgnoreCase(o.franchiseId)) throw new Refusal("Order not found");
            if (o.rest <= 0) throw new Refusal("Nothing is pending on order " + o.orderNo);
            Map<String, Object> m = answer("1", "Success");
            m.put("QrCode", qr(o));
            return m;
        });

        // The receipt link the app opens in a browser, which sends no password.
        server.on("UsersaleInvoice", r -> {
            State.Order o = s.order(r.intParam("PurchaseID", 0));
            if (o == null || !State.SALE.equals(o.type)) throw new Refusal("Invoice not found");
            Map<String, Object> m = answer("1", "Invoice " + o.orderNo);
            m.put("Order", o);
            return m;
        });
    }

    /** The buyer named by SaleUserId. */
    private static State.User buyer(Request r) {
        State.User buyer = r.state().user(r.param("SaleUserId"));
        if (buyer == null) throw new Refusal("Invalid User Id");
        return buyer;
    }

    /** The caller's sale named by PurchaseID. */
    private static State.Order sale(State s, State.User u, Request r) {
        State.Order o = s.order(r.intParam("PurchaseID", 0));
        if (o == null || !State.SALE.equals(o.type) || !u.id.equalsIgnoreCase(o.franchiseId)) {
            throw new Refusal("Sale not found");
        }
        return o;
    }

    private static Map<String, Object> product(State s, State.User u, State.Product p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ProductID", p.id);
        m.put("ProductName", p.name);
        m.put("CategoryID", p.categoryId);
        m.put("categoryName", p.category);
        m.put("Description", p.description);
        m.put("Image1", p.image);
        m.put("Amount", p.price);
        m.put("MRP", p.mrp);
        m.put("GST", p.gst);
        m.put("BV", p.bv);
        m.put("Fcommission", p.fcommission);
        m.put("Balance", s.stock(u.id, p.id));
        return m;
    }

    /** The franchise commission the sale booked (State.addOrder). */
    private static double commission(State s, State.Order o) {
        double c = 0;
        for (State.Item it : o.items) c += it.taxable * s.product(it.productId).fcommission / 100;
        return State.round2(c);
    }

    /** The payment QR text of a sale's pending amount. */
    static String qr(State.Order o) {
        return "upi://pay?pa=" + o.franchiseId.toLowerCase(Locale.ROOT) + "@moneyfy&am=" + State.money(o.rest)
                + "&tn=" + o.orderNo + "&cu=INR";
    }

    private static String invoice(State.Order o) {
        return "${server}/api/UsersaleInvoice?PurchaseID=" + o.purchaseId;
    }
}
