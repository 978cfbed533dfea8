// Part of the stand-in for the app's HTTP server (stubs/server): the stock, stock transfer and transfer report endpoints.
package stubs.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static stubs.server.StandInServer.answer;

/** The caller's stock, a transfer of it to another franchise (cart, submit) and the transfers made. */
public class StocksApi {
    public static void register(StandInServer server) {
        State s = server.state();

        server.on("GetMystock", r -> {
            State.User u = r.user();
            return page(r, "ProductReportForPurchse", inStock(s, u.id), p -> product(p, s.stock(u.id, p.id)));
        });

        // The products the caller can transfer to the franchise SaleUserId, with the caller's stock.
        server.on("GetProductForStockTransfer", r -> {
            State.User u = r.user();
            State.User to = receiver(s, u, r.param("SaleUserId"));
            Map<String, Object> m = page(r, "ProductReportForPurchse", inStock(s, u.id), p -> product(p, s.stock(u.id, p.id)));
            m.put("Username", to.name);
            return m;
        });

        server.on("AddCartForStockTransfer", r -> {
            State.User u = r.user();
            State.Order o = s.price(transfer(s, u, receiver(s, u, r.param("SaleUserId")), r.param("Productarray")));
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Item it : o.items) {
                State.Product p = s.product(it.productId);
                Map<String, Object> row = product(p, s.stock(u.id, p.id));
                row.put("Quantity", it.qty);
                row.put("Discount", it.discount);
                row.put("CGST", it.cgst);
                row.put("SGST", it.sgst);
                row.put("IGST", it.igst);
                row.put("TOTALBV", it.bv);
                row.put("TotalAmount", State.round2(it.rate * it.qty));
                row.put("PaybleAmount", it.total);
                list.add(row);
            }
            Map<String, Object> m = answer("1", "Success");
            m.put("TotalRecord", list.size());
            m.put("TotalPurchase", o.purchaseAmount);
            m.put("TotalDiscount", o.discount);
            m.put("TotalCGST", o.cgst);
            m.put("TotalSGST", o.sgst);
            m.put("TotalIGST", State.round2(o.igst));
            m.put("TotalGST", State.round2(o.cgst + o.sgst + o.igst));
            m.put("TotalPayble", o.total);
            m.put("CartDetailProductDeatil", list);
            return m;
        });

        // Re-prices the cart sent, checks it against the amount the app showed, then moves the stock.
        server.on("SubmitStockTransfer", r -> {
            State.User u = r.user();
            State.User to = receiver(s, u, r.param("SaleUserId"));
            State.Order o = s.price(transfer(s, u, to, r.param("Productarray")));
            if (o.items.isEmpty()) throw new Refusal("Your cart is empty");
            if (Math.abs(r.doubleParam("Paybleamount", -1) - o.total) > 0.005) {
                throw new Refusal("The cart amount has changed, please check your cart again");
            }
            o.cash = r.doubleParam("Cashamount", o.total);
            s.addOrder(o, true);
            Map<String, Object> m = answer("1", "Stock transferred successfully to " + to.name);
            m.put("OrderNo", o.orderNo);
            m.put("BV", o.bv);
            m.put("commission", 0);
            m.put("TotalDiscount", o.discount);
            m.put("Paybleamount", o.total);
            m.put("Cashamount", State.round2(o.total - o.rest));
            m.put("RestAmount", o.rest);
            return m;
        });

