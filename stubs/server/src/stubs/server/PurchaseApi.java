// Part of the stand-in for the app's HTTP server (stubs/server): the purchase endpoints.
package stubs.server;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.StandInServer.answer;

/**
 * The company's catalogue (with the stock it can sell, data/company_stock.json), the purchase cart
 * and order, the purchase report with its products, and the QR for an order's pending amount.
 */
public class PurchaseApi {
    public static void register(StandInServer server) {
        State s = server.state();
        Map<Integer, Integer> companyStock;
        try {
            companyStock = s.read("company_stock.json", new TypeToken<Map<Integer, Integer>>() {}.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        server.on("getProductForPurchase", r -> {
            r.user();
            List<Map<String, Object>> all = new ArrayList<>();
            for (State.Product p : s.products.values()) all.add(product(p, companyStock));
            Map<String, Object> m = answer("1", "Success");
            m.put("TotalRecord", all.size());
            m.put("ProductReportForPurchse", r.page(all));
            return m;
        });

        server.on("AddCartForPurchase", r -> {
            State.Order o = s.price(s.order(State.PURCHASE, r.user().id, r.param("Productarray"), false));
            List<Map<String, Object>> lines = new ArrayList<>();
            for (State.Item it : o.items) lines.add(line(s.product(it.productId), it, companyStock));
            Map<String, Object> m = answer("1", "Success");
            m.put("TotalPurchase", State.round2(o.purchaseAmount + o.discount));
            m.put("TotalDiscount", o.discount);
            m.put("TotalCGST", o.cgst);
            m.put("TotalSGST", o.sgst);
            m.put("TotalIGST", o.igst);
            m.put("TotalGST", State.round2(o.cgst + o.sgst + o.igst));
            m.put("TotalPayble", o.total);
            m.put("CartDetailProductDeatil", lines);
            return m;
        });

        server.on("SubmitPurchase", r -> {
            State.User u = r.user();
            State.Order o = s.order(State.PURCHASE, u.id, r.param("Productarray"), false);
            if (o.items.isEmpty()) return answer("0", "Your cart is empty");
            for (State.Item it : o.items) {
                if (it.qty > companyStock.getOrDefault(it.productId, 0)) {
                    return answer("0", "Sorry, stock of " + s.product(it.productId).name + " is not available");
                }
            }
            // The main wallet pays what it holds; what it can't cover stays pending, to be paid by QR.
            double wallet = s.balance(u.id, State.MAIN);
            if (wallet < s.price(o).total) o.cash = Math.max(wallet, 0);
            s.addOrder(o, true);
            for (State.Item it : o.items) companyStock.merge(it.productId, -it.qty, Integer::sum);
            boolean pending = o.rest > 0;
            Map<String, Object> m = answer(pending ? "2" : "1", "Your purchase order " + o.orderNo + " is placed"
                    + (pending ? ", ₹ " + State.money(o.rest) + " is pending" : ""));
            m.put("OrderNo", o.orderNo);
            m.put("BV", o.bv);
            m.put("commission", 0);
            m.put("TotalDiscount", o.discount);
            m.put("Paybleamount", o.total);
            m.put("Cashamount", State.round2(o.total - o.rest));
            m.put("RestAmount", o.rest);
            if (pending) m.put("QRCode", SalesApi.qr(o));
            return m;
        });

        server.on("PurchaseParentDetail", r -> {
            State.User u = r.user();
            LocalDate from = r.day("FromDate"), to = r.day("ToDate");
            List<Map<String, Object>> rows = new ArrayList<>();
            List<State.Order> mine = s.orders(State.PURCHASE, u.id);
            for (int i = mine.size() - 1; i >= 0; i--) {
                State.Order o = mine.get(i);
                LocalDate d = State.when(o.date).toLocalDate();
                if (d.isBefore(from) || d.isAfter(to)) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("PurchaseID", o.purchaseId);
                row.put("OrderNo", o.orderNo);
                row.put("userid", u.no);
                row.put("PurchaseDate", o.date);
                row.put("Status", o.rest > 0 ? "Pending" : "Approved");
                row.put("PurchaseAmount", State.round2(o.purchaseAmount + o.discount));
                row.put("Discount", o.discount);
                row.put("CGST", o.cgst);
                row.put("SGST", o.sgst);
                row.put("IGST", o.igst);
                row.put("TotalAmount", o.total);
                row.put("cashAmount", State.round2(o.total - o.rest));
                row.put("RestAmount", o.rest);
                rows.add(row);
            }
            Map<String, Object> m = answer("1", "Success");
            m.put("TotalRecord", rows.size());
            m.put("Report", r.page(rows));
            return m;
        });

        server.on("PurchaseChildDetail", r -> {
            State.User u = r.user();
            State.Order o = s.order(r.intParam("PurchaseID", 0));
            if (o == null || !State.PURCHASE.equals(o.type) || !u.id.equalsIgnoreCase(o.franchiseId)) {
                return answer("0", "Purchase not found");
            }
            List<Map<String, Object>> lines = new ArrayList<>();
            for (State.Item it : o.items) {
                Map<String, Object> line = line(s.product(it.productId), it, companyStock);
                line.put("PurchaseDate", o.date);
                lines.add(line);
            }
            Map<String, Object> m = answer("1", "Success");
            m.put("ProductReportForPurchse", lines);
            return m;
        });
    }

    /** A product as the catalogue and the cart show it; Balance is the company's stock of it. */
    private static Map<String, Object> product(State.Product p, Map<Integer, Integer> companyStock) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ProductID", p.id);
        m.put("ProductName", p.name);
        m.put("CategoryID", p.categoryId);
        m.put("categoryName", p.category);
        m.put("Description", p.description);
        m.put("Image1", p.image);
        m.put("Amount", p.price);
        m.put("MRP", p.mrp);
        m.put("DiscountPrice", p.discount == 0 ? 0 : State.round2(p.price * (100 - p.discount) / 100));
        m.put("GST", p.gst);
        m.put("BV", p.bv);
        m.put("Fcommission", p.fcommission);
        m.put("Balance", companyStock.getOrDefault(p.id, 0));
        return m;
    }

    /** A priced order line: the product with its quantity and amounts. */
    private static Map<String, Object> line(State.Product p, State.Item it, Map<Integer, Integer> companyStock) {
        Map<String, Object> m = product(p, companyStock);
        m.put("Quantity", it.qty);
        m.put("Discount", it.discount);
        m.put("CGST", it.cgst);
        m.put("SGST", it.sgst);
        m.put("IGST", it.igst);
        m.put("TotalAmount", State.round2(it.rate * it.qty));
        m.put("PaybleAmount", it.total);
        m.put("TOTALBV", it.bv);
        return m;
    }
}
