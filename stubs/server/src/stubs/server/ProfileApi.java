// Part of the stand-in for the app's HTTP server (stubs/server): the profile's endpoints.
package stubs.server;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.StandInServer.answer;

/**
 * User detail and its update, the areas of a pin code, the banks and the bank detail, the PAN
 * upload and both password changes. Profiles, pin codes and banks come from data/profile.json.
 */
public class ProfileApi {

    /** A user's details beyond State.User's name, mobile and email. */
    public static class Profile {
        public String gender, address, city, state, countryId, areaName, pinCode, mentionBy, nomineeName, nomineeRelation;
        public String accountHolderName, accountNo, ifscCode, branchName, panNumber, panFileName;
        public int bankId;
        public byte[] panImage;
    }

    static class Pincode {
        String city, state;
        List<String> areas;
    }

    static class Bank {
        int BankId;
        String BankName, ShortCode;
    }

    static class Data {
        Map<String, Profile> profiles;
        Map<String, Pincode> pincodes;
        List<Bank> banks;
    }

    public static void register(StandInServer server) {
        State s = server.state();
        Data d;
        try {
            d = s.read("profile.json", Data.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (State.User u : s.users.values()) {
            u.profile = d.profiles.getOrDefault(u.id, new Profile());
        }

        server.on("GetUserDetail", r -> {
            State.User u = r.user();
            Profile p = u.profile;
            Bank bank = bank(d, p.bankId);
            Map<String, Object> m = answer("1", "Success");
            m.put("UserId", u.id);
            m.put("UserName", u.name);
            m.put("Mobile", u.mobile);
            m.put("Email", u.email);
            m.put("Gender", p.gender);
            m.put("Address", p.address);
            m.put("City", p.city);
            m.put("State", p.state);
            m.put("CountryId", p.countryId);
            m.put("AreaName", p.areaName);
            m.put("PinCode", p.pinCode);
            m.put("MentionBy", p.mentionBy);
            m.put("NomineeName", p.nomineeName);
            m.put("NomineeRelation", p.nomineeRelation);
            m.put("AccountHolderName", p.accountHolderName);
            m.put("AccountNo", p.accountNo);
            m.put("IfscCode", p.ifscCode);
            m.put("BankName", bank == null ? null : bank.BankName);
            m.put("BranchName", p.branchName);
            m.put("PanNumber", p.panNumber);
            return m;
        });

        server.on("other/PincodeDetails", r -> {
            Pincode pin = d.pincodes.get(String.valueOf(r.param("PinCode")).trim());
            if (pin == null) return answer("0", "Invalid pin code");
            Map<String, Object> m = answer("1", "Success");
            m.put("City", pin.city);
            m.put("State", pin.state);
            m.put("Areas", pin.areas);
            return m;
        });

        server.on("UpdateUserDetail", r -> {
            State.User u = r.user();
            String name = required(r, "username"), mobile = required(r, "mobile"), email = required(r, "email");
            String pinCode = required(r, "pincode"), area = required(r, "areaname");
            String address = required(r, "address"), city = required(r, "city"), state = required(r, "state");
            Pincode pin = d.pincodes.get(pinCode);
            if (pin == null) return answer("0", "Invalid pin code");
            if (!pin.areas.contains(area)) return answer("0", "The area is not in pin code " + pinCode);
            Profile p = u.profile;
            u.name = name;
            u.mobile = mobile;
            u.email = email;
            p.pinCode = pinCode;
            p.areaName = area;
            p.gender = r.param("gender");
            p.address = address;
            p.city = city;
            p.state = state;
            p.countryId = r.param("countryid");
            p.mentionBy = r.param("mentionby");
            p.nomineeName = r.param("nomineename");
            p.nomineeRelation = r.param("nomineerelation");
            return answer("1", "Profile updated successfully");
        });

        server.on("GetBankList", r -> {
            r.knownUser();
            Map<String, Object> m = answer("1", "Success");
            m.put("Banks", d.banks);
            return m;
        });

        server.on("UpdateUserBankDetail", r -> {
            State.User u = r.user();
            Bank bank = bank(d, r.intParam("bankname", 0));
            if (bank == null) return answer("0", "Invalid bank");
            String holder = required(r, "accountholdername"), accountNo = required(r, "accountno");
            String ifsc = required(r, "ifsccode"), branch = required(r, "branchname");
            Profile p = u.profile;
            p.accountHolderName = holder;
            p.accountNo = accountNo;
            p.ifscCode = ifsc;
            p.branchName = branch;
            p.bankId = bank.BankId;
            return answer("1", "Bank detail updated successfully");
        });

        server.on("UploadFile", r -> {
            State.User u = r.user();
            String pan = required(r, "Pannumber"), fileName = required(r, "fileName");
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(required(r, "base64String"));
            } catch (IllegalArgumentException e) {
                return answer("0", "Invalid file");
            }
            u.profile.panNumber = pan;
            u.profile.panFileName = fileName;
            u.profile.panImage = image;
            return answer("1", "PAN card uploaded successfully");
        });

        server.on("ChangePassword", r -> {
            State.User u = r.knownUser();
            if (!u.password.equals(r.param("_UPassword"))) return answer("0", "Old password is incorrect");
            u.password = required(r, "_Newpassword");
            return answer("1", "Password changed successfully");
        });

        server.on("ChangetransactionPassword", r -> {
            State.User u = r.user();
            if (!u.transactionPassword.equals(r.param("oldpassword"))) return answer("0", "Old transaction password is incorrect");
            u.transactionPassword = required(r, "Newpassword");
            return answer("1", "Transaction password changed successfully");
        });
    }

    private static Bank bank(Data d, int id) {
        for (Bank b : d.banks) if (b.BankId == id) return b;
        return null;
    }

    private static String required(Request r, String name) {
        String v = r.param(name);
        if (v == null || v.trim().isEmpty()) throw new Refusal("Please enter " + name);
        return v.trim();
    }
}