        server.on("StockTransferParentDetail", r -> {
            State.User u = r.user();
            LocalDate from = r.day("FromDate"), to = r.day("ToDate");
            List<State.Order> found = new ArrayList<>();
            for (State.Order o : s.orders(State.TRANSFER, u.id)) {
                LocalDate d = State.when(o.date).toLocalDate();
                if (!d.isBefore(from) && !d.isAfter(to)) found.add(o);
            }
            found.sort((a, b) -> b.date.compareTo(a.date));
            return page(r, "Report", found, o -> {
                State.User buyer = s.user(o.buyerId);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("PurchaseID", o.purchaseId);
                row.put("OrderNo", o.orderNo);
                row.put("FranchiseeID", u.no);
                row.put("FranchiseeName", u.name);
                row.put("userid", buyer == null ? 0 : buyer.no);
                row.put("BuyerName", buyer == null ? o.buyerId : buyer.name);
                row.put("PurchaseAmount", o.purchaseAmount);
                row.put("Discount", o.discount);
                row.put("CGST", o.cgst);
                row.put("SGST", o.sgst);
                row.put("IGST", State.round2(o.igst));
                row.put("TotalAmount", o.total);
                row.put("cashAmount", State.round2(o.total - o.rest));
                row.put("RestAmount", o.rest);
                row.put("PurchaseDate", o.date);
                row.put("Status", o.status);
                return row;
            });
        });

        server.on("StockTransferChildDetail", r -> {
            State.User u = r.user();
            State.Order o = s.order(r.intParam("PurchaseID", 0));
            if (o == null || !State.TRANSFER.equals(o.type)
                    || !(u.id.equalsIgnoreCase(o.franchiseId) || u.id.equalsIgnoreCase(o.buyerId))) {
                throw new Refusal("Stock transfer not found");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Item it : o.items) {
                State.Product p = s.product(it.productId);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("ProductID", p.id);
                row.put("ProductName", p.name);
                row.put("Image1", p.image);
                row.put("Amount", it.rate);
                row.put("MRP", p.mrp);
                row.put("BV", p.bv);
                row.put("Quantity", it.qty);
                row.put("PurchaseAmount", it.taxable);
                row.put("CGST", it.cgst);
                row.put("SGST", it.sgst);
                row.put("IGST", it.igst);
                row.put("TotalAmount", it.total);
                list.add(row);
            }
            Map<String, Object> m = answer("1", "Success");
            m.put("TotalRecord", list.size());
            m.put("ProductReportForPurchse", list);
            return m;
        });
    }

    /** The franchise the stock goes to; refused when it is unknown, not a franchise, or the caller. */
    private static State.User receiver(State s, State.User from, String id) {
        if (id == null || id.trim().isEmpty()) throw new Refusal("Please enter Franchise Id");
        State.User to = s.user(id);
        if (to == null || !"Franchise".equalsIgnoreCase(to.role)) throw new Refusal("Invalid Franchise Id");
        if (to.id.equals(from.id)) throw new Refusal("You can't transfer stock to yourself");
        return to;
    }

    /** An unpriced transfer of the products of the JSON array, checked against the caller's stock. */
    private static State.Order transfer(State s, State.User from, State.User to, String productArray) {
        State.Order o = s.order(State.TRANSFER, from.id, productArray, true);
        o.buyerId = to.id;
        return o;
    }

    /** The products the user holds some stock of. */
    private static List<State.Product> inStock(State s, String userId) {
        List<State.Product> out = new ArrayList<>();
        for (State.Product p : s.products.values()) {
            if (s.stock(userId, p.id) > 0) out.add(p);
        }
        return out;
    }

    private static Map<String, Object> product(State.Product p, int stock) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ProductID", p.id);
        m.put("ProductName", p.name);
        m.put("CategoryID", p.categoryId);
        m.put("categoryName", p.category);
        m.put("Description", p.description);
        m.put("Amount", p.price);
        m.put("MRP", p.mrp);
        m.put("GST", p.gst);
        m.put("BV", p.bv);
        m.put("Fcommission", p.fcommission);
        m.put("Image1", p.image);
        m.put("Balance", stock);
        return m;
    }

    /** Page Pageindex (from 1) of Pagesize rows, under key, with TotalRecord. */
    private static <T> Map<String, Object> page(Request r, String key, List<T> all, Function<T, Map<String, Object>> row) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (T item : r.page(all)) rows.add(row.apply(item));
        Map<String, Object> m = answer("1", "Success");
        m.put("TotalRecord", all.size());
        m.put(key, rows);
        return m;
    }

}
